/*
 * Binds a car entry map to a row: a rounded network image plus count, remark and title text.
 */
package ui.adapter;

import android.widget.ImageView;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.utils.GlideUtils.GlideUtils;
import xyh.net.R;

public class CarInfoAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public CarInfoAdapter(int layoutId, List<Map<String, Object>> mData) {
        super(layoutId, mData);
    }


    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        // Appending "" turns a missing key into the literal text "null", which is then passed on
        // as the image URL.
        GlideUtils.displayNetImageRadius(mContext,item.get("carUrl")+"",(ImageView) holder.getView(R.id.image_car),R.mipmap.loading,3);
        // Appends the suffix 辆 to the carNumber value; a missing key shows as "null辆".
        holder.setText(R.id.car_people,item.get("carNumber")+"辆");
        holder.setText(R.id.car_color,item.get("remark")+"");
        holder.setText(R.id.car_type,item.get("title")+"");

    }
}
