package ui.adapter;

import android.widget.ImageView;

import java.util.List;
import java.util.Map;

import h2.b_2;
import h2.c_2;
import image.ImageLoader;
import xyh.net.R;

/**
 * Shows a car type row; missing keys render as the text "null".
 */
public class CarInfoAdapter extends b_2<Map<String, Object>, c_2> {

    public CarInfoAdapter(int layoutId, List<Map<String, Object>> mData) {
        super(layoutId, mData);
    }


    @Override
    protected void q(c_2 holder, Map<String, Object> item) {
        ImageLoader.loadRounded(u,item.get("carUrl")+"",(ImageView) holder.e(R.id.image_car),R.mipmap.loading,3);
        // carNumber is a count of cars, shown with a unit suffix.
        holder.i(R.id.car_people,item.get("carNumber")+"辆");
        holder.i(R.id.car_color,item.get("remark")+"");
        holder.i(R.id.car_type,item.get("title")+"");

    }
}
