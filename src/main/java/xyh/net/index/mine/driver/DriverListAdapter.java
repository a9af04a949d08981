/*
 * Shows the drivers of one letter group as rows with a round avatar, a name and a phone number. A
 * tap on a row is raised as a child click on rl_driver_item, for the enclosing adapter to handle.
 */
package xyh.net.index.mine.driver;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.GlideUtils.GlideUtils;

/**
 * 承运人
 */
public class DriverListAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private OnViewClickListener onViewClickListener;

    public DriverListAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 keeps the default type and every later position returns its own index, so no
        // two rows after the first share a view type.
        if (position == 0) {
            return super.getItemViewType(position);
        }
        return position;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Map<String, Object> item) {
        GlideUtils.displayCircleNetImage(mContext, item.get("imgUrl")+"", (ImageView) helper.getView(R.id.iv_car_pic),R.mipmap.icon_default_driver_avatar);
        helper.setText(R.id.tv_driver_name, item.get("name")+"");
        helper.setText(R.id.tv_driver_phone, item.get("phone")+"");
        // Registers the row for the base adapter's child-click listener.
        helper.addOnClickListener(R.id.rl_driver_item);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position, View childView);
    }
}
