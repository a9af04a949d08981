package xyh.net.index.mine.certification.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

/**
 * Cities under one letter of the city list; each row shows the "city" name.
 */
public class CityTwoTypeListAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public CityTwoTypeListAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_city_name, "" + item.get("city"));
    }
}
