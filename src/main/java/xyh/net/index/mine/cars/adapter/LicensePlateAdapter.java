/*
 * Renders each licence-plate map as a text chip whose background and text colour follow its
 * "isCheck" flag: white on the checked shape, dark grey on the unchecked one.
 */
package xyh.net.index.mine.cars.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

public class LicensePlateAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    /**
     * Holds only the flag of the item bound last; it is rewritten at the start of every convert
     * call.
     */
    private Boolean isCheck;

    public LicensePlateAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {

        isCheck = (Boolean) item.get("isCheck");

        // With no isCheck entry the chip's styling is not touched and keeps whatever the view held
        // before.
        if (item.get("isCheck") != null) {
            if (isCheck) {
                helper.setBackgroundRes(R.id.tv_plate_name, R.drawable.bg_license_plate_check_shape);
                helper.setTextColor(R.id.tv_plate_name, Color.WHITE);
            } else {
                helper.setBackgroundRes(R.id.tv_plate_name, R.drawable.bg_license_plate_uncheck_shape);
                helper.setTextColor(R.id.tv_plate_name, Color.parseColor("#333333"));
            }
        }

        // A missing plateName displays as "null".
        helper.setText(R.id.tv_plate_name, "" + item.get("plateName"));

    }
}
