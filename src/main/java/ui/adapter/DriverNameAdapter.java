/*
 * Binds a DriverBean to a row showing its name and exposes the delete view as a child click
 * target.
 */
package ui.adapter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.R;
import xyh.net.index.order.bean.DriverBean;

public class DriverNameAdapter extends BaseQuickAdapter<DriverBean, BaseViewHolder> {

    public DriverNameAdapter(int layoutId, List<DriverBean> mData) {
        super(layoutId, mData);
    }

    @Override
    protected void convert(BaseViewHolder holder, DriverBean item) {
        holder.setText(R.id.tv_item_text, item.getName() + "");
        // The host's item child click listener receives taps on the delete view, with the row
        // position.
        holder.addOnClickListener(R.id.delete);
    }

}
