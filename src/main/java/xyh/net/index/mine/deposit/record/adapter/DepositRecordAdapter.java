/*
 * Fills one deposit record row with title, content, status, amount and time text taken from the
 * map, colouring four of them with colour strings stored alongside.
 */
package xyh.net.index.mine.deposit.record.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import xyh.net.R;

/**
 * 保证金记录
 */
public class DepositRecordAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private DecimalFormat decimalFormat;

    public DepositRecordAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);

        decimalFormat = new DecimalFormat("###################.###########");
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
        // otherwise; a missing colour key becomes "null" and fails the same way. Each setter
        // returns the helper, which lets the calls chain.
        helper.setText(R.id.tv_title, item.get("titleDesc") + "")
                .setTextColor(R.id.tv_title, Color.parseColor(item.get("titleDescColor") + ""))
                .setText(R.id.tv_content, item.get("contentDesc") + "")
                .setTextColor(R.id.tv_content, Color.parseColor(item.get("contentDescColor") + ""))
                .setText(R.id.tv_status, item.get("statusDesc") + "")
                .setTextColor(R.id.tv_status, Color.parseColor(item.get("statusDescColor") + ""))
                .setText(R.id.tv_money, item.get("priceDesc") + "")
                .setTextColor(R.id.tv_money, Color.parseColor(item.get("priceDescColor") + ""))
                .setText(R.id.tv_time, item.get("timeStr") + "");
    }
}
