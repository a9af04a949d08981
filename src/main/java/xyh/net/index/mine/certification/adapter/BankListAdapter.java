/*
 * Shows each bank's network logo, with a default bank icon as placeholder, beside its name;
 * BeLongBankAdapter uses it as the inner list of each letter group.
 */
package xyh.net.index.mine.certification.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.GlideUtils.GlideUtils;

public class BankListAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public BankListAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {

        ImageView iv = (ImageView) helper.getView(R.id.iv_bank_heard);
        // The logo key is concatenated, so a missing value is passed as the text "null" together
        // with the default icon.
        GlideUtils.displayNetImage(mContext, "" + item.get("bankLogo"), iv, R.mipmap.icon_default_bank_logo);


        // An empty bank name clears the previous text on a recycled holder.
        if (item.get("bankName") != null && !"".equals(item.get("bankName"))) {
            // Both null and an empty string take the else branch; other values display through
            // their string form.
            helper.setText(R.id.tv_bank_name, "" + item.get("bankName"));
        } else {
            helper.setText(R.id.tv_bank_name, "");
        }

    }
}
