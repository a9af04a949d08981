package walletlist;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import h2.b_2;
import h2.c_2;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class TradeRecordAdapter extends b_2<Map<String, Object>, c_2> {

    /**
     * This pattern drops trailing zeros and grouping, for example 12.50 shows as "12.5".
     */
    private DecimalFormat amountFormat = new DecimalFormat("###################.###########");

    public TradeRecordAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void q(c_2 helper, Map<String, Object> item) {
        String amount = amountFormat.format(item.get("money")) + "";
        String payType = item.get("payType") + "";

        TextView tvState = helper.e(R.id.tvStateType2);
        helper.i(R.id.tvRemarkType2, item.get("remark") + "")
                .i(R.id.tvTimeType2, item.get("createTime") + "");

        // payType 1 and 3 are income, shown with a plus sign; payType 2 is a withdrawal, shown
        // with a minus sign.
        switch (payType) {
            case "1":
                helper.i(R.id.tvAmountType2, "+ " + amount)
                        .j(R.id.tvAmountType2, Color.parseColor("#FF5000"));
                break;
            case "2":
                // A withdrawal with no status hides the state text and uses the plain dark colour.
                if (item.get("outMoneyStatus") == null || "".equals(item.get("outMoneyStatus"))) {
                    tvState.setVisibility(View.GONE);
                    helper.i(R.id.tvAmountType2, "- " + amount)
                            .j(R.id.tvAmountType2, Color.parseColor("#111A34"));
                    break;
                }

                String state1 = item.get("outMoneyStatus") + "";
                // Status 1 shows the processing text, 2 shows the blue colour, and 3 shows the
                // failure text in red. Any other status leaves the amount unset in this pass, and
                // a reused row keeps its old values.
                switch (state1) {
                    case "1":
                        helper.i(R.id.tvAmountType2, "- " + amount);
                        helper.i(R.id.tvStateType2, "处理中");
                        tvState.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        helper.i(R.id.tvAmountType2, "- " + amount)
                                .j(R.id.tvAmountType2, Color.parseColor("#0091FF"));
                        break;
                    case "3":
                        tvState.setText("提现失败");
                        helper.i(R.id.tvAmountType2, "- " + amount)
                                .j(R.id.tvAmountType2, Color.parseColor("#FB6767"));
                        tvState.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "3":
                // For payType 3 the state text shows entryTimes; the visibility of the state text
                // is left as it is, not set here.
                helper.i(R.id.tvStateType2, item.get("entryTimes") + "");
                helper.i(R.id.tvAmountType2, "+ " + amount)
                        .j(R.id.tvAmountType2, Color.parseColor("#FF5000"));
                break;
        }

    }
}
