/*
 * Fills an account row from a map, choosing a layout by its type field. Type 2 shows a fixed name
 * and icon, plus either the account text or an unbound label depending on isBind. Any other type
 * shows an account name, a short number and an icon loaded over the network. The check flag then
 * picks the checked or unchecked drawable.
 */
package walletlist;

import xyh.net.R;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.utils.GlideUtils.GlideUtils;

public class AccountAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public AccountAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        ImageView ivChkType4 = helper.getView(R.id.ivChkType4);
        ImageView ivAccountType4 = helper.getView(R.id.ivAccountType4);
        ImageView ivIconType4 = helper.getView(R.id.ivIconType4);

        // type is turned into text and then parsed, so a Number or a String both work. A missing
        // key becomes "null", and parseInt throws NumberFormatException.
        if (Integer.parseInt(item.get("type") + "") == 2) {

            // 支付宝

            if (Integer.parseInt(item.get("isBind") + "") == 1) {
                ivAccountType4.setVisibility(View.GONE);
                ivChkType4.setVisibility(View.VISIBLE);
                helper.setText(R.id.tvTypeAccountType4, item.get("aliAccount") + "");
            } else {
                ivAccountType4.setVisibility(View.VISIBLE);
                ivChkType4.setVisibility(View.GONE);
                helper.setText(R.id.tvTypeAccountType4, "未绑定");
            }
            helper.setImageResource(R.id.ivIconType4, R.mipmap.icon_alipay_bank);
            helper.setText(R.id.tvNameType4, "支付宝");

        } else {

            // 银行卡

            ivAccountType4.setVisibility(View.GONE);
            // Both image views get their visibility set in every branch because recycled row views
            // may still carry the other branch's settings.
            ivChkType4.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvNameType4, item.get("accountName") + "");
            helper.setText(R.id.tvTypeAccountType4, "尾号" + item.get("shortNumer"));

            GlideUtils.displayNetImage(mContext, item.get("url") + "", ivIconType4, R.mipmap.icon_default_wallet_cash);
        }

        // check is cast to boolean, so each item must hold a Boolean there; a missing key throws
        // NullPointerException when it is unboxed.
        if ((boolean) item.get("check"))
            ivChkType4.setImageResource(R.drawable.account_checked);
        else
            ivChkType4.setImageResource(R.drawable.account_unchecked);

    }

}
