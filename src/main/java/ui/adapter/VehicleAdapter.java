package ui.adapter;

import java.util.List;

import h2.b_2;
import h2.c_2;
import xyh.net.R;
import xyh.net.index.order.bean.VehicleBean;

/**
 * Plate number row with a delete button registered for child clicks.
 */
public class VehicleAdapter extends b_2<VehicleBean, c_2> {

    public VehicleAdapter(int layoutResId, List<VehicleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void q(c_2 holder, VehicleBean item) {
        holder.i(R.id.tv_item_text, item.getCarNum() + "");
        holder.c(R.id.delete);
    }

}
