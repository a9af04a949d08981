package ui.adapter;

import java.util.List;

import h2.b_2;
import h2.c_2;
import xyh.net.R;
import xyh.net.index.order.bean.DriverBean;

/**
 * Driver name row with a delete button registered for child clicks.
 */
public class DriverNameAdapter extends b_2<DriverBean, c_2> {

    public DriverNameAdapter(int layoutId, List<DriverBean> mData) {
        super(layoutId, mData);
    }

    @Override
    protected void q(c_2 holder, DriverBean item) {
        holder.i(R.id.tv_item_text, item.getName() + "");
        holder.c(R.id.delete);
    }

}
