package ui.adapter;

import android.graphics.Color;

import java.util.List;
import java.util.Map;

import h2.b_2;
import h2.c_2;
import xyh.net.R;

/**
 * Shows a selectable chip whose label is a plate number or a driver name, depending on the button
 * text.
 */
public class NextStepAdapter extends b_2<Map<String, Object>, c_2> {

    private String buttonText;

    public NextStepAdapter(int layoutResId, List<Map<String, Object>> data,String text) {
        super(layoutResId, data);
        this.buttonText = text;
    }

    @Override
    protected void q(c_2 holder, Map<String, Object> item) {
        // With button text "下一步" the chip shows the car number; any other text shows the driver
        // name.
        if(getButtonText().equals("下一步"))
            holder.i(R.id.tv_icon,item.get("carNum")+"");
        else
            holder.i(R.id.tv_icon,item.get("driverName")+"");
        // isCheck must be present; a missing value unboxes null and throws.
        if((Boolean) item.get("isCheck")){
            holder.g(R.id.tv_icon,R.drawable.icon_next_step_check);
            holder.j(R.id.tv_icon, Color.parseColor("#4279FF"));
        }else{
            holder.g(R.id.tv_icon,R.drawable.icon_choice_next_status_bg);
            holder.j(R.id.tv_icon, Color.parseColor("#666666"));
        }
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
