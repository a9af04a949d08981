/*
 * Lists withdrawal targets. An Alipay entry shows its account when bound, or a not-bound prompt
 * with an arrow. Other entries show a bank card name, its last digits and a logo loaded over the
 * network. Every row ends by showing a checked or unchecked image from its check flag.
 */
package xyh.net.index.mine.money.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.GlideUtils.GlideUtils;

public class SelectWithdrawalModeAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {


    public SelectWithdrawalModeAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        ImageView checkBoxImage = helper.getView(R.id.iv_withdrawal_check);
        ImageView moreImage = helper.getView(R.id.iv_more);
        ImageView withdrawalImage = helper.getView(R.id.iv_withdrawal); //银行卡logo
        // type and isBind are parsed as ints, so a missing or non-numeric value throws
        // NumberFormatException.
        if (Integer.parseInt(item.get("type") + "") == 2) {//2是支付宝账号
            if (Integer.parseInt(item.get("isBind") + "") == 1) {
                moreImage.setVisibility(View.GONE);
                checkBoxImage.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_withdrawal_des, item.get("aliAccount") + "");
            } else {
                moreImage.setVisibility(View.VISIBLE);
                checkBoxImage.setVisibility(View.GONE);
                helper.setText(R.id.tv_withdrawal_des, "未绑定");

            }
            helper.setImageResource(R.id.iv_withdrawal, R.mipmap.icon_alipay_bank);
            helper.setText(R.id.tv_withdrawal_name, "支付宝");
        } else {
            moreImage.setVisibility(View.GONE);
            checkBoxImage.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_withdrawal_name, item.get("accountName") + "");
            helper.setText(R.id.tv_withdrawal_des, "尾号" + item.get("shortNumer"));  //银行卡尾号
            GlideUtils.displayCircleNetImage(mContext, item.get("url") + "", withdrawalImage,
                    R.mipmap.icon_default_wallet_cash);
        }

        // check must hold a Boolean. The image is updated even while the box is hidden for an
        // unbound account.
        if ((Boolean) item.get("check")) {
            checkBoxImage.setImageResource(R.drawable.icon_company_auth_check);
        } else {
            checkBoxImage.setImageResource(R.drawable.icon_company_auth_uncheck);
        }
    }
}
