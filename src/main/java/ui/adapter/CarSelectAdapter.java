package ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import h2.b_2;
import h2.c_2;
import image.ImageLoader;
import xyh.net.R;

/**
 * Shows one car per row, with its main-car badge, a driver button and a nested three-column grid
 * of driver photos.
 */
public class CarSelectAdapter extends b_2<Map<String, Object>, c_2> {

    public CarSelectAdapter(int layoutId, List<Map<String, Object>> mData) {
        super(layoutId, mData);
    }

    @Override
    protected void q(c_2 holder, Map<String, Object> item) {
        // String concatenation turns a missing carUrl into the text "null" rather than throwing,
        // so the loader receives a non-null string.
        ImageLoader.loadRounded(u,item.get("carUrl")+"",(ImageView) holder.e(R.id.image),R.mipmap.loading,2);
        holder.i(R.id.tv_item_text,item.get("carNum")+"");
        holder.i(R.id.person_num_bg,item.get("carSeat")+"座");
        holder.i(R.id.car_name,item.get("carName")+"");

        // isMain may arrive as "1" or "1.0"
        String remark = item.get("isMain")+"";
        // Any other value, including null rendered as "null", hides the badge.
        if(remark.equals("1") || remark.equals("1.0"))
            holder.e(R.id.free_status).setVisibility(View.VISIBLE);
        else
            holder.e(R.id.free_status).setVisibility(View.GONE);


        List<Map<String, Object>> driverList = (List<Map<String, Object>>) item.get("driverList");
        // A null or empty driverList both count as having no driver, so the button offers to add
        // one.
        if (driverList != null && driverList.size()>0) {
            holder.i(R.id.tv_car_change, "更换司机");
            holder.g(R.id.tv_car_change,R.drawable.search_start_address_bg);
            holder.j(R.id.tv_car_change, Color.parseColor("#7A7A7A"));
        } else {
            holder.i(R.id.tv_car_change, "添加司机");
            holder.j(R.id.tv_car_change, Color.parseColor("#FD725F"));
            holder.g(R.id.tv_car_change,R.drawable.car_bg);
        }

        RecyclerView mDriverPhotoRv;
        mDriverPhotoRv = (RecyclerView) holder.e(R.id.driver_photo_rv);
        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous car's drivers.
        GridLayoutManager gridlm = new GridLayoutManager(u,3);
        //初始化RecyclerView
        mDriverPhotoRv.setLayoutManager(gridlm);
        mDriverPhotoRv.setHasFixedSize(true);
        //设置适配器
        b_2<Map<String, Object>, c_2> baseRecyclerAdapter = new DriverPhotoAdapter(R.layout.item_gv_driver_photo,driverList);
        baseRecyclerAdapter.U();
        mDriverPhotoRv.setAdapter(baseRecyclerAdapter);

        // Registers the three views for the child click callback, so the listener can tell which
        // part of the row was tapped.
        holder.c(R.id.tv_car_change)
                .c(R.id.item_car)
                .c(R.id.image_icon);
    }
}
