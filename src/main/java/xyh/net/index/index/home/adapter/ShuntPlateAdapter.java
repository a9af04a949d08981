/*
 * Fills one row per entry with its creation time, trip time with day count, city and vehicle text,
 * each read from the map and printed through string concatenation.
 */
package xyh.net.index.index.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

/**
 * 分单车牌
 */

public class ShuntPlateAdapter extends BaseQuickAdapter<Map<String,Object>,BaseViewHolder> {

    public ShuntPlateAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_shunt_plate_time,(item.get("createTimeStr"))+"");
        //判断行程时间和天数是否为空，
        if((item.get("dayStr")+"").equals("null天")){
            helper.setText(R.id.tv_vehicle_time, (item.get("timeStr") + "" + " 1天"));
        }else{
            helper.setText(R.id.tv_vehicle_time, (item.get("timeStr") + "" + "  " + item.get("dayStr")));

        }
        helper.setText(R.id.tv_vehicle_city,(item.get("cityStr"))+"");
        helper.setText(R.id.tv_vehicle_num,(item.get("carStr"))+"");
    }
}
