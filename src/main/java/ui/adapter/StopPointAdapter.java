package ui.adapter;

import java.util.List;

import h2.b_2;
import h2.c_2;
import xyh.net.R;
import xyh.net.index.order.bean.StopPoint;

/**
 * Stop point row: the district is the title, and the full province, city, area and district path
 * is the body.
 */
public class StopPointAdapter extends b_2<StopPoint, c_2> {

    public StopPointAdapter(int layoutResId, List<StopPoint> data) {
        super(layoutResId, data);
    }

    @Override
    protected void q(c_2 helper, StopPoint item) {
        helper.i(R.id.title, item.getDistrict()+"");
        // Without a +"" the parts are joined directly, and any null part appears as "null".
        helper.i(R.id.content, item.getProvinceName()+item.getCityName()+item.getAdName()+item.getDistrict());

    }

}
