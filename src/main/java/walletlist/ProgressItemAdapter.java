/*
 * Fills statistic rows, each with an icon chosen by row position and style, a name, a rate
 * percent, an amount and a progress bar. The total given at construction and each money value are
 * both multiplied by 100 and rounded, so the integer ProgressBar range keeps two decimal places.
 */
package walletlist;

import xyh.net.R;

import android.text.TextUtils;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class ProgressItemAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    /**
     * The pattern has no zero digits, so no leading zeros or trailing fractional zeros are
     * printed: 12.50 shows as 12.5 and 0.5 as .5.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###################.###########");

    /**
     * A value of 1 selects the first icon of each pair at positions 0 and 1; any other value
     * selects the second.
     */
    private int layoutStyle;
    private String maxAmount;

    public ProgressItemAdapter(int layoutResId, List<Map<String, Object>> data, String allAmount, int style) {
        super(layoutResId, data);
        this.maxAmount = allAmount;
        this.layoutStyle = style;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {

        // 按位置和样式选择颜色块的图片
        switch (helper.getLayoutPosition()) {
            case 0:
                if (layoutStyle == 1) {
                    helper.setImageResource(R.id.colorRateLayout, R.mipmap.icon_statistics_indent);
                } else {
                    helper.setImageResource(R.id.colorRateLayout, R.mipmap.icon_statistics_withdraw);
                }
                break;
            case 1:
                if (layoutStyle == 1) {
                    helper.setImageResource(R.id.colorRateLayout, R.mipmap.icon_statistics_award);
                } else {
                    helper.setImageResource(R.id.colorRateLayout, R.mipmap.icon_statistics_punish);
                }
                break;
            case 2:
                helper.setImageResource(R.id.colorRateLayout, R.mipmap.icon_statistics_user);
                break;
            case 3:
                helper.setImageResource(R.id.colorRateLayout, R.mipmap.icon_statistics_invite);
                break;
            default:
                helper.setImageResource(R.id.colorRateLayout, R.mipmap.icon_statistics_generalize);
                break;
        }

        ProgressBar pbOneRate = helper.getView(R.id.pbOneRate);
        // A total of "12.34" gives a max of 1234. An empty or null total leaves the bar's existing
        // max unchanged.
        if (!TextUtils.isEmpty(maxAmount))
            pbOneRate.setMax(Math.round(Float.parseFloat(maxAmount) * 100f));

        // A missing money value sets the progress to zero; the amount text below is likewise
        // skipped when money is null.
        pbOneRate.setProgress(item.get("money") == null ? 0 : Math.round(Float.parseFloat(item.get("money") + "") * 100f));
        helper.setText(R.id.tvOneName, item.get("name") + "")
                .setText(R.id.tvOneRate, item.get("rate") + "%");

        // format gets the raw value, so money must be a Number here; a String would make
        // DecimalFormat throw IllegalArgumentException.
        if (item.get("money") != null)
            helper.setText(R.id.tvOneAmount, "¥" + amountFormat.format(item.get("money")));
    }

}
