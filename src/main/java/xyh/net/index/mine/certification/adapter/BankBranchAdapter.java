/*
 * Lists bank branches, each shown as the bank name followed by the address in parentheses when
 * both are present, and supports appending further pages with a full redraw.
 */
package xyh.net.index.mine.certification.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;

public class BankBranchAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public BankBranchAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {

        //判断是否有银行名称和地址

        if (item.get("bankName") != null && !"".equals(item.get("bankName")) && item.get("address") != null && !"".equals(item.get("address"))) {
            // For example bankName "A" and address "B" give "A(B)", with no space before the
            // parenthesis.
            helper.setText(R.id.tv_bank_branch_name, item.get("bankName") + "(" + item.get("address") + ")");
        } else {
            // If either value is null or empty only the bank name is shown, and a null name
            // displays as "null".
            helper.setText(R.id.tv_bank_branch_name, "" + item.get("bankName"));
        }
    }

    public void loadMore(List<Map<String, Object>> listMap) {
        // Adds to the adapter's own data list and refreshes the whole list; a null argument makes
        // addAll throw NullPointerException.
        mData.addAll(listMap);
        notifyDataSetChanged();
    }
}
