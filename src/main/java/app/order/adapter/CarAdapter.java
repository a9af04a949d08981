/*
 * Binds each car map into a list row, showing its carName text and its carNum prefixed with X. A
 * missing key prints as the text null.
 */
package app.order.adapter;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.index.R;

public class CarAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public CarAdapter(int layoutResId, List<Map<String, Object>> items) {
        super(layoutResId, items);

    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.car_name,""+item.get("carName")) ;
        // A carNum of 3 renders as X3.
        helper.setText(R.id.car_num,"X"+item.get("carNum"));

    }


}
