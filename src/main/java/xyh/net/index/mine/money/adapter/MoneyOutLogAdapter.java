/*
 * Builds rows of a wallet log with a SimpleAdapter. Each getView call inflates a new row and lets
 * the callback work on it first. It then overwrites the name, time, money and status views from
 * the row's map, depending on payType. Finally it passes the row to SimpleAdapter to bind the
 * from/to fields. Because the callback runs before those views are set, anything it writes to them
 * can be replaced.
 */
package xyh.net.index.mine.money.adapter;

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

import xyh.net.R;

public class MoneyOutLogAdapter extends SimpleAdapter {

    /**
     * getView calls this on every row without a null check, so it must be set before the list
     * draws.
     */
    public OnSetMyView onSetMyView;
    List<Map<String, Object>> mData;
    /**
     * The pattern has only optional digits: 100.0 prints as 100 and 12.50 as 12.5.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

    private Context content;
    private int resource;

    public MoneyOutLogAdapter(Context context, List<Map<String, Object>> data, int resource,
                              String[] from, int[] to) {
        super(context, data, resource, from, to);
        mData = data;
        content = context;
        this.resource = resource;
    }

    public void OnSetMyView(OnSetMyView onSetMyView) {
        this.onSetMyView = onSetMyView;
    }

    /**
     * Adds to the list from the constructor without notifying the view.
     */
    public void loadMore(List<Map<String, Object>> listMap) {
        mData.addAll(listMap);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a new row.
        View itemView = LayoutInflater.from(content).inflate(resource, null);
        onSetMyView.setMyView(itemView, mData, position);
        TextView tvOrderName = itemView.findViewById(R.id.tv_order_name);
        TextView tvOrderTime = itemView.findViewById(R.id.tv_order_time);
        TextView tvMoney = itemView.findViewById(R.id.tv_money);
        TextView tvOrderTypeName = itemView.findViewById(R.id.tv_order_type_name);
        ImageView walletLogImage = itemView.findViewById(R.id.wallet_log_image);

        // payType and createTime are read with toString, so both must be present in every map.
        String payType = mData.get(position).get("payType").toString();
        // A null or empty remark hides the name view instead of showing empty text.
        if (mData.get(position).get("remark") == null || "".equals(mData.get(position).get("remark"))) {
            tvOrderName.setVisibility(View.GONE);

        } else {
            tvOrderName.setText(mData.get(position).get("remark") + "");
        }

        tvOrderTime.setText(mData.get(position).get("createTime").toString());
        String money = decimalFormat.format(mData.get(position).get("money")) + "";
        switch (payType) {
            case "1":
                tvMoney.setText("+ " + money);
                tvMoney.setTextColor(Color.parseColor("#FB6767"));
                break;
            case "2":
                walletLogImage.setImageResource(R.drawable.wallet_withdrawal);
                if (mData.get(position).get("outMoneyStatus") == null || "".equals(mData.get(position).get("outMoneyStatus"))) {
                    tvOrderTypeName.setVisibility(View.GONE);
                    // This branch writes the remark again, so a hidden name view still receives
                    // the text.
                    tvOrderName.setText(mData.get(position).get("remark") + "");
                    tvMoney.setText("-" + money);
                    tvMoney.setTextColor(Color.parseColor("#0091FF"));
                    break;
                }
                String outMoneyStatus = mData.get(position).get("outMoneyStatus") + "";
                switch (outMoneyStatus) {
                    case "1":
                        tvOrderTypeName.setText("处理中");
                        // The processing state keeps the default text colour and puts spaces
                        // around the minus sign.
                        tvMoney.setText(" - " + money);
                        tvOrderTypeName.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tvMoney.setText("-" + money);
                        tvMoney.setTextColor(Color.parseColor("#0091FF"));
                        break;
                    case "3":
                        // A failed withdrawal shows a plus sign in the income colour, together
                        // with the failure label.
                        tvMoney.setText("+ " + money);
                        tvOrderTypeName.setText("提现失败");
                        tvMoney.setTextColor(Color.parseColor("#FB6767"));
                        tvOrderTypeName.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "3":
                // Pending income shows its entry time in the status label, with an hourglass icon.
                String entryTimes = mData.get(position).get("entryTimes") + "";
                walletLogImage.setImageResource(R.drawable.wallet_hourglass);
                tvOrderTypeName.setText(entryTimes);
                tvMoney.setText("+ " + money);
                tvMoney.setTextColor(Color.parseColor("#FB6767"));
                break;
        }

        // SimpleAdapter takes itemView as the convert view and binds the from/to fields onto it.
        return super.getView(position, itemView, parent);
    }

    public interface OnSetMyView {
        void setMyView(View itemView, List<? extends Map<String, ?>> mData, int position);
    }

}
