/*
 * Binds a car map to a row with its picture, plate, a status label, a selection checkbox and a
 * flow layout of up to three tags. The statusStr text decides the layout: five listed statuses
 * hide the checkbox and show the coloured status with its description, and any other value shows
 * only the checkbox. Tags come from the item's remark and seatNum joined by commas; each row gets
 * its own TagAdapter over the list built during that bind.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.utils.GlideUtils.GlideUtils;
import xyh.net.R;

public class CarTagAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    /**
     * Reassigned on every convert; each row's TagAdapter keeps the list instance from its own
     * bind, so this field only holds the most recently bound row's tags.
     */
    private List<String> tags;

    public CarTagAdapter(int layoutId, List<Map<String, Object>> mData) {
        super(layoutId, mData);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row keeps the library's type, so holders are reused across positions and
        // header, footer and loading rows keep their own types.
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        GlideUtils.displayNetImage(mContext, item.get("carPicOss") + "", (ImageView) holder.getView(R.id.image), R.mipmap.default_driver);
        holder.setText(R.id.tv_item_text, item.get("carNum") + "");
        // A missing statusStr becomes "null", which matches no branch and so falls to the
        // checkbox-visible case.
        String status2 = item.get("statusStr") + "";
        holder.setText(R.id.confirm_service_tv, status2 + "");
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check_box);
        // 已有行程 and 已选择 share colour 1, 审核中 uses colour 2, and 审核未通过 and 禁用 use colour 3; all five
        // hide the checkbox.
        if (status2.equals("已有行程")) {
            holder.getView(R.id.check_box).setVisibility(View.GONE);
            holder.getView(R.id.desc).setVisibility(View.VISIBLE);
            holder.getView(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.confirm_service_tv, mContext.getResources().getColor(R.color.colorDriverStatus1));
        } else if (status2.equals("审核中")) {
            holder.getView(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
            holder.getView(R.id.desc).setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.confirm_service_tv, mContext.getResources().getColor(R.color.colorDriverStatus2));
            holder.getView(R.id.check_box).setVisibility(View.GONE);
        } else if (status2.equals("审核未通过")) {
            holder.getView(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
            holder.getView(R.id.desc).setVisibility(View.VISIBLE);
            holder.getView(R.id.check_box).setVisibility(View.GONE);
            holder.setTextColor(R.id.confirm_service_tv, mContext.getResources().getColor(R.color.colorDriverStatus3));
        } else if (status2.equals("已选择")) {
            holder.getView(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
            holder.getView(R.id.desc).setVisibility(View.VISIBLE);
            holder.getView(R.id.check_box).setVisibility(View.GONE);
            holder.setTextColor(R.id.confirm_service_tv, mContext.getResources().getColor(R.color.colorDriverStatus1));
        } else if(status2.equals("禁用")){
            holder.getView(R.id.confirm_service_tv).setVisibility(View.VISIBLE);
            holder.getView(R.id.desc).setVisibility(View.VISIBLE);
            holder.getView(R.id.check_box).setVisibility(View.GONE);
            holder.setTextColor(R.id.confirm_service_tv, mContext.getResources().getColor(R.color.colorDriverStatus3));
        } else {
            holder.getView(R.id.desc).setVisibility(View.GONE);
            holder.getView(R.id.confirm_service_tv).setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }

        // Only applied when the key is present; otherwise a recycled checkbox keeps whatever state
        // its previous row left.
        Boolean isCheck = (Boolean) item.get("isCheck");
        if (isCheck != null) {
            checkBox.setChecked(isCheck);
        }

        TagFlowLayout mFlowLayout = (TagFlowLayout) holder.getView(R.id.cartaglayout);
        // Example: remark "A,B" with seatNum 5 gives "A,B,5" and three tags; remark "A,B,C" gives
        // four parts, so only A, B and C show and the seat number is dropped.
        String tag = item.get("remark") + "," + item.get("seatNum");
        String[] seatarr = tag.split(",");
        tags = new ArrayList<>();
        // show at most the first three tags
        if (seatarr.length <= 3)
            tags.addAll(Arrays.asList(seatarr));
        else
            tags.addAll(Arrays.asList(seatarr).subList(0, 3));

        mFlowLayout.setAdapter(new TagAdapter<String>(tags) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against the flow layout with attach set to false, so the TagFlowLayout
                // adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(CarTagAdapter.this.mContext)
                        .inflate(R.layout.item_car_tag_layout,
                                mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        // Lets the host react to checkbox taps through the item child click listener.
        holder.addOnClickListener(R.id.check_box);

    }
}
