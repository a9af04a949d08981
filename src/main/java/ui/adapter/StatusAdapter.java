/*
 * Binds an order-status filter chip, showing white text on the checked background when the item is
 * checked and dark text on the unchecked background otherwise.
 */
package ui.adapter;

import android.graphics.Color;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.R;
import xyh.net.index.order.bean.OrderStatus;

public class StatusAdapter extends BaseQuickAdapter<OrderStatus, BaseViewHolder> {

    public StatusAdapter(int layoutResId, List<OrderStatus> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStatus item) {
        if(item.isCheck()){
            helper.setTextColor(R.id.order_status_text, Color.WHITE);
            helper.setBackgroundRes(R.id.order_status_text,R.drawable.order_status_checked);
        }else{
            helper.setTextColor(R.id.order_status_text,Color.parseColor("#35383E"));
            helper.setBackgroundRes(R.id.order_status_text,R.drawable.order_status_unchecked);
        }
        // Appending "" shows a null status name as the text "null" rather than failing.
        helper.setText(R.id.order_status_text,item.getOrderStatusName()+"");
    }

}
