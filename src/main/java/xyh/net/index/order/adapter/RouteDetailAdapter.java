/*
 * Lists the stop points of a route, each with its district as the title and a full address below
 * it.
 */
package xyh.net.index.order.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xyh.net.R;
import xyh.net.index.order.bean.StopPoint;

public class RouteDetailAdapter extends BaseQuickAdapter<StopPoint, BaseViewHolder> {
    public RouteDetailAdapter(int layoutResId, @Nullable List<StopPoint> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StopPoint item) {
        helper.setText(R.id.tv_address, item.getDistrict()+"");
        // Province, city, area and district are joined with no separators, and any null part
        // appears as "null".
        helper.setText(R.id.tv_address_detail,item.getProvinceName()+item.getCityName()+item.getAdName()+item.getDistrict());
    }
}
