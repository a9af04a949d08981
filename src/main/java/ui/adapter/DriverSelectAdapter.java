package ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

import h2.b_2;
import h2.c_2;
import image.ImageLoader;
import xyh.net.R;

/**
 * Selectable driver row; a status label can replace the checkbox.
 */
public class DriverSelectAdapter extends b_2<Map<String, Object>, c_2> {

    public DriverSelectAdapter(int layoutId, List<Map<String, Object>> mData) {
        super(layoutId, mData);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row after the first gets a distinct view type, which stops a row's view from being
        // reused at another position.
        return position == 0 ? super.getItemViewType(position) : position;
    }

    @Override
    protected void q(c_2 holder, Map<String, Object> item) {
        ImageLoader.loadImage(u, item.get("imgUrl") + "", (ImageView) holder.e(R.id.image), R.mipmap.default_driver);
        holder.i(R.id.tv_name, item.get("name") + "");
        holder.i(R.id.tv_phone, item.get("phone") + "");
        String status = item.get("statusStr") + "";
        holder.i(R.id.confirm_service_tv, status + "");
        CheckBox checkBox = (CheckBox) holder.e(R.id.check_box);
        // isDriverCar must be present; a missing value unboxes null and throws. When it is true
        // the checkbox always shows, whatever the status.
        if (!(boolean) item.get("isDriverCar")) {

            if (status.equals("已有行程")) {
                holder.e(R.id.check_box).setVisibility(View.GONE);
                holder.e(R.id.desc).setVisibility(View.VISIBLE);
                holder.e(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
                holder.j(R.id.confirm_service_tv, u.getResources().getColor(R.color.colorDriverStatus1));
            } else if (status.equals("审核中")) {
                holder.e(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
                holder.e(R.id.desc).setVisibility(View.VISIBLE);
                holder.j(R.id.confirm_service_tv, u.getResources().getColor(R.color.colorDriverStatus2));
                holder.e(R.id.check_box).setVisibility(View.GONE);
            } else if (status.equals("已选择")) {
                // This check always holds here, because the outer branch already requires
                // isDriverCar to be false.
                if (!(boolean) item.get("isDriverCar")) {
                    holder.e(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
                    holder.e(R.id.desc).setVisibility(View.VISIBLE);
                    holder.e(R.id.check_box).setVisibility(View.GONE);
                    holder.j(R.id.confirm_service_tv, u.getResources().getColor(R.color.colorDriverStatus1));
                } else {
                    holder.e(R.id.confirm_service_tv).setVisibility(View.GONE);
                    holder.e(R.id.desc).setVisibility(View.GONE);
                    holder.e(R.id.check_box).setVisibility(View.VISIBLE);
                }
            } else if(status.equals("禁用")){
                holder.e(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
                holder.e(R.id.desc).setVisibility(View.VISIBLE);
                holder.e(R.id.check_box).setVisibility(View.GONE);
                holder.j(R.id.confirm_service_tv, u.getResources().getColor(R.color.colorDriverStatus3));
            } else {
                holder.e(R.id.desc).setVisibility(View.GONE);
                holder.e(R.id.confirm_service_tv).setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
            }
        } else {
            holder.e(R.id.desc).setVisibility(View.GONE);
            holder.e(R.id.confirm_service_tv).setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }

        Boolean isCheck = (Boolean) item.get("isCheck");
        // A missing isCheck leaves the checkbox in its previous state.
        if (isCheck != null) {
            checkBox.setChecked(isCheck);
        }

        holder.c(R.id.check_box)
                .c(R.id.driver_item);
    }
}
