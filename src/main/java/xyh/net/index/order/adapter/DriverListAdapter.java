/*
 * Binds driver maps to a circular avatar and a name; ArrangeVehicleAdapter uses it for the
 * three-column driver grid inside each vehicle card.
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

public class DriverListAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public DriverListAdapter(int layoutResId, @Nullable List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // driverUrl is turned into a string, so a missing value is passed as "null", together with
        // the default driver avatar resource.
        GlideUtils.displayCircleNetImage(mContext, item.get("driverUrl") + "", helper.getView(R.id.iv_driver_avatar), R.mipmap.icon_default_driver_avatar);
        helper.setText(R.id.tv_driver_name,item.get("driverName")+"");
    }
}
