/*
 * Shows a selectable list of vehicles or drivers from maps: confirmDes decides which field labels
 * each chip, and each map's isCheck flag picks the highlighted or normal style.
 */
package xyh.net.index.order.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

public class MainCarListAdapter extends BaseQuickAdapter<Map<String,Object>,BaseViewHolder> {
    private String confirmDes;
    public MainCarListAdapter(int layoutResId, @Nullable List<Map<String, Object>> data, String confirmDes) {
        super(layoutResId, data);
        this.confirmDes = confirmDes;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // When confirmDes is "下一步" the chip shows carNum, and for any other value it shows
        // driverName; confirmDes must be non-null because equals is called on it.
        if (getConfirmDes().equals("下一步")){
            helper.setText(R.id.tv_content,item.get("carNum")+"");
        }else {
            helper.setText(R.id.tv_content,item.get("driverName")+"");
        }

        // Unboxing requires every map to hold a Boolean isCheck; a missing value throws
        // NullPointerException.
        boolean isCheck = (boolean) item.get("isCheck");
        if (isCheck){
            helper.setBackgroundRes(R.id.tv_content, R.drawable.car_seat_check_bg);
            helper.setTextColor(R.id.tv_content, Color.parseColor("#4279FF"));
        }else {
            helper.setBackgroundRes(R.id.tv_content, R.drawable.car_seat_check_normal_bg);
            helper.setTextColor(R.id.tv_content, Color.parseColor("#666666"));

        }

    }
    public String getConfirmDes() {
        return confirmDes;
    }

    /**
     * Only changes the field; rows already on screen keep their text until they are bound again,
     * for example after notifyDataSetChanged.
     */
    public void setConfirmDes(String confirmDes) {
        this.confirmDes = confirmDes;
    }

}
