/*
 * Binds each order map to a list row. It shows the start time alone for a single-delivery goBack
 * type, or a start to end range otherwise. It also shows the passenger count followed by 人 and
 * builds both addresses from their province, city, area and street fields joined without
 * separators. Click listeners are registered on the quotation and refuse buttons, and the order id
 * of each bound row is stored.
 */
package xyh.net.index.enjoy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.order.enums.OrderGoBackEnum;

public class IndexEnjoyListAdapter extends BaseQuickAdapter<Map<String,Object>, BaseViewHolder> {

    /**
     * Overwritten on every convert call, so it holds the order id of the most recently bound row,
     * not of a clicked row.
     */
    private String orderId;

    public IndexEnjoyListAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // The goBack value is turned into text and looked up in OrderGoBackEnum; only the
        // single-delivery type shows one time.
        if(OrderGoBackEnum.getByOrderGoBackType(item.get("goBack")+"").getValue()==OrderGoBackEnum.SINGLE_DELIVERY.getValue()){
            helper
                    .setText(R.id.index_enjoy_use_time,item.get("startTime")+"")
            ;
        }else{
            helper
                    .setText(R.id.index_enjoy_use_time,item.get("startTime") + " - " + item.get("endTime"))
            ;
        }
        helper
                .setText(R.id.index_enjoy_PNumber,item.get("PNumber") +"人")
                .setText(R.id.index_enjoy_start_address,item.get("startProvince") +""+item.get("startCity") + ""+item.get("startArea")+""+item.get("startStreet"))
                .setText(R.id.index_enjoy_end_address,item.get("endProvince") +""+item.get("endCity")+""+item.get("endArea")+""+item.get("endStreet"))
                .addOnClickListener(R.id.index_enjoy_order_quotation)
                .addOnClickListener(R.id.index_enjoy_refuse_order)
        ;
        // Set once per bound row, so scrolling changes the stored id.
        setOrderId(item.get("orderId")+"");
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void loadMore(List<Map<String, Object>> listMap){
        // Appends the page to the adapter's backing list in place, after the existing rows.
        mData.addAll(listMap);
    }
}
