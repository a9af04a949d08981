/*
 * Binds a VehicleBean to a row showing its plate number and exposes the delete view as a child
 * click target.
 */
package ui.adapter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.R;
import xyh.net.index.order.bean.VehicleBean;

public class VehicleAdapter extends BaseQuickAdapter<VehicleBean, BaseViewHolder> {

    public VehicleAdapter(int layoutResId, List<VehicleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VehicleBean item) {
        holder.setText(R.id.tv_item_text, item.getCarNum() + "");
        // Taps on delete reach the host's item child click listener together with the row
        // position.
        holder.addOnClickListener(R.id.delete);
    }

}
