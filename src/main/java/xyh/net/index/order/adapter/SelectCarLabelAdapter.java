/*
 * Shows each chosen vehicle as a label with its plate number and a delete control.
 */
package xyh.net.index.order.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xyh.net.R;
import xyh.net.index.order.bean.VehicleBean;

public class SelectCarLabelAdapter extends BaseQuickAdapter<VehicleBean, BaseViewHolder> {
    public SelectCarLabelAdapter(int layoutResId, @Nullable List<VehicleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleBean item) {
        helper.setText(R.id.tv_license_plate_name,item.getCarNum()+"");
        // Registering label_delete sends taps on it to the owner's item child click listener with
        // the label's position.
        helper.addOnClickListener(R.id.label_delete);
    }
}
