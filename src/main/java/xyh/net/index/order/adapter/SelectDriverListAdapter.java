/*
 * Binds the drivers of one letter group in the driver picker, showing avatar, name, phone and
 * status text plus a checkbox. A driver whose isDriverCar is false and whose statusStr is one of
 * the four matched texts is shown under an overlay with a coloured status and no checkbox; every
 * other driver gets the checkbox. Taps on the checkbox and on the whole row are reported as item
 * child clicks, which SelectDriverAdapter passes on with the group position.
 */
package xyh.net.index.order.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.GlideUtils.GlideUtils;

public class SelectDriverListAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private OnViewClickListener onViewClickListener;
    public SelectDriverListAdapter(int layoutResId, @Nullable List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows after the first use their own position as the view type, so a holder is only reused
        // for the same row and its checkbox state does not move to another row.
        return position == 0 ? super.getItemViewType(position) : position;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Map<String, Object> item) {
        GlideUtils.displayNetImage(mContext, item.get("imgUrl") + "", helper.getView(R.id.iv_car_pic), R.mipmap.icon_default_driver_avatar);
        helper.setText(R.id.tv_driver_name, item.get("name") + "");
        helper.setText(R.id.tv_driver_phone, item.get("phone") + "");

        String statusStr = item.get("statusStr") + "";
        helper.setText(R.id.tv_car_status_name, statusStr + "");

        CheckBox checkBox = helper.getView(R.id.cb_status_check);
        // Unboxing needs a Boolean isDriverCar in every map; true skips the status checks and
        // shows the checkbox.
        boolean isDriverCar = (boolean) item.get("isDriverCar");
        if (!isDriverCar) {
            /*行程中*/
            if (statusStr.equals("已有行程")) {
                // "已有行程" hides the checkbox, shows the overlay and draws the status text in
                // color_666666.
                helper.getView(R.id.cb_status_check).setVisibility(View.GONE);
                helper.getView(R.id.view_alpha).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_car_status_name).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_car_status_name, mContext.getResources().getColor(R.color.color_666666));
            } else if (statusStr.equals("审核中")) {
                helper.getView(R.id.tv_car_status_name).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_alpha).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_car_status_name, mContext.getResources().getColor(R.color.color_f18615));
                helper.getView(R.id.cb_status_check).setVisibility(View.GONE);
            } else if (statusStr.equals("已选择")) {
                // A "已选择" status reaches this point with isDriverCar false, so the row gets the
                // overlay, grey text and no checkbox.
                if (!(boolean) item.get("isDriverCar")) {
                    helper.getView(R.id.tv_car_status_name).setVisibility(View.VISIBLE);
                    helper.getView(R.id.view_alpha).setVisibility(View.VISIBLE);
                    helper.getView(R.id.cb_status_check).setVisibility(View.GONE);
                    helper.setTextColor(R.id.tv_car_status_name, mContext.getResources().getColor(R.color.color_666666));
                } else {
                    helper.getView(R.id.tv_car_status_name).setVisibility(View.GONE);
                    helper.getView(R.id.view_alpha).setVisibility(View.GONE);
                    helper.getView(R.id.cb_status_check).setVisibility(View.VISIBLE);
                }
            } else if (statusStr.equals("禁用")) {
                // "禁用" shows the overlay and draws the status in color_ff3f3f with no checkbox.
                helper.getView(R.id.tv_car_status_name).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_alpha).setVisibility(View.VISIBLE);
                helper.getView(R.id.cb_status_check).setVisibility(View.GONE);
                helper.setTextColor(R.id.tv_car_status_name, mContext.getResources().getColor(R.color.color_ff3f3f));
            } else {
                // Any other status text leaves the driver selectable: no overlay, no status text,
                // and a visible checkbox.
                helper.getView(R.id.view_alpha).setVisibility(View.GONE);
                helper.getView(R.id.tv_car_status_name).setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
            }
        } else {
            helper.getView(R.id.view_alpha).setVisibility(View.GONE);
            helper.getView(R.id.tv_car_status_name).setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }

        // isCheck may be absent, in which case the checkbox keeps the state the view already had.
        Boolean isCheck = (Boolean) item.get("isCheck");
        if (isCheck!=null){
            checkBox.setChecked(isCheck);
        }

        // Both views report through this adapter's item child click listener, which
        // SelectDriverAdapter sets so it can pass on the view and this driver's position.
        helper.addOnClickListener(R.id.cb_status_check).addOnClickListener(R.id.rl_driver_item);
    }
    public void setOnViewClickListener(OnViewClickListener onViewClickListener){
        this.onViewClickListener = onViewClickListener;
    }
    public interface OnViewClickListener{
        void onViewClick(View view,int parentPosition,View childView);
    }
}
