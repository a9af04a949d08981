/*
 * Fills transaction rows with remark, time, a signed amount and an optional state text, chosen by
 * payType. payType 1 is an incoming amount, 2 an outgoing one whose colour and state follow
 * outMoneyStatus, and 3 an incoming amount with entryTimes shown as the state.
 */
package walletlist;

import xyh.net.R;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class TradeRecordAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    private DecimalFormat amountFormat = new DecimalFormat("###################.###########");

    public TradeRecordAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // money goes to DecimalFormat unchanged, so it must be a Number; the all-# pattern prints
        // 8.00 as 8.
        String amount = amountFormat.format(item.get("money")) + "";
        // Through concatenation a missing payType becomes "null", which matches no case, so only
        // remark and time are updated.
        String payType = item.get("payType") + "";

        TextView tvState = helper.getView(R.id.tvStateType2);
        // A null remark is shown as an empty string rather than as the text "null".
        helper.setText(R.id.tvRemarkType2, item.get("remark") == null ? "" : item.get("remark") + "")
                .setText(R.id.tvTimeType2, item.get("createTime") + "");

        switch (payType) {
            case "1":
                tvState.setVisibility(View.GONE);
                helper.setText(R.id.tvAmountType2, "+ " + amount)
                        .setTextColor(R.id.tvAmountType2, Color.parseColor("#FF5000"));
                break;
            case "2":
                // A null or empty status shows an outgoing amount in its own colour with the state
                // hidden, and the break leaves the outer case.
                if (item.get("outMoneyStatus") == null || "".equals(item.get("outMoneyStatus"))) {
                    tvState.setVisibility(View.GONE);
                    helper.setText(R.id.tvAmountType2, "- " + amount)
                            .setTextColor(R.id.tvAmountType2, Color.parseColor("#111A34"));
                    break;
                }

                String state1 = item.get("outMoneyStatus") + "";
                switch (state1) {
                    case "1":
                        // Status 1 sets the texts and shows the state, but does not set the amount
                        // colour.
                        helper.setText(R.id.tvAmountType2, "- " + amount);
                        helper.setText(R.id.tvStateType2, "处理中");
                        tvState.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        helper.setText(R.id.tvAmountType2, "- " + amount)
                                .setTextColor(R.id.tvAmountType2, Color.parseColor("#0091FF"));
                        tvState.setVisibility(View.GONE);
                        break;
                    case "3":
                        // The failed state text is set on tvState directly rather than through
                        // helper; both reach the same view.
                        tvState.setText("提现失败");
                        helper.setText(R.id.tvAmountType2, "- " + amount)
                                .setTextColor(R.id.tvAmountType2, Color.parseColor("#FB6767"));
                        tvState.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "3":
                // For payType 3 the state text shows entryTimes, and it is made visible.
                helper.setText(R.id.tvStateType2, item.get("entryTimes") + "");
                tvState.setVisibility(View.VISIBLE);
                // Both incoming cases, 1 and 3, use the same amount colour.
                helper.setText(R.id.tvAmountType2, "+ " + amount)
                        .setTextColor(R.id.tvAmountType2, Color.parseColor("#FF5000"));
                break;
        }

    }
}
