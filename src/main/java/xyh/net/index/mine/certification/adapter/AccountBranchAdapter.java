/*
 * Shows a network-loaded bank logo, with a default bank icon as placeholder, and the branch name
 * for each branch map.
 */
package xyh.net.index.mine.certification.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.GlideUtils.GlideUtils;

public class AccountBranchAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public AccountBranchAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {

        ImageView iv = (ImageView) helper.getView(R.id.iv_bank_heard);
        // The logo key is concatenated, so a missing value is passed as the text "null" alongside
        // the default placeholder.
        GlideUtils.displayNetImage(mContext, "" + item.get("bankLogo"), iv, R.mipmap.icon_default_bank_logo);


        // An empty branch name clears the previous text on a recycled holder.
        if (item.get("branchName") != null && !"".equals(item.get("branchName"))) {
            // Both null and an empty string take the else branch; any other value, such as a
            // number, is shown through its string form.
            helper.setText(R.id.tv_bank_name, "" + item.get("branchName"));
        } else {
            helper.setText(R.id.tv_bank_name, "");
        }

    }
}
