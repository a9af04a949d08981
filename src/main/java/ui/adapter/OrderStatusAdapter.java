/*
 * Binds one step of an order's status timeline, highlighting the checked step and greying or
 * darkening the others by comparing each step's code with the order's current status and type.
 */
package ui.adapter;

import android.graphics.Color;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.R;
import xyh.net.index.order.bean.OrderDetail;
import xyh.net.index.order.bean.OrderDetailStatusBean;

public class OrderStatusAdapter extends BaseQuickAdapter<OrderDetailStatusBean, BaseViewHolder> {

    private OrderDetail orderDetail;

    public OrderStatusAdapter(int layoutResId, List<OrderDetailStatusBean> data, OrderDetail detail) {
        super(layoutResId, data);
        this.orderDetail = detail;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailStatusBean item) {
        if(item.isCheck()){
            holder.setTextColor(R.id.order_status_text, Color.parseColor("#4678EB"));
            holder.setImageResource(R.id.status_image,R.mipmap.btn_check_on);
            holder.setTextColor(R.id.order_status_info,Color.parseColor("#333333"));
        }else{
            // Order types 7 and 8 grey only steps strictly before the current status. For example,
            // status 300 greys step 200, but step 300 stays dark.
            if (orderDetail.getOrderType() == 7  || orderDetail.getOrderType() == 8){
                if(orderDetail.getStatus()>item.getStatusCode())
                    //灰色
                    holder.setTextColor(R.id.order_status_text,Color.parseColor("#999999"));
                else
                    holder.setTextColor(R.id.order_status_text,Color.parseColor("#333333"));
            }else{
                // Other types also grey the step equal to the current status, except that step 100
                // stays dark while the order status is 200. For example, status 200 greys step 200
                // but not step 100, and status 300 greys both.
                if(orderDetail.getStatus()>=item.getStatusCode() &&  (orderDetail.getStatus()!=200 || item.getStatusCode()!=100))
                    holder.setTextColor(R.id.order_status_text,Color.parseColor("#999999"));
                else
                    holder.setTextColor(R.id.order_status_text,Color.parseColor("#333333"));
            }
            holder.setImageResource(R.id.status_image,R.mipmap.btn_check_no);
            holder.setTextColor(R.id.order_status_info,Color.parseColor("#999999"));
        }
        // Text is set after the colour branches, so both paths end with the same name and
        // description text.
        holder.setText(R.id.order_status_text,item.getStatusName()+"");
        holder.setText(R.id.order_status_info,item.getStatusDes()+"");
    }

}
