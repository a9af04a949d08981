/*
 * Binds each DialogItem to a legend row: its label becomes the row text, and a non-empty value is
 * read as a color string for that text.
 */
package app.widget;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.dialog2.DialogItem;
import xyh.net.R;

import java.util.List;

public class LegendAdapter extends BaseQuickAdapter<DialogItem, BaseViewHolder> {

    public LegendAdapter(int layoutResId, @Nullable List<DialogItem> data) {
       super(layoutResId, data);
    }

    @Override//这里就是对布局内的控件进行相应的处理了
    protected void convert(BaseViewHolder helper, DialogItem item) {
        // 设置条目文字，若有颜色值则同时设置文字颜色
        helper.setText(R.id.tv_legend_name, item.getLabel()+ "");
        // Color.parseColor throws IllegalArgumentException for a value it cannot parse, so any
        // non-empty value must be a color string such as "#FF0000".
        if (item.getValue() != null && !"".equals(item.getValue())) {
            helper.setTextColor(R.id.tv_legend_name, Color.parseColor(item.getValue()));

        }
    }
}
