/*
 * Binds order maps to rows of an order list. Each row switches between a grab button and a done
 * marker by status, formats the trip time by trip type, and tags the row by order type and travel
 * agency flag. It then fills the people count, start and end addresses, distance and budget price.
 * Taps on the grab button reach the adapter's child click listener, and each bind records the
 * row's orderId.
 */
package app.order.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.model.TripType;
import xyh.net.index.R;

public class OrderAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    private String orderId ;
    /**
     * Uses no grouping, keeps up to eleven decimals and drops trailing zeros, so 120.50 formats as
     * 120.5 and 300.0 as 300.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###################.###########");


    public OrderAdapter(int layoutResId, List<Map<String, Object>> items) {
        super(layoutResId, items);
    }
    //  重写
    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {

         //  抢单
        TextView  rob = (TextView) helper.getView(R.id.rob) ;
        //  已抢 完成
        ImageView saw = (ImageView) helper.getView(R.id.saw) ;


            // Parsed for every row before orderType is checked, so a missing isTravelAgency, which
            // becomes the text null, throws NumberFormatException even for untagged types.
            int isTravelAgency = Integer.parseInt(item.get("isTravelAgency")+"");
            final  TripType tripType;
            String orderType = item.get("orderType") + "";
            tripType = TripType.parseCode(item.get("goBack") + "");

                    int status =  Integer.parseInt(  item.get("status")+"" ) ;
                    // Only status 200 shows the grab button; every other status hides it and shows
                    // the done image.
                    if(status == 200 ) {
                            rob.setVisibility(View.VISIBLE);
                            saw.setVisibility(View.GONE);
                        }else {
                             rob.setVisibility(View.GONE);
                            saw.setVisibility(View.VISIBLE);
                            }


                    // Trip types are compared by code. Single delivery shows only startTime, and
                    // other types show a range such as 08:00 - 18:00 when endTime is present.
                    if (tripType.getCode() == TripType.SINGLE_DELIVERY.getCode()) {
                                helper.setText(R.id.start_time, item.get("startTime") + "");
                            } else {
                                if (item.get("endTime") != null) {
                                    helper.setText(R.id.start_time, item.get("startTime") + " - " + item.get("endTime"));
                                } else {
                                    helper.setText(R.id.start_time, item.get("startTime") + "");
                                }
                             }
                            // Only order types "1" and "3" set the tag; any other type clears
                            // its text and background.
                            if (orderType.equals(  "1")) {
                                helper.setBackgroundRes(R.id.separateType,  R.mipmap.icon_order_circle);
                                 if (isTravelAgency == 1) {
                                    helper.setText(R.id.separateType, "定制包车 丨 旅行社用车");
                                 } else {
                                    helper.setText(R.id.separateType, "定制包车");
                                 }
                                helper.setTextColor(R.id.separateType, Color.parseColor("#1780FF"));
                            } else if (orderType.equals(  "3")) {
                        helper.setBackgroundRes(R.id.separateType,  R.mipmap.routine_ico);
                        if (isTravelAgency == 1) {
                        helper.setText(R.id.separateType, "回程车 丨 旅行社用车");
                        } else {
                        helper.setText(R.id.separateType, "回程车");
                        }
                        helper.setTextColor(R.id.separateType, Color.parseColor("#343D52"));
                        } else {
                        // Resetting to resource 0 and empty text clears a tag that a recycled row
                        // may still carry from an earlier order.
                        helper.setBackgroundRes(R.id.separateType, 0);
                        helper.setText(R.id.separateType, "");
                        }


                    helper.setText(R.id.person_number, item.get("PNumber") + "人");

                    // Address parts are joined with no separator, and a missing part appears as
                    // null inside the text.
                    helper.setText(R.id.s_region, ""
                    + item.get("startProvince")
                    + item.get("startCity")
                    + item.get("startArea")
                    + item.get("startStreet")
                    );

                    helper.setText(R.id.destination, ""
                    + item.get("endProvince")
                    + item.get("endCity")
                    + item.get("endArea")
                    + item.get("endStreet")
                    );

                    helper.setText(R.id.empty_length, item.get("howLong") + "公里");
                    // budgetPrice must be a Number, because DecimalFormat rejects any other
                    // object, null included, with IllegalArgumentException.
                    helper.setText(R.id.price, "¥" + priceFormat.format(item.get("budgetPrice")) );
                    // Registers the grab button as a child view, so its taps go to the item child
                    // click listener rather than the row click.
                    helper.addOnClickListener(R.id.rob);

                     // Each bind overwrites orderId, so it holds the id of the most recently bound
                     // row, not of a tapped one.
                     setOrderId(""+item.get("orderId")) ;

                    }
    // 追加数据
    public void appendItems(List<Map<String, Object>> more){
            // Adds to the backing list without notifying, so the caller must notify the adapter
            // before the new rows appear.
            mData.addAll(more);
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
            }



}
