package app.bill.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

/**
 * Bill rows for BillListFragment: each row shows the bill's month.
 */
public class BillAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public BillAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_bill_month, "" + item.get("billMonth"));
    }
}
