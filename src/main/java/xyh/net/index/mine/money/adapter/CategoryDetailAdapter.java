/*
 * Fills one row of a money detail list from a map per entry. Remark and createTime go straight
 * into the name and time views, and the money value is formatted. payType picks the sign, the
 * colour and whether the status label shows. For withdrawals, outMoneyStatus further splits the
 * row into a plain, processing, completed or failed look.
 */
package xyh.net.index.mine.money.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import xyh.net.R;

public class CategoryDetailAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    /**
     * The pattern has only optional digits and no grouping, so whole amounts print without a
     * decimal point and trailing zeros drop: 100.0 gives 100 and 12.50 gives 12.5, with at most
     * eleven fraction digits.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

    public CategoryDetailAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        //判断收入支出

        String money = decimalFormat.format(item.get("money")) + "";
        // Joining with an empty string turns an Integer 1 and a String "1" alike into "1"; a
        // missing key becomes "null" and matches no case below.
        String payType = item.get("payType") + "";
        TextView tv_order_type_name = helper.getView(R.id.tv_order_type_name);

        helper.setText(R.id.tv_order_name, item.get("remark") + "")//name
                .setText(R.id.tv_order_time, item.get("createTime") + "");


        switch (payType) {
            case "1":
                //收入
                tv_order_type_name.setVisibility(View.GONE);
                helper.setText(R.id.tv_money, "+ " + money);
                helper.setTextColor(R.id.tv_money, Color.parseColor("#FF5000"));

                break;
            case "2":
                //提现
                if (item.get("outMoneyStatus") == null || "".equals(item.get("outMoneyStatus"))) {
                    tv_order_type_name.setVisibility(View.GONE);
                    helper.setText(R.id.tv_money, "- " + money);
                    helper.setTextColor(R.id.tv_money, Color.parseColor("#111A34"));
                    break;
                }
                String outMoneyStatus = item.get("outMoneyStatus") + "";
                switch (outMoneyStatus) {
                    case "1":
                        //1 处理中 2 已提现 3 提现失败
                        helper.setText(R.id.tv_money, "- " + money);
                        helper.setText(R.id.tv_order_type_name, "处理中");
                        tv_order_type_name.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        helper.setText(R.id.tv_money, "- " + money);
                        helper.setTextColor(R.id.tv_money, Color.parseColor("#0091FF"));
                        tv_order_type_name.setVisibility(View.GONE);
                        break;
                    case "3":
                        // The failure text is set on the TextView directly, which has the same
                        // effect as setting it through the helper.
                        tv_order_type_name.setText("提现失败");
                        helper.setText(R.id.tv_money, "- " + money);
                        helper.setTextColor(R.id.tv_money, Color.parseColor("#FB6767"));
                        tv_order_type_name.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // The label holds the entry time text here and is made visible.
            case "3":
                //等待收入
                helper.setText(R.id.tv_order_type_name, item.get("entryTimes") + "");
                tv_order_type_name.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_money, "+ " + money);
                helper.setTextColor(R.id.tv_money, Color.parseColor("#FF5000"));
                break;

        }


    }
}
