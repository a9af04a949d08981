package ui.adapter;

import java.util.List;
import java.util.Map;

import h2.b_2;
import h2.c_2;
import xyh.net.R;

/**
 * Region row showing city, area and district joined together; a missing key shows as "null".
 */
public class RegionAdapter extends b_2<Map<String, Object>, c_2> {

    public RegionAdapter(int layoutResId,  List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void q(c_2 holder, Map<String, Object> item) {
        holder.i(R.id.tv_address,item.get("cityName")+""+item.get("adName")+""+item.get("district"));
    }
}
