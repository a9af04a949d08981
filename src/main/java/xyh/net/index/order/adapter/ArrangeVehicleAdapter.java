/*
 * Binds each vehicle map of an arrangement list to a card showing its picture, plate, seat count,
 * name, a main-vehicle tag and a nested three-column grid of its drivers drawn by
 * DriverListAdapter. The driver button changes its text and style depending on whether the map's
 * driverList has entries. Taps on the driver button, the change-car button and the delete icon are
 * registered as item child clicks, so the owner's child-click listener on this adapter receives
 * them with the row position.
 */
package xyh.net.index.order.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.GlideUtils.GlideUtils;

public class ArrangeVehicleAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public ArrangeVehicleAdapter(int layoutResId, @Nullable List<Map<String, Object>> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // Joining with an empty string turns a missing carUrl into the text "null" before it is
        // passed on, together with the default vehicle icon resource.
        GlideUtils.displayNetImageRadius(mContext, "" + item.get("carUrl"), helper.getView(R.id.iv_car_pic), R.mipmap.icon_default_vehicle, 2);
        helper.setText(R.id.tv_license_plate_name, item.get("carNum") + "");
        helper.setText(R.id.tv_seat_num, item.get("carSeat") + "座");
        helper.setText(R.id.tv_car_name, item.get("carName") + "");
        String isMain = item.get("isMain") + "";
        // Both "1" and "1.0" are accepted, so the tag shows whether isMain arrives as an integer
        // or as a double, whose string form is "1.0".
        if (isMain.equals("1") || isMain.equals("1.0")) {
            helper.getView(R.id.tv_main_vehicle).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_main_vehicle).setVisibility(View.GONE);
        }
        List<Map<String, Object>> driverList = (List<Map<String, Object>>) item.get("driverList");
        // A null or empty driver list gives the red "添加司机" style; one or more drivers give the
        // grey "更换司机" style.
        if (driverList != null && driverList.size() > 0) {
            helper.setText(R.id.btn_add_change_driver, "更换司机");
            helper.setBackgroundRes(R.id.btn_add_change_driver, R.drawable.bg_vehicle_change_car_shape);
            helper.setTextColor(R.id.btn_add_change_driver, Color.parseColor("#7A7A7A"));
        } else {
            helper.setText(R.id.btn_add_change_driver, "添加司机");
            helper.setTextColor(R.id.btn_add_change_driver, Color.parseColor("#FD725F"));
            helper.setBackgroundRes(R.id.btn_add_change_driver, R.drawable.bg_red_vehicle_change_car_shape);
        }
        //司机列表
        RecyclerView rv_driver_list = helper.getView(R.id.rv_driver_list);
        rv_driver_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_driver_list.setHasFixedSize(true);

        // A new DriverListAdapter is built on every bind, so the grid always shows the drivers of
        // the map being bound, even in a recycled card.
        DriverListAdapter adapter = new DriverListAdapter(R.layout.item_driver_item, driverList);
        adapter.openLoadAnimation();
        rv_driver_list.setAdapter(adapter);


        helper.addOnClickListener(R.id.btn_add_change_driver)
                .addOnClickListener(R.id.btn_change_car)
                .addOnClickListener(R.id.iv_car_delete);
    }
}
