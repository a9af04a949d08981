/*
 * Binds a driver map to a selectable row with photo, name, phone, status label and checkbox. The
 * checkbox is always shown for rows whose isDriverCar flag is true. For the others, the statusStr
 * text decides whether the row is blocked, showing a coloured status and description, or
 * selectable. Checkbox state follows isCheck when present, and taps on the checkbox and the whole
 * row go to the host's child click listener.
 */
package ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.utils.GlideUtils.GlideUtils;
import xyh.net.R;

public class DriverSelectAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public DriverSelectAdapter(int layoutId, List<Map<String, Object>> mData) {
        super(layoutId, mData);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 keeps the library's type, while every later row reports its own position as
        // its type.
        return position == 0 ? super.getItemViewType(position) : position;
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        GlideUtils.displayNetImage(mContext, item.get("imgUrl") + "", (ImageView) holder.getView(R.id.image), R.mipmap.default_driver);
        holder.setText(R.id.tv_name, item.get("name") + "");
        holder.setText(R.id.tv_phone, item.get("phone") + "");
        String status = item.get("statusStr") + "";
        holder.setText(R.id.confirm_service_tv, status + "");
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check_box);
        // Unboxes isDriverCar, so every item must carry a non-null Boolean under that key or this
        // throws.
        if (!(boolean) item.get("isDriverCar")) {

            // 已有行程 and 已选择 use colour 1, 审核中 colour 2 and 禁用 colour 3; each hides the checkbox and
            // shows the status with its description.
            if (status.equals("已有行程")) {
                holder.getView(R.id.check_box).setVisibility(View.GONE);
                holder.getView(R.id.desc).setVisibility(View.VISIBLE);
                holder.getView(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
                holder.setTextColor(R.id.confirm_service_tv, mContext.getResources().getColor(R.color.colorDriverStatus1));
            } else if (status.equals("审核中")) {
                holder.getView(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
                holder.getView(R.id.desc).setVisibility(View.VISIBLE);
                holder.setTextColor(R.id.confirm_service_tv, mContext.getResources().getColor(R.color.colorDriverStatus2));
                holder.getView(R.id.check_box).setVisibility(View.GONE);
            } else if (status.equals("已选择")) {
                if (!(boolean) item.get("isDriverCar")) {
                    holder.getView(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.desc).setVisibility(View.VISIBLE);
                    holder.getView(R.id.check_box).setVisibility(View.GONE);
                    holder.setTextColor(R.id.confirm_service_tv, mContext.getResources().getColor(R.color.colorDriverStatus1));
                } else {
                    holder.getView(R.id.confirm_service_tv).setVisibility(View.GONE);
                    holder.getView(R.id.desc).setVisibility(View.GONE);
                    holder.getView(R.id.check_box).setVisibility(View.VISIBLE);
                }
            } else if(status.equals("禁用")){
                holder.getView(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
                holder.getView(R.id.desc).setVisibility(View.VISIBLE);
                holder.getView(R.id.check_box).setVisibility(View.GONE);
                holder.setTextColor(R.id.confirm_service_tv, mContext.getResources().getColor(R.color.colorDriverStatus3));
            } else {
                holder.getView(R.id.desc).setVisibility(View.GONE);
                holder.getView(R.id.confirm_service_tv).setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
            }
        } else {
            holder.getView(R.id.desc).setVisibility(View.GONE);
            holder.getView(R.id.confirm_service_tv).setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }

        // Left untouched when absent, so a reused checkbox may keep an earlier row's checked
        // state.
        Boolean isCheck = (Boolean) item.get("isCheck");
        if (isCheck != null) {
            checkBox.setChecked(isCheck);
        }

        // The host tells checkbox taps from row taps by the view id passed to its child click
        // listener.
        holder.addOnClickListener(R.id.check_box)
                .addOnClickListener(R.id.driver_item);
    }
}
