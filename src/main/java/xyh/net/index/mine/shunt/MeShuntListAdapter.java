/*
 * Binds one map per row into the shunt or vehicle list layout. The mode passed at construction
 * decides which status key drives the detail label, while the time, city and vehicle text are
 * bound the same way in both modes.
 */
package xyh.net.index.mine.shunt;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

public class MeShuntListAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private int type;//0车辆  1分流
    public MeShuntListAdapter(int layoutResId, List<Map<String, Object>> data,int type) {
        super(layoutResId, data);
        this.type=type;
    }
    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // In mode 1, a listed entry (status "1") shows its pending request count when it is
        // positive. For example, applicationCount "3" gives red text "3个请求,点击查看", and a count of
        // zero keeps the plain detail label.
        if(type==1) {
            String applicationCount = item.get("applicationCount") + "";
            String s = item.get("status") + "";
            if (s.equals("1")) {
                if(Integer.parseInt(applicationCount) > 0){
                    helper.setTextColor(R.id.tv_check_detail, Color.parseColor("#FF4242"));
                    helper.setText(R.id.tv_check_detail, applicationCount + "个请求,点击查看");
                }else {
                    helper.setTextColor(R.id.tv_check_detail, Color.parseColor("#35383E"));
                    helper.setText(R.id.tv_check_detail, "查看详情");
                }
            } else {
                //已下架
                helper.setTextColor(R.id.tv_check_detail, Color.parseColor("#999999"));
                helper.setText(R.id.tv_check_detail, "已下架");
            }
        }else {
            // Other modes read transferCarStatus instead and never show a count.
            String s = item.get("transferCarStatus") + "";
            if (s.equals("1")) {
                helper.setTextColor(R.id.tv_check_detail, Color.parseColor("#35383E"));
                helper.setText(R.id.tv_check_detail, "查看详情");
            } else {
                //已下架
                helper.setTextColor(R.id.tv_check_detail, Color.parseColor("#999999"));
                helper.setText(R.id.tv_check_detail, "已下架");
            }
        }
        // Each value goes through string concatenation, so a missing key is shown as the text
        // "null" instead of throwing.
        helper.setText(R.id.tv_shunt_plate_time, item.get("createTimeStr") + "");
        helper.setText(R.id.tv_vehicle_time, item.get("timeStr") + "  "+item.get("dayStr"));
        helper.setText(R.id.tv_vehicle_city, item.get("cityStr") + "");
        helper.setText(R.id.tv_vehicle_num, item.get("carStr")+"");
    }
}
