/*
 * Binds a driver map to a grid cell with a circular network photo, falling back to the default
 * driver image, and the driver's name.
 */
package ui.adapter;

import android.widget.ImageView;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.utils.GlideUtils.GlideUtils;
import xyh.net.R;

public class DriverPhotoAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public DriverPhotoAdapter(int layoutId, List<Map<String, Object>> mData) {
        super(layoutId, mData);
    }


    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        // A missing driverUrl becomes the string "null" and is passed on as the URL.
        GlideUtils.displayCircleNetImage(mContext,item.get("driverUrl")+"",(ImageView) holder.getView(R.id.image_driver),R.mipmap.default_driver);
        holder.setText(R.id.tv_name,item.get("driverName")+"");
    }
}
