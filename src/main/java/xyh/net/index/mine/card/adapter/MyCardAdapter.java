/*
 * Fills each bank-card row of a BaseQuickAdapter list from a map: a background cycling through
 * four images by layout position, a circular network logo or a default icon, the short number, the
 * account name, and a person or corporate label chosen by "bankType".
 */
package xyh.net.index.mine.card.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.GlideUtils.GlideUtils;

public class MyCardAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {


    public MyCardAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // The background repeats every four rows: positions 0, 4 and 8 use bg_my_card1, 1 uses
        // card2, 2 uses card3 and 3 uses card4.
        if (helper.getLayoutPosition() % 4 == 1) {
            helper.setBackgroundRes(R.id.rl_view, R.mipmap.bg_my_card2);
        } else if (helper.getLayoutPosition() % 4 == 2) {
            helper.setBackgroundRes(R.id.rl_view, R.mipmap.bg_my_card3);
        } else if (helper.getLayoutPosition() % 4 == 3) {
            helper.setBackgroundRes(R.id.rl_view, R.mipmap.bg_my_card4);
        } else {
            helper.setBackgroundRes(R.id.rl_view, R.mipmap.bg_my_card1);
        }

        // Both a null and an empty logo fall back to the default icon, set directly so a recycled
        // holder does not keep an earlier logo.
        if (item.get("cardLogo") != null && !"".equals(item.get("cardLogo"))) {
            GlideUtils.displayCircleNetImage(mContext, "" + item.get("cardLogo"), (ImageView) helper.getView(R.id.iv_bank_logo), R.mipmap.icon_default_bank);
        } else {
            helper.setImageResource(R.id.iv_bank_logo, R.mipmap.icon_default_bank);
        }

        // String concatenation shows a missing key as the text "null" rather than throwing.
        helper.setText(R.id.my_card_bank_number, "" + item.get("shortNumer"));
        helper.setText(R.id.tv_bank_name, "" + item.get("accountName"));
        //bankType 1 是个人 2 是公司
        if (Integer.parseInt("" + item.get("bankType")) == 1) {
            // Reached only for bankType 1; a missing or non-numeric bankType throws
            // NumberFormatException in the test above, and every other number takes the corporate
            // branch.
            helper.setImageResource(R.id.iv_bank_account, R.mipmap.icon_card_label_person);
        } else {
            helper.setImageResource(R.id.iv_bank_account, R.mipmap.icon_card_label_corporate);
        }

    }
}
