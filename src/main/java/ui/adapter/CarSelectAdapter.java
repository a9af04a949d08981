/*
 * Binds a car map to a row showing its photo, plate, seat count and name, a main-car marker driven
 * by isMain, and a button whose label and style depend on whether drivers are attached. Each row
 * also builds a nested three-column grid of driver photos from the item's driverList and registers
 * child click targets for the host to handle.
 */
package ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.utils.GlideUtils.GlideUtils;
import xyh.net.R;

public class CarSelectAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public CarSelectAdapter(int layoutId, List<Map<String, Object>> mData) {
        super(layoutId, mData);
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        GlideUtils.displayNetImageRadius(mContext,item.get("carUrl")+"",(ImageView) holder.getView(R.id.image),R.mipmap.loading,2);
        holder.setText(R.id.tv_item_text,item.get("carNum")+"");
        holder.setText(R.id.person_num_bg,item.get("carSeat")+"座");
        holder.setText(R.id.car_name,item.get("carName")+"");

        // isMain may arrive as "1" or "1.0"
        String remark = item.get("isMain")+"";
        if(remark.equals("1") || remark.equals("1.0"))
            holder.getView(R.id.free_status).setVisibility(View.VISIBLE);
        else
            holder.getView(R.id.free_status).setVisibility(View.GONE);


        // Unchecked cast: driverList must be a List of maps or absent; a null or empty list
        // selects the add-driver label and styling.
        List<Map<String, Object>> driverList = (List<Map<String, Object>>) item.get("driverList");
        if (driverList != null && driverList.size()>0) {
            holder.setText(R.id.tv_car_change, "更换司机");
            holder.setBackgroundRes(R.id.tv_car_change,R.drawable.search_start_address_bg);
            holder.setTextColor(R.id.tv_car_change, Color.parseColor("#7A7A7A"));
        } else {
            holder.setText(R.id.tv_car_change, "添加司机");
            holder.setTextColor(R.id.tv_car_change, Color.parseColor("#FD725F"));
            holder.setBackgroundRes(R.id.tv_car_change,R.drawable.car_bg);
        }

        RecyclerView mDriverPhotoRv;
        mDriverPhotoRv = (RecyclerView) holder.getView(R.id.driver_photo_rv);
        // A new layout manager and a new DriverPhotoAdapter are created on every bind, so the
        // nested grid always reflects the current item's driverList.
        GridLayoutManager gridlm = new GridLayoutManager(mContext,3);
        //初始化RecyclerView
        mDriverPhotoRv.setLayoutManager(gridlm);
        mDriverPhotoRv.setHasFixedSize(true);
        //设置适配器
        BaseQuickAdapter<Map<String, Object>, BaseViewHolder> baseRecyclerAdapter = new DriverPhotoAdapter(R.layout.item_gv_driver_photo,driverList);
        baseRecyclerAdapter.openLoadAnimation();
        mDriverPhotoRv.setAdapter(baseRecyclerAdapter);

        // Registers three child views so the host's OnItemChildClickListener receives taps on the
        // change-driver button, the whole car item and the icon.
        holder.addOnClickListener(R.id.tv_car_change)
                .addOnClickListener(R.id.item_car)
                .addOnClickListener(R.id.image_icon);
    }
}
