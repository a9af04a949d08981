/*
 * Fills a record row with remark, entry times and money, a checkbox set from isCheck, and a fee
 * line. Items whose isUnusual is "1" hide the checkbox and show unusualStr in one colour. All
 * other items show the checkbox and a fee text built from feePrice in another colour.
 */
package walletlist;

import xyh.net.R;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class CheckableRecordAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public CheckableRecordAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {

        helper.setText(R.id.tv_title, item.get("remark") + "")
                .setText(R.id.tvTermType3, item.get("entryTimes") + "")
                .setText(R.id.tvAmountType3, item.get("money") + "");

        // Through concatenation a missing isUnusual becomes "null", which does not equal "1", so
        // the item is treated as selectable.
        String unusual = item.get("isUnusual") + "";
        CheckBox cbChecked = helper.getView(R.id.cbAmountType3);
        // isCheck is cast to Boolean, so a missing value throws NullPointerException when it is
        // unboxed.
        cbChecked.setChecked((Boolean) item.get("isCheck"));

        if (unusual.equals("1")) {
            // 不可选

            cbChecked.setVisibility(View.INVISIBLE);
            helper.setText(R.id.tvFeeType3, item.get("unusualStr") + "")
                    .setTextColor(R.id.tvFeeType3, Color.parseColor("#F7534F"));

        } else {
            // 可选

            cbChecked.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvFeeType3, "服务费" + item.get("feePrice") + "元")
                    .setTextColor(R.id.tvFeeType3, Color.parseColor("#999999"));
        }
    }
}
