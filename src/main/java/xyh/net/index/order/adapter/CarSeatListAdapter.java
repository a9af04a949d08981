/*
 * Binds each seat-class map to a row with its vehicle picture, the carNumber count followed by
 * "辆", the remark and the title; a missing key shows as the text "null" because each value is
 * joined with a string.
 */
package xyh.net.index.order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.GlideUtils.GlideUtils;

public class CarSeatListAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public CarSeatListAdapter(int layoutResId, @Nullable List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        GlideUtils.displayNetImageRadius(mContext, item.get("carUrl") + "", helper.getView(R.id.iv_vehicle_pic), R.mipmap.icon_default_vehicle, 3);
        // For example, carNumber 2 renders as "2辆".
        helper.setText(R.id.tv_car_seat_num, item.get("carNumber") + "辆");
        helper.setText(R.id.tv_car_seat, item.get("remark") + "");
        helper.setText(R.id.tv_car_seat_name, item.get("title") + "");
    }
}
