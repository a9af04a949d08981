/*
 * A SimpleAdapter that inflates a new row on each getView call and lets an ItemBinder fill it
 * first. It then sets remark, time, amount, state and icon by payType, and SimpleAdapter binds the
 * from/to columns last. payType 1 is an addition, 2 a deduction whose text depends on
 * outMoneyStatus, and 3 an addition with entryTimes as its state. setBinder must be called before
 * rows are drawn.
 */
package walletlist;

import xyh.net.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class RecordSimpleAdapter extends SimpleAdapter {

    /**
     * The pattern has only # digits, so 3.10 prints as 3.1 and no leading zero appears.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###################.###########");

    List<Map<String, Object>> data;
    private Context context;
    private int layoutId;
    public ItemBinder binder;

    public RecordSimpleAdapter(Context context, List<Map<String, Object>> data,
                               int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.data = data;
        this.context = context;
        this.layoutId = resource;
    }

    public void setBinder(ItemBinder binder) {
        this.binder = binder;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // The binder runs first, so any value it puts on the views below is overwritten here.
        binder.bindView(view, data, position);

        TextView tvRemark = view.findViewById(R.id.tvRemarkType2);
        TextView tvTime = view.findViewById(R.id.tvTimeType2);
        TextView tvAmount = view.findViewById(R.id.tvAmountType2);
        TextView tvState = view.findViewById(R.id.tvStateType2);

        ImageView ivIconState = view.findViewById(R.id.ivIconState);

        // toString is called directly, so a missing payType throws NullPointerException, unlike
        // the fields that are read by concatenation.
        String payType = data.get(position).get("payType").toString();

        // Only null or an exactly empty String hides the remark; any other value is shown in its
        // string form.
        if (data.get(position).get("remark") == null || "".equals(data.get(position).get("remark")))
            tvRemark.setVisibility(View.GONE);
        else
            tvRemark.setText(data.get(position).get("remark") + "");

        tvTime.setText(data.get(position).get("createTime").toString());

        // money must be a Number for DecimalFormat; for example, 25.0 becomes "25".
        String amount = amountFormat.format(data.get(position).get("money")) + "";

        // An unlisted payType leaves the amount, colour and state as the layout inflated them.
        switch (payType) {
            case "1":
                tvAmount.setText("+ " + amount);
                tvAmount.setTextColor(Color.parseColor("#FB6767"));
                break;
            case "2":
                ivIconState.setImageResource(R.drawable.record_state_expense);
                // A null or empty status shows a plain deduction with the state hidden, and the
                // break leaves the outer case.
                if (data.get(position).get("outMoneyStatus") == null || "".equals(data.get(position).get("outMoneyStatus"))) {
                    tvRemark.setText(data.get(position).get("remark") + "");

                    tvState.setVisibility(View.GONE);
                    tvAmount.setText("-" + amount);
                    tvAmount.setTextColor(Color.parseColor("#0091FF"));

                    break;
                }

                String state1 = data.get(position).get("outMoneyStatus") + "";
                // Status 1 shows a processing state with a spaced minus sign in the layout's
                // amount colour, 2 a plain deduction, and 3 a failed state with a plus sign. Any
                // other value leaves state and amount as inflated.
                switch (state1) {
                    case "1":
                        tvState.setText("处理中");
                        tvAmount.setText(" - " + amount);
                        tvState.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tvAmount.setText("-" + amount);
                        tvAmount.setTextColor(Color.parseColor("#0091FF"));
                        break;
                    case "3":
                        tvAmount.setText("+ " + amount);
                        tvState.setText("提现失败");
                        tvAmount.setTextColor(Color.parseColor("#FB6767"));
                        tvState.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "3":
                String entryTimes = data.get(position).get("entryTimes") + "";

                ivIconState.setImageResource(R.drawable.record_state_income);
                tvState.setText(entryTimes);
                tvAmount.setText("+ " + amount);
                tvAmount.setTextColor(Color.parseColor("#FB6767"));
                break;
        }

        // The filled view is passed as convertView, so SimpleAdapter binds its columns into it
        // instead of inflating another.
        return super.getView(position, view, parent);
    }

    /**
     * 自定义绑定方法
     */
    public interface ItemBinder {
        /**
         * 绑定条目视图
         */
        void bindView(View view, List<? extends Map<String, ?>> data, int position);
    }


}
