/*
 * Fills a withdrawal log row from a map. Remark and createTime go into the name and time views,
 * and money is formatted. payType picks the sign and colour. For withdrawals, outMoneyStatus picks
 * a processing label, a failure label or none. The label's grey colour is set in the processing
 * and pending branches, and the debit colour in every debit branch except failure.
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

public class MoneyOutLogListAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    /**
     * The pattern has only optional digits and no grouping: 1234.5600 prints as 1234.56.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

    public MoneyOutLogListAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        //判断收入支出
        String money = decimalFormat.format(item.get("money")) + "";
        // Concatenation makes Integer and String codes compare alike; a missing payType becomes
        // "null" and matches no case.
        String payType = item.get("payType") + "";
        TextView tv_order_type_name = helper.getView(R.id.tv_order_type_name);

        helper.setText(R.id.tv_order_name, item.get("remark") + "")//name
                .setText(R.id.tv_order_time, item.get("createTime") + "");


        // Each branch here sets label visibility and colours explicitly, so recycled holders
        // don't keep a previous row's state.
        switch (payType) {
            case "1":
                //收入
                helper.setText(R.id.tv_money, "+ " + money);
                helper.setTextColor(R.id.tv_money, Color.parseColor("#FF5000"));
                tv_order_type_name.setVisibility(View.GONE);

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
                        helper.setText(R.id.tv_money, "- " + money)
                                .setTextColor(R.id.tv_money, Color.parseColor("#111A34"));
                        // The processing state shows a grey label and a dark amount.
                        helper.setText(R.id.tv_order_type_name, "处理中")
                                .setTextColor(R.id.tv_order_type_name, Color.parseColor("#858B9C"));
                        tv_order_type_name.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        helper.setText(R.id.tv_money, "- " + money)
                                .setTextColor(R.id.tv_money, Color.parseColor("#111A34"));
                        // A completed withdrawal hides the label.
                        tv_order_type_name.setVisibility(View.GONE);
                        break;
                    case "3":
                        tv_order_type_name.setText("提现失败");
                        helper.setText(R.id.tv_money, "- " + money);
                        // A failure shows the amount in red, together with the failure label.
                        helper.setTextColor(R.id.tv_money, Color.parseColor("#FB6767"));
                        tv_order_type_name.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "3":
                //等待收入
                helper.setText(R.id.tv_order_type_name, item.get("entryTimes") + "")
                        .setTextColor(R.id.tv_order_type_name, Color.parseColor("#858B9C"));
                helper.setText(R.id.tv_money, "+ " + money);
                helper.setTextColor(R.id.tv_money, Color.parseColor("#FF5000"));
                tv_order_type_name.setVisibility(View.VISIBLE);
                break;

        }


    }
}
