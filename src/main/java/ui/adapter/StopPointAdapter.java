/*
 * Binds a stop point to a row with its district as the title and its full address as the content.
 */
package ui.adapter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.R;
import xyh.net.index.order.bean.StopPoint;

public class StopPointAdapter extends BaseQuickAdapter<StopPoint, BaseViewHolder> {

    public StopPointAdapter(int layoutResId, List<StopPoint> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StopPoint item) {
        helper.setText(R.id.title, item.getDistrict()+"");
        // Province, city, area and district are concatenated directly with no separator between
        // the parts.
        helper.setText(R.id.content, item.getProvinceName()+item.getCityName()+item.getAdName()+item.getDistrict());

    }

}
