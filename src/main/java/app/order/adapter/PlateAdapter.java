/*
 * Binds each plate map to a row showing carNum, an X, then num, so carNum 7 and num 2 give 7X2.
 * Taps on the select view go to the adapter's child click listener.
 */
package app.order.adapter;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.index.R;

public class PlateAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public PlateAdapter(int layoutResId, List<Map<String, Object>> items) {
        super(layoutResId, items);

    }
    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.order_cause, item.get("carNum") + "X" + item.get("num"));
        helper.addOnClickListener(R.id.select);

    }


}
