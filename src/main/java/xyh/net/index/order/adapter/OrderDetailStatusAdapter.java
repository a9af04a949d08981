/*
 * Draws an order's status timeline: each OrderDetailStatusBean row gets a name and a description,
 * and the checked step is marked with the car icon while the others get an oval. For unchecked
 * steps, the name colour comes from comparing the OrderDetail's status with the step's code, using
 * a different rule for order types 7 and 8.
 */
package xyh.net.index.order.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xyh.net.R;
import xyh.net.index.order.bean.OrderDetail;
import xyh.net.index.order.bean.OrderDetailStatusBean;

public class OrderDetailStatusAdapter extends BaseQuickAdapter<OrderDetailStatusBean, BaseViewHolder> {
    /**
     * Read on every bind of an unchecked step for its type and status, so it must be non-null.
     */
    private OrderDetail orderDetail;

    public OrderDetailStatusAdapter(int layoutResId, @Nullable List<OrderDetailStatusBean> data, OrderDetail orderDetail) {
        super(layoutResId, data);
        this.orderDetail = orderDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailStatusBean item) {
        if (item.isCheck()) {
            helper.setTextColor(R.id.tv_order_status_name, Color.parseColor("#4678EB"));
            helper.setImageResource(R.id.iv_status_pic, R.mipmap.icon_order_detail_status_car);
            helper.setTextColor(R.id.tv_order_detail_status_des, Color.parseColor("#333333"));
        } else {
            // For types 7 and 8, a step is greyed only when the order status is strictly above its
            // code: status 300 greys step 200 but leaves step 300 dark.
            if (orderDetail.getOrderType() == 7 || orderDetail.getOrderType() == 8) {
                if (orderDetail.getStatus() > item.getStatusCode()) {
                    helper.setTextColor(R.id.tv_order_status_name, Color.parseColor("#999999"));
                } else {
                    helper.setTextColor(R.id.tv_order_status_name, Color.parseColor("#333333"));
                }
            } else {
                // For other types, a step is greyed when the status reaches or passes its code,
                // except step 100 while the status is 200: status 200 greys steps 150 and 200 but
                // keeps step 100 dark.
                if (orderDetail.getStatus() >= item.getStatusCode() &&
                        !(orderDetail.getStatus() == 200 && item.getStatusCode() == 100)) {
                    helper.setTextColor(R.id.tv_order_status_name, Color.parseColor("#999999"));
                } else {
                    helper.setTextColor(R.id.tv_order_status_name, Color.parseColor("#333333"));
                }
            }

            helper.setImageResource(R.id.iv_status_pic, R.mipmap.icon_order_detail_oval);
            helper.setTextColor(R.id.tv_order_detail_status_des, Color.parseColor("#999999"));
        }
        helper.setText(R.id.tv_order_status_name, item.getStatusName() + "");
        helper.setText(R.id.tv_order_detail_status_des, item.getStatusDes() + "");
    }
}
