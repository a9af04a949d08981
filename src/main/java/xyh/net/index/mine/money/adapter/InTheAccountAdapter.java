/*
 * Binds rows of pending account entries, each with a checkbox. Normal entries show a box that can
 * be selected, plus the service fee. Unusual entries hide the box and show a red note instead.
 */
package xyh.net.index.mine.money.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

public class InTheAccountAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public InTheAccountAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {

        // Money is shown as the raw value's text, without decimal formatting.
        helper.setText(R.id.tv_title, item.get("remark") + "")
                .setText(R.id.tv_account_des, item.get("entryTimes") + "")
                .setText(R.id.tv_account_price, item.get("money") + "")
        ;
        String isUnusual = item.get("isUnusual") + "";
        CheckBox checkBox = helper.getView(R.id.cb_account);
        // isCheck must hold a Boolean; a missing value fails when it is unboxed.
        checkBox.setChecked((Boolean) item.get("isCheck"));
        if (isUnusual.equals("1")) {
            // INVISIBLE keeps the box's space, so unusual rows stay aligned with the others.
            checkBox.setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_account_service_price, item.get("unusualStr") + "")
                    .setTextColor(R.id.tv_account_service_price, Color.parseColor("#F7534F"));
        } else {
            checkBox.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_account_service_price, "服务费" + item.get("feePrice") + "元")
                    .setTextColor(R.id.tv_account_service_price, Color.parseColor("#999999"));
        }

    }
}
