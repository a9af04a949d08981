/*
 * Binds transfer records into rows whose action label depends on mode. Mode 1 reads status and
 * applicationCount, and other modes read transferCarStatus. Every row then gets the same time,
 * day, city and car texts.
 */
package app.shunt.list;

import android.graphics.Color;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.index.R;

/**
 * 调车列表Adatper
 **/
public class TransferAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    /**
     * Set once by the constructor; ShuntListFragment passes its type, so 1 selects the listing
     * with request counts.
     */
    private int mode;

    public TransferAdapter(int layoutResId, List<Map<String, Object>> items , int mode) {
        super(layoutResId, items);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {

        if (mode == 1) {
            String applicationCount = "" + item.get("applicationCount");
            if (("" + item.get("status")).equals("1")) {   //上架
                // applicationCount is parsed only for listed rows in mode 1. A count of 3 shows 3
                // before the request prompt in the highlight color, and 0 shows the plain detail
                // label. A missing count becomes null and throws NumberFormatException.
                if (Integer.parseInt(applicationCount) > 0) {
                    helper.setTextColor(R.id.see_detail, Color.parseColor("#FF4242"));
                    helper.setText(R.id.see_detail, applicationCount + "个请求,点击查看");
                } else {
                    helper.setTextColor(R.id.see_detail, Color.parseColor("#35383E"));
                    helper.setText(R.id.see_detail, "查看详情");
                }
            } else {  //已下架
                helper.setTextColor(R.id.see_detail, Color.parseColor("#999999"));
                helper.setText(R.id.see_detail, "已下架");
            }
        } else {
            if (("" + item.get("transferCarStatus")).equals("1")) {   //上架
                helper.setTextColor(R.id.see_detail, Color.parseColor("#35383E"));
                helper.setText(R.id.see_detail, "查看详情");
            } else {  //已下架
                helper.setTextColor(R.id.see_detail, Color.parseColor("#999999"));
                helper.setText(R.id.see_detail, "已下架");
            }
        }

        helper.setText(R.id.trip_time, "" + item.get("createTimeStr"));
        // Unlike TripAdapter, dayStr is shown unchanged, a literal null day text included.
        helper.setText(R.id.trip_day, item.get("timeStr") + "  " + item.get("dayStr"));
        helper.setText(R.id.trip_city, "" + item.get("cityStr"));
        helper.setText(R.id.trip_car, "" + item.get("carStr"));

    }
}
