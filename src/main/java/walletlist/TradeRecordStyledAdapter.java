/*
 * Fills transaction rows with remark, time, a signed amount and a state text, chosen by payType
 * and outMoneyStatus. payType 1 and 3 show an incoming amount and 2 an outgoing one. Status 1
 * shows a processing state, 3 a failed state, and an empty status or status 2 hides the state.
 * Every listed case sets the amount colour explicitly.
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

public class TradeRecordStyledAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    /**
     * The all-# pattern drops leading zeros and trailing fractional zeros, so 0.50 prints as .5;
     * money must be a Number for format to accept it.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###################.###########");

    public TradeRecordStyledAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        String amount = amountFormat.format(item.get("money")) + "";
        // A missing payType becomes "null" and matches no case, so only remark and time are
        // updated.
        String payType = item.get("payType") + "";

        TextView tvState = helper.getView(R.id.tvStateType2);
        // A null remark is shown as empty text rather than as "null".
        helper.setText(R.id.tvRemarkType2, item.get("remark") == null ? "" : item.get("remark") + "")
                .setText(R.id.tvTimeType2, item.get("createTime") + "");

        switch (payType) {
            case "1":
                helper.setText(R.id.tvAmountType2, "+ " + amount)
                        .setTextColor(R.id.tvAmountType2, Color.parseColor("#FF5000"));
                tvState.setVisibility(View.GONE);
                break;
            case "2":
                // A null or empty status is shown exactly like status 2, with the state hidden,
                // and the break leaves the outer case.
                if (item.get("outMoneyStatus") == null || "".equals(item.get("outMoneyStatus"))) {
                    tvState.setVisibility(View.GONE);
                    helper.setText(R.id.tvAmountType2, "- " + amount)
                            .setTextColor(R.id.tvAmountType2, Color.parseColor("#111A34"));
                    break;
                }

                String state1 = item.get("outMoneyStatus") + "";
                switch (state1) {
                    case "1":
                        // Status 1 uses the same amount colour as status 2 but also shows the
                        // processing state in its own colour.
                        helper.setText(R.id.tvAmountType2, "- " + amount)
                                .setTextColor(R.id.tvAmountType2, Color.parseColor("#111A34"));
                        helper.setText(R.id.tvStateType2, "处理中")
                                .setTextColor(R.id.tvStateType2, Color.parseColor("#858B9C"));
                        tvState.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        helper.setText(R.id.tvAmountType2, "- " + amount)
                                .setTextColor(R.id.tvAmountType2, Color.parseColor("#111A34"));
                        tvState.setVisibility(View.GONE);
                        break;
                    case "3":
                        // Status 3 sets the state text but not its colour, and gives the amount a
                        // colour of its own.
                        tvState.setText("提现失败");
                        helper.setText(R.id.tvAmountType2, "- " + amount)
                                .setTextColor(R.id.tvAmountType2, Color.parseColor("#FB6767"));
                        tvState.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "3":
                // For payType 3 the state text shows entryTimes in grey, and it is made visible.
                helper.setText(R.id.tvStateType2, item.get("entryTimes") + "")
                        .setTextColor(R.id.tvStateType2, Color.parseColor("#858B9C"));
                tvState.setVisibility(View.VISIBLE);
                helper.setText(R.id.tvAmountType2, "+ " + amount)
                        .setTextColor(R.id.tvAmountType2, Color.parseColor("#FF5000"));
                break;
        }

    }
}
