package ui.adapter;

import android.widget.ImageView;

import java.util.List;
import java.util.Map;

import h2.b_2;
import h2.c_2;
import image.ImageLoader;
import xyh.net.R;

/**
 * Shows one driver as a circular photo with the name; a failed load falls back to the default
 * driver image.
 */
public class DriverPhotoAdapter extends b_2<Map<String, Object>, c_2> {

    public DriverPhotoAdapter(int layoutId, List<Map<String, Object>> mData) {
        super(layoutId, mData);
    }


    @Override
    protected void q(c_2 holder, Map<String, Object> item) {
        ImageLoader.loadCircle(u,item.get("driverUrl")+"",(ImageView) holder.e(R.id.image_driver),R.mipmap.default_driver);
        holder.i(R.id.tv_name,item.get("driverName")+"");
    }
}
