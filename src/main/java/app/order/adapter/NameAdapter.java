/*
 * Binds one name map to a row by writing its name value as text, so a missing key shows the text
 * null; LetterAdapter uses it for each letter group's nested list.
 */
package app.order.adapter;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.index.R;

public class NameAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public NameAdapter(int layoutResId, List<Map<String, Object>> items) {
        super(layoutResId, items);

    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.name, "" + item.get("name"));

    }


}
