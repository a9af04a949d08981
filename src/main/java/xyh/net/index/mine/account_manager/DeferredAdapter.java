/*
 * Binds one row of the list: each map fills the order code, start and end addresses, payment date
 * and unpaid amount, plus a default-days label shown only when a day count is present.
 */
package xyh.net.index.mine.account_manager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

public class DeferredAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public DeferredAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // Java string concatenation turns a missing key into the text null rather than failing.
        helper.setText(R.id.tv_order_code, "" + item.get("orderCode"));
        helper.setText(R.id.tv_start_address_name, "" + item.get("startCityName") + item.get("startAreaName") + item.get("startStreet"));
        helper.setText(R.id.tv_end_address_name, "" + item.get("endCityName") + item.get("endAreaName") + item.get("endStreet"));
        helper.setText(R.id.tv_repay_date, item.get("settleDateStr") + "付款"); // 付款日
        helper.setText(R.id.tv_un_paid_money, item.get("needPay") + "元");  // 待付款
        // Null and empty violateDay both blank the label; a value of 3 yields the label with 3
        // days.
        if (item.get("violateDay") == null || "".equals("" + item.get("violateDay"))) {
            helper.setText(R.id.tv_default_days_des, "");
        } else {
            helper.setText(R.id.tv_default_days_des, "已违约" + item.get("violateDay") + "天");
        }

    }
}
