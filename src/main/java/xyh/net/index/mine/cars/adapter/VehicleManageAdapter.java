/*
 * Binds each vehicle map to a managed-vehicle row: a status badge whose text, colour and
 * background come from "applyStatus", a network photo with a default car picture, the licence
 * plate, and a brand-and-seats description.
 */
package xyh.net.index.mine.cars.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.GlideUtils.GlideUtils;

public class VehicleManageAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public VehicleManageAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {

        // applyStatus must parse as an integer; a missing key becomes the text "null" and throws
        // NumberFormatException.
        int applyStatus = Integer.parseInt("" + item.get("applyStatus"));
        if (applyStatus == 1) {
            //审核中
            helper.setText(R.id.tv_vehicle_status, "审核中");
            helper.setTextColor(R.id.tv_vehicle_status, Color.parseColor("#EEA72A"));
            helper.setBackgroundRes(R.id.tv_vehicle_status, R.drawable.bg_vehicle_status_in_audit_shape);
        } else if (applyStatus == 2) {
            //审核通过
            helper.setText(R.id.tv_vehicle_status, "已认证");
            helper.setTextColor(R.id.tv_vehicle_status, Color.parseColor("#199A77"));
            helper.setBackgroundRes(R.id.tv_vehicle_status, R.drawable.bg_vehicle_status_shape);
        } else if (applyStatus == 3) {
            //审核不通过
            helper.setText(R.id.tv_vehicle_status, "未通过");
            helper.setTextColor(R.id.tv_vehicle_status, Color.parseColor("#F34242"));
            helper.setBackgroundRes(R.id.tv_vehicle_status, R.drawable.bg_vehicle_status_not_pass_shape);
        } else {
            //已禁用
            helper.setText(R.id.tv_vehicle_status, "禁用");
            // Any status other than 1, 2 or 3, such as 0 or 5, lands here and shows the disabled
            // text with the rejected colour and background.
            helper.setTextColor(R.id.tv_vehicle_status, Color.parseColor("#F34242"));
            helper.setBackgroundRes(R.id.tv_vehicle_status, R.drawable.bg_vehicle_status_not_pass_shape);
        }


        // The photo key is concatenated, so a missing value is passed as the text "null", with
        // icon_car_defaul_pic given as the placeholder.
        GlideUtils.displayNetImage(mContext, "" + item.get("zcPic1Oss"), (ImageView) helper.getView(R.id.iv_car_pic), R.mipmap.icon_car_defaul_pic);
        helper.setText(R.id.tv_license_plate_name, "" + item.get("licensePlate"));

        // Brand and seat count are joined by two spaces, so a seatsNumbes of 7 gives the brand,
        // two spaces, then "7座"; missing keys print "null".
        helper.setText(R.id.tv_vehicle_des, item.get("brandName") + "  " + item.get("seatsNumbes") + "座");
    }
}
