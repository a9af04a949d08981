/*
 * Renders seat-range options from CarSeat beans as chips, drawing the checked one in white on its
 * selected background and the rest in dark grey on the plain background.
 */
package xyh.net.index.order.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xyh.net.R;
import xyh.net.index.order.bean.CarSeat;

public class CarSetAdapter extends BaseQuickAdapter<CarSeat,BaseViewHolder>{

    public CarSetAdapter(int layoutResId, @Nullable List<CarSeat> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeat item) {
        if (item.isCheck()){
            helper.setTextColor(R.id.tv_car_number, Color.WHITE);
            helper.setBackgroundRes(R.id.tv_car_number, R.drawable.bg_car_set_check_shape);
        }else {
            helper.setTextColor(R.id.tv_car_number, Color.parseColor("#333333"));
            helper.setBackgroundRes(R.id.tv_car_number, R.drawable.bg_car_set_shape);
        }

        // The label is built from the bean's bounds, so a range of 7 to 9 reads "7-9座"; colour and
        // background are set in both branches because row views are reused.
        helper.setText(R.id.tv_car_number,item.getMinSeat()+"-"+item.getMaxSeat()+"座");
    }
}
