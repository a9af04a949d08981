/*
 * Binds each coupon map to one row: company, rule text, optional time hints, and an amount laid
 * out by coupon type, discount or money-off. A per-item "isOpen" flag kept in the map decides
 * whether the rule detail block is expanded. Tapping the rule row flips that flag and redraws the
 * list, so the expanded state lives in the data rather than in the view. Taps on the use button
 * reach the host through the base adapter's child-click listener.
 */
package xyh.net.index.mine.coupon.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import xyh.net.R;

/**
 * 优惠券列表
 */
public class CouponAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private List<Map<String, Object>> mData;
    private boolean isOpen = false;
    private DecimalFormat decimalFormat;

    public CouponAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
        mData = data;
        // The pattern has no grouping and drops trailing zeros, keeping up to eleven fraction
        // digits, so 20.0 shows as "20" and 12.50 as "12.5".
        decimalFormat = new DecimalFormat("###################.###########");
    }

    @Override
    protected void convert(BaseViewHolder helper, final Map<String, Object> item) {
        // Appending "" turns a missing key into the text "null" instead of throwing.
        helper.setText(R.id.tv_company_name, item.get("companyName") + "");
        helper.setText(R.id.tv_coupon_des, item.get("useRule") + "");

        helper.setText(R.id.tv_coupon_type, item.get("typeStr") + "");
//jointTimeStr 不为空时显示可用时间
        if (item.get("jointTimeStr") != null && !"".equals(item.get("jointTimeStr"))) {
            helper.setVisible(R.id.tv_coupon_time, true);
            helper.setText(R.id.tv_coupon_time, "(" + item.get("jointTimeStr") + ")");
        } else {
            helper.setVisible(R.id.tv_coupon_time, false);
        }
//        showString 不为空时显示剩余可用时间
        if (item.get("showString") != null && !"".equals(item.get("showString"))) {
            helper.setVisible(R.id.tv_coupon_remain_time, true);
            helper.setText(R.id.tv_coupon_remain_time, "(" + item.get("showString") + ")");
        } else {
            helper.setVisible(R.id.tv_coupon_remain_time, false);
        }
        // "type" must read as a plain integer, where 1 means discount; a value such as "1.0" makes
        // parseInt throw NumberFormatException.
        if (Integer.parseInt("" + item.get("type")) == 1) {//折扣类型
            helper.setVisible(R.id.tv_coupon_discount, true);
            helper.setVisible(R.id.tv_rmb, false);
            helper.setText(R.id.tv_coupon_money, item.get("discount") + "");
            helper.setText(R.id.tv_coupon_type, "折扣券");
        } else {
            helper.setVisible(R.id.tv_coupon_discount, false);
            helper.setVisible(R.id.tv_rmb, true);
            // DecimalFormat.format needs a Number here; an amount stored as a string throws
            // IllegalArgumentException.
            helper.setText(R.id.tv_coupon_money, decimalFormat.format(item.get("money")) + "");
            helper.setText(R.id.tv_coupon_type, "满" + decimalFormat.format(item.get("sufficeMoney")) + "可用");
        }

        // The cast unboxes "isOpen", so every item needs a Boolean under that key before it is
        // bound.
        if ((boolean) item.get("isOpen")) {
            helper.setImageResource(R.id.iv_open, R.drawable.icon_coupon_top);
            helper.getView(R.id.ll_coupon_rule_des).setVisibility(View.VISIBLE);
        } else {
            helper.setImageResource(R.id.iv_open, R.drawable.icon_coupon_down);
            helper.getView(R.id.ll_coupon_rule_des).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_im_used);
        // Set again on every bind, so a recycled row toggles the map it currently shows.
        helper.getView(R.id.ll_used_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(boolean) item.get("isOpen")) {
                    item.put("isOpen", true);
                    notifyDataSetChanged();
                } else {
                    item.put("isOpen", false);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
