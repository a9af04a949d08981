/*
 * Binds a region map to a single address line.
 */
package ui.adapter;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.R;

public class RegionAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public RegionAdapter(int layoutResId,  List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        // Joins cityName, adName and district with no separators, so a missing key appears in the
        // text as "null".
        holder.setText(R.id.tv_address,item.get("cityName")+""+item.get("adName")+""+item.get("district"));
    }
}
