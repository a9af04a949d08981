/*
 * Binds trip history maps into rows of creation time, time and day text, city and car.
 */
package app.order.adapter;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.index.R;

public class TripAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public TripAdapter(int layoutResId, List<Map<String, Object>> items) {
        super(layoutResId, items );
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.trip_time, "" + item.get("createTimeStr"));

        String dayStr = item.get("dayStr") + "" ;
        // dayStr is stringified first, so only the literal text null天 is replaced with a one-day
        // label. A missing key gives null and is shown unchanged after timeStr.
        if(dayStr.equals("null"+"天")){                                //  判断 如果是 null  天时
            helper.setText(R.id.trip_day,  item.get("timeStr")+" "+1+"天" );
        }else {
            helper.setText(R.id.trip_day,  item.get("timeStr")+"  "+item.get("dayStr") );
        }
        helper.setText(R.id.trip_city, "" + item.get("cityStr"));
        helper.setText(R.id.trip_car, "" + item.get("carStr"));

    }
}
