/*
 * Adapter that fills an account detail row from a map: order code, start and end address,
 * settlement date, and an amount chosen by status. Each address line joins city, area and street
 * into one string.
 */
package xyh.net.index.mine.account_manager.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

public class AccountDetailAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public AccountDetailAdapter(int layoutResId, @Nullable List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_order_code, "" + item.get("orderCode"));
        // Each missing address part is shown as "null", because the values are joined by string
        // concatenation.
        helper.setText(R.id.tv_start_address_name, "" + item.get("startCityName") + item.get("startAreaName") + item.get("startStreet"));
        helper.setText(R.id.tv_end_address_name, "" + item.get("endCityName") + item.get("endAreaName") + item.get("endStreet"));
        helper.setText(R.id.tv_repay_date, item.get("settleDate") + "付款");
        // Unboxing fails if status is missing or not an Integer.
        int status = (int) item.get("status");
        if (status == 1) {//未付款
            helper.setText(R.id.tv_un_paid_money, item.get("needPayMoney") + "元");
        } else if (status == 2) {//已付款
            // Any status other than 1 or 2 leaves tv_un_paid_money holding the text of whatever
            // row this view showed before.
            helper.setText(R.id.tv_un_paid_money, item.get("realPayMoney") + "元");
        }
    }
}
