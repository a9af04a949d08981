/*
 * Draws rows of an income or expense breakdown. The row position and the type given at
 * construction choose the icon. Each row's money is shown as a progress bar measured against the
 * total passed to the constructor, next to its name, rate and price. The total is fixed when the
 * adapter is built.
 */
package xyh.net.index.mine.money.adapter;

import android.text.TextUtils;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import xyh.net.R;

public class DetailStatisticsAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    private String totalMoney;//总金额
    //1是收入 2是支出
    private int type;
    private DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

    public DetailStatisticsAdapter(int layoutResId, List<Map<String, Object>> data,
                                   String income, int type) {
        super(layoutResId, data);
        totalMoney = income;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // Icons depend on the layout position, not on the item. Rows 0 and 1 get icons chosen by
        // type, rows 2 and 3 get fixed icons, and every later row gets the same fallback icon.
        int position = helper.getLayoutPosition();
        switch (position) {
            case 0:
                if (this.type == 1) {
                    helper.setImageResource(R.id.iv_pic, R.mipmap.icon_statistics_indent);
                } else {
                    helper.setImageResource(R.id.iv_pic, R.mipmap.icon_statistics_withdraw);
                }
                break;
            case 1:
                if (this.type == 1) {
                    helper.setImageResource(R.id.iv_pic, R.mipmap.icon_statistics_award);
                } else {
                    helper.setImageResource(R.id.iv_pic, R.mipmap.icon_statistics_punish);
                }
                break;
            case 2:
                helper.setImageResource(R.id.iv_pic, R.mipmap.icon_statistics_user);
                break;
            case 3:
                helper.setImageResource(R.id.iv_pic, R.mipmap.icon_statistics_invite);

                break;
            default:
                helper.setImageResource(R.id.iv_pic, R.mipmap.icon_statistics_generalize);
                break;
        }
        //progressbar
        ProgressBar pb = helper.getView(R.id.progress_bar);
        if (!TextUtils.isEmpty(totalMoney)) {
            // Max and progress are both scaled by 100 and rounded, so cents count: a total of
            // "250.5" gives a max of 25050, and an item of 50.1 gives a progress of 5010, about a
            // fifth of the bar. A non-numeric total throws NumberFormatException.
            pb.setMax(Math.round(Float.parseFloat(totalMoney) * 100));
        }
        // A missing "money" shows as zero progress, matching the null check on the price line
        // below.
        pb.setProgress(item.get("money") == null ? 0
                : Math.round(Float.parseFloat(item.get("money") + "") * 100));

        helper.setText(R.id.tv_in_come, item.get("name") + "");
        // The rate is shown as given; it is not computed from the money and the total.
        helper.setText(R.id.tv_percentage, item.get("rate") + "%");
        if (item.get("money") != null) {
            helper.setText(R.id.tv_price, "¥" + decimalFormat.format(item.get("money")));
        }
    }
}
