/*
 * Renders order-status filter tabs from OrderStatus beans, showing the checked tab in white on the
 * pressed background and the others in dark text on the normal background.
 */
package xyh.net.index.order.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xyh.net.R;
import xyh.net.index.order.bean.OrderStatus;

public class OrderStatusAdapter extends BaseQuickAdapter<OrderStatus,BaseViewHolder> {
    public OrderStatusAdapter(int layoutResId, @Nullable List<OrderStatus> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStatus item) {
        // Both branches set the colour and the background, so a reused view never keeps the
        // checked look of another tab; a change to isCheck only shows after a rebind.
        if (item.isCheck()){
            helper.setTextColor(R.id.tv_order_status_name, Color.WHITE);
            helper.setBackgroundRes(R.id.tv_order_status_name,R.drawable.bg_order_status_pressed_shape);
        }else {
            helper.setTextColor(R.id.tv_order_status_name, Color.parseColor("#35383E"));
            helper.setBackgroundRes(R.id.tv_order_status_name,R.drawable.bg_order_status_normal_shape);
        }
        helper.setText(R.id.tv_order_status_name,item.getOrderStatusName()+"");
    }
}
