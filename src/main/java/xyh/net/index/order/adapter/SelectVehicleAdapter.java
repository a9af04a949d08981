/*
 * Binds one vehicle per map into a list where the user picks vehicles, and each row shows a
 * picture, plate, status text and up to three tags. The map's "statusStr" decides whether the row
 * is locked or selectable. A locked row shows its status label and overlay and hides its checkbox,
 * and a selectable row shows its checkbox. "isCheck" sets the checkbox state. Checkbox clicks go
 * to the adapter's item child click listener, so selection changes are made elsewhere and only
 * appear here when the row is bound again.
 */
package xyh.net.index.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.GlideUtils.GlideUtils;

public class SelectVehicleAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    /**
     * Replaced with a new list on every convert call, so it only holds the tags of the row bound
     * last; each row's TagAdapter keeps its own list.
     */
    private List<String> dataList;

    public SelectVehicleAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row keeps the library's type, so holders are reused across positions and
        // header, footer and loading rows keep their own types.
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // Concatenating with "" turns a missing map value into the text "null" instead of failing;
        // the plate and status below behave the same way.
        GlideUtils.displayNetImage(mContext,"" + item.get("carPicOss"),(ImageView) helper.getView(R.id.iv_car_pic),R.mipmap.icon_default_driver_avatar);
        helper.setText(R.id.tv_license_plate_name, "" + item.get("carNum"));
        String statusStr = "" + item.get("statusStr");
        helper.setText(R.id.tv_car_status_name, "" + statusStr);
        CheckBox cbStatusCheck = helper.getView(R.id.cb_status_check);
        // Each of the five named statuses locks the row in the same way: checkbox hidden, overlay
        // and status label shown. Only the label colour differs.
        if (statusStr.equals("已有行程")) {
            helper.getView(R.id.cb_status_check).setVisibility(View.GONE);
            helper.getView(R.id.view_alpha).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_car_status_name).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_car_status_name, mContext.getResources().getColor(R.color.color_666666));
        } else if (statusStr.equals("审核中")) {
            helper.getView(R.id.tv_car_status_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_alpha).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_car_status_name, mContext.getResources().getColor(R.color.color_f18615));
            helper.getView(R.id.cb_status_check).setVisibility(View.GONE);
        } else if (statusStr.equals("审核未通过")) {
            helper.getView(R.id.tv_car_status_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_alpha).setVisibility(View.VISIBLE);
            helper.getView(R.id.cb_status_check).setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_car_status_name, mContext.getResources().getColor(R.color.color_ff3f3f));
        } else if (statusStr.equals("已选择")) {
            helper.getView(R.id.tv_car_status_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_alpha).setVisibility(View.VISIBLE);
            helper.getView(R.id.cb_status_check).setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_car_status_name, mContext.getResources().getColor(R.color.color_666666));
        } else if (statusStr.equals("禁用")) {
            helper.getView(R.id.tv_car_status_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_alpha).setVisibility(View.VISIBLE);
            helper.getView(R.id.cb_status_check).setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_car_status_name, mContext.getResources().getColor(R.color.color_ff3f3f));
        } else {
            // Any other status makes the row selectable, including "null" when the map has no
            // statusStr key.
            helper.getView(R.id.view_alpha).setVisibility(View.GONE);
            helper.getView(R.id.tv_car_status_name).setVisibility(View.GONE);
            cbStatusCheck.setVisibility(View.VISIBLE);
        }
        // The checkbox only changes when the map holds an actual Boolean; with no key it keeps
        // whatever state the reused view had, and a non-Boolean value throws ClassCastException
        // here.
        Boolean isCheck = (Boolean) item.get("isCheck");
        if (null != isCheck) {
            cbStatusCheck.setChecked(isCheck);
        }
        TagFlowLayout flowTagLayout = helper.getView(R.id.flowTagLayout);
        // Remark and seat count are joined and split on commas. For example, remark "A,B" and
        // seatNum 7 give "A,B,7", which is three tags. A null remark becomes a "null" tag.
        String str = item.get("remark") + "," + item.get("seatNum");
        String[] split = str.split(",");
        dataList = new ArrayList<>();
        // 最多显示三个标签
        if (split.length <= 3) {
            dataList.addAll(Arrays.asList(split));
        } else {
            // Keeps the first three parts in order, so the seat count is dropped whenever remark
            // already holds three or more comma-separated parts.
            dataList.addAll(Arrays.asList(split).subList(0, 3));
        }
        flowTagLayout.setAdapter(new TagAdapter<String>(dataList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against flowTagLayout without attaching, so the tag takes its layout
                // parameters from that parent while TagFlowLayout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.select_vehicle_text_view, flowTagLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // Only registers the checkbox with the adapter's item child click callback; nothing in
        // this class changes isCheck.
        helper.addOnClickListener(R.id.cb_status_check);
    }
}
