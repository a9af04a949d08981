/*
 * Binds a map to a chip whose label is either the carNum or the driverName, chosen by the
 * adapter's button text, and styles it as checked or unchecked from the item's isCheck flag.
 */
package ui.adapter;

import android.graphics.Color;

import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xyh.net.R;

public class NextStepAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    private String buttonText;

    public NextStepAdapter(int layoutResId, List<Map<String, Object>> data,String text) {
        super(layoutResId, data);
        this.buttonText = text;
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        // buttonText must be non-null; the value 下一步 shows car numbers and any other text shows
        // driver names.
        if(getButtonText().equals("下一步"))
            holder.setText(R.id.tv_icon,item.get("carNum")+"");
        else
            holder.setText(R.id.tv_icon,item.get("driverName")+"");
        // Unboxes isCheck, so every item needs a non-null Boolean there or binding throws.
        if((Boolean) item.get("isCheck")){
            holder.setBackgroundRes(R.id.tv_icon,R.drawable.icon_next_step_check);
            holder.setTextColor(R.id.tv_icon, Color.parseColor("#4279FF"));
        }else{
            holder.setBackgroundRes(R.id.tv_icon,R.drawable.icon_choice_next_status_bg);
            holder.setTextColor(R.id.tv_icon, Color.parseColor("#666666"));
        }
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Takes effect only on rows bound afterwards; no notify is issued here.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
