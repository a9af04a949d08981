package ui.adapter;

import android.graphics.Color;

import java.util.List;

import h2.b_2;
import h2.c_2;
import xyh.net.R;
import xyh.net.index.order.bean.OrderDetail;
import xyh.net.index.order.bean.OrderDetailStatusBean;

/**
 * Draws one step of an order timeline, colouring it from the order's current status code.
 */
public class OrderStatusAdapter extends b_2<OrderDetailStatusBean, c_2> {

    private OrderDetail orderDetail;

    public OrderStatusAdapter(int layoutResId, List<OrderDetailStatusBean> data, OrderDetail detail) {
        super(layoutResId, data);
        this.orderDetail = detail;
    }

    @Override
    protected void q(c_2 holder, OrderDetailStatusBean item) {
        if(item.isCheck()){
            holder.j(R.id.order_status_text, Color.parseColor("#4678EB"));
            holder.h(R.id.status_image,R.mipmap.btn_check_on);
            holder.j(R.id.order_status_info,Color.parseColor("#333333"));
        }else{
            // For order types 7 and 8 a step is grey only once the order has passed it strictly.
            if (orderDetail.getOrderType() == 7  || orderDetail.getOrderType() == 8){
                if(orderDetail.getStatus()>item.getStatusCode())
                    //灰色
                    holder.j(R.id.order_status_text,Color.parseColor("#999999"));
                else
                    holder.j(R.id.order_status_text,Color.parseColor("#333333"));
            }else{
                // Other types grey a step once reached, except that step 100 stays dark while the
                // order is at 200. For example, status 200 greys steps 50 and 200 but not 100.
                if(orderDetail.getStatus()>=item.getStatusCode() &&  (orderDetail.getStatus()!=200 || item.getStatusCode()!=100))
                    holder.j(R.id.order_status_text,Color.parseColor("#999999"));
                else
                    holder.j(R.id.order_status_text,Color.parseColor("#333333"));
            }
            holder.h(R.id.status_image,R.mipmap.btn_check_no);
            holder.j(R.id.order_status_info,Color.parseColor("#999999"));
        }
        holder.i(R.id.order_status_text,item.getStatusName()+"");
        holder.i(R.id.order_status_info,item.getStatusDes()+"");
    }

}
