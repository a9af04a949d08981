/*
 * Binds each order map from a home-page order list into one row. It switches between the receipt
 * button and a received-order image by status, formats the trip time and labels the order type. It
 * also fills in passenger count, addresses, distance and price, and registers the receipt button
 * for child clicks. Rows are raw maps, so every value is read by string key and turned into text
 * by concatenation. loadMore appends more rows to the same backing list.
 */
package xyh.net.index.index.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.order.enums.OrderGoBackEnum;

/**
 * 首页订单列表
 */

public class HomeListAdapter extends BaseQuickAdapter<Map<String,Object>,BaseViewHolder> {

    /**
     * 数字化
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###################.###########");


    /**
     * 补充数据
     * @param listMap
     */
    public void loadMore(List<Map<String, Object>> listMap) {
        // Appends in place to the list the adapter renders from; no change notification is sent
        // here.
        mData.addAll(listMap);
    }

    /**
     * Holds the id of whichever row convert bound last, since each bind overwrites it; it is not
     * tied to a clicked row.
     */
    private String orderId;

    public HomeListAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Map<String, Object> item) {
        TextView receipt_button = helper.getView(R.id.index_home_order_receipt);
        ImageView iv_received_order = helper.getView(R.id.iv_received_order);
        // isTravelAgency and status must parse as integers; a missing key becomes the text "null"
        // and Integer.parseInt throws NumberFormatException.
        int two = Integer.parseInt(item.get("isTravelAgency") + "");//是否旅行社用车
        OrderGoBackEnum goBackEnum = OrderGoBackEnum.getByOrderGoBackType(item.get("goBack")+"");
        String orderType=item.get("orderType")+"";//订单类型
        int status=Integer.parseInt(String.valueOf(item.get("status"))) ;
        // Status 200 shows the receipt button and hides the received image; any other status, e.g.
        // 300, does the reverse.
        if(status==200){
            receipt_button.setVisibility(View.VISIBLE);
            iv_received_order.setVisibility(View.GONE);
        }else{
            receipt_button.setVisibility(View.GONE);
            iv_received_order.setVisibility(View.VISIBLE);
        }
        //单程只显示出发时间
        if(goBackEnum.getValue() == OrderGoBackEnum.SINGLE_DELIVERY.getValue()){
            helper.setText(R.id.index_my_order_use_time , "" + item.get("startTime"));
        }else{
            // Non-single trips show a range such as "08:00 - 18:00"; a missing endTime prints as
            // "null".
            helper.setText(R.id.index_my_order_use_time , (item.get("startTime") + " - " + item.get("endTime")));
        }
        // Only order types "1" and "3" set the label; any other type clears the label's text
        // and background.
        if(orderType.equals("1")){
            helper.setBackgroundRes(R.id.index_my_order_type,R.mipmap.bg_custom_label);
            if(two==1){
                helper.setText(R.id.index_my_order_type, "定制包车" + " " + "\u4E28" + " " + "旅行社用车" );
            }else{
                helper.setText(R.id.index_my_order_type,"定制包车");
            }
            helper.setTextColor(R.id.index_my_order_type, Color.parseColor("#1780FF"));
        }else if(orderType.equals("3")){
            helper.setBackgroundRes(R.id.index_my_order_type,R.mipmap.icon_return_car_label);
            //判断是不是旅行社用车订单
            if(two==1) {
                helper.setText(R.id.index_my_order_type, "回程车" + " " + "\u4E28" + " " + "旅行社用车" );
                }else{
                helper.setText(R.id.index_my_order_type,"回程车");
               }
            helper.setTextColor(R.id.index_my_order_type, Color.parseColor("#343D52"));
        }else{
            helper.setText(R.id.index_my_order_type, "");
            helper.setBackgroundRes(R.id.index_my_order_type, 0);
        }

        helper.setText(R.id.tv_charter_car_number , (item.get("PNumber") +"人"));
        helper.setText(R.id.index_order_start_address , "" + item.get("startProvince") + item.get("startCity") + item.get("startArea") + item.get("startStreet"));
        helper.setText(R.id.index_order_end_address , "" + item.get("endProvince") + item.get("endCity") + item.get("endArea") + item.get("endStreet"));
        helper.setText(R.id.tv_stroke_number , item.get("howLong")+"公里");
        // The pattern has no grouping and drops trailing zeros, so 1200.50 shows as "¥1200.5" and
        // 300.0 as "¥300"; budgetPrice must be a Number, because DecimalFormat throws
        // IllegalArgumentException for other objects.
        helper.setText(R.id.tv_order_price , ("¥" +decimalFormat.format(item.get("budgetPrice"))));
        // Sends taps on the receipt button to the adapter's item-child click listener instead of
        // the row click.
        helper.addOnClickListener(R.id.index_home_order_receipt);
        setOrderId("" + item.get("orderId"));
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
