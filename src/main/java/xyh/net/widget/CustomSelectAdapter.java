/*
 * Binds each TieBean to one list row: its title goes into tv_name, and when a color string is
 * present it is parsed and applied as that text's color.
 */
package xyh.net.widget;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dou361.dialogui.bean.TieBean;

import java.util.List;

import xyh.net.R;

public class CustomSelectAdapter extends BaseQuickAdapter<TieBean, BaseViewHolder> {

    public CustomSelectAdapter(int layoutResId, List<TieBean> listTitle) {
        super(layoutResId, listTitle);
    }

    @Override
    protected void convert(BaseViewHolder helper, TieBean item) {
        helper.setText(R.id.tv_name, "" + item.getTitle());
        // Recoloring is skipped for a null or empty string, because Color.parseColor rejects both.
        if (item.getTitleColor() != null && !"".equals(item.getTitleColor())) {
            helper.setTextColor(R.id.tv_name, Color.parseColor(item.getTitleColor()));
        }
    }


}
