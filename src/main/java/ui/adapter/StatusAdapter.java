package ui.adapter;

import android.graphics.Color;

import java.util.List;

import h2.b_2;
import h2.c_2;
import xyh.net.R;
import xyh.net.index.order.bean.OrderStatus;

/**
 * Status filter tab; the checked tab gets white text on the checked background.
 */
public class StatusAdapter extends b_2<OrderStatus, c_2> {

    public StatusAdapter(int layoutResId, List<OrderStatus> data) {
        super(layoutResId, data);
    }

    @Override
    protected void q(c_2 helper, OrderStatus item) {
        if(item.isCheck()){
            helper.j(R.id.order_status_text, Color.WHITE);
            helper.g(R.id.order_status_text,R.drawable.order_status_checked);
        }else{
            helper.j(R.id.order_status_text,Color.parseColor("#35383E"));
            helper.g(R.id.order_status_text,R.drawable.order_status_unchecked);
        }
        helper.i(R.id.order_status_text,item.getOrderStatusName()+"");
    }

}
