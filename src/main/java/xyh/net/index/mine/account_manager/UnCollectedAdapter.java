package xyh.net.index.mine.account_manager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

/**
 * Rows for UnCollectedFragment: each row shows the month of one uncollected bill; a tap opens that month's detail.
 */
public class UnCollectedAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public UnCollectedAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_bill_month, "" + item.get("billMonth"));
    }
}
