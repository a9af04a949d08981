/*
 * Renders the user's own coupons. Discount coupons show the discount figure under a fixed label.
 * Other coupons show a tidied title, the money amount and a minimum-spend line. As in the coupon
 * list, each map's "isOpen" flag controls the rule section and is flipped in place by tapping the
 * rule row, followed by a full redraw; use-button taps go to the host's child-click listener.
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
 * 我的优惠券
 */
public class MineCouponAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private DecimalFormat decimalFormat;

    public MineCouponAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId, data);
        decimalFormat = new DecimalFormat("###################.###########");
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.tv_coupon_des, item.get("useRule") + "");
        // "type" must parse as an integer; 1 selects the discount layout, and any other value gets
        // the money layout.
        if (Integer.parseInt("" + item.get("type")) == 1) {//折扣类型
            helper.setText(R.id.tv_coupon_money, item.get("discount") + "");
            helper.setText(R.id.tv_coupon_name, "折扣券");
            helper.getView(R.id.tv_coupon_discount).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_rmb).setVisibility(View.GONE);
            helper.getView(R.id.tv_coupon_type).setVisibility(View.GONE);
        } else {
            String title = item.get("title") + "";
            //title 中的“优惠券”替换为空格，不显示出来
            if (title.contains("优惠券")) {
                // Every occurrence is replaced by a single space; the search text holds no regex
                // metacharacters, so replaceAll matches it literally.
                helper.setText(R.id.tv_coupon_name, title.replaceAll("优惠券", " "));
            } else {
                helper.setText(R.id.tv_coupon_name, item.get("title") + "");
            }

            helper.getView(R.id.tv_coupon_discount).setVisibility(View.GONE);
            helper.getView(R.id.tv_rmb).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_coupon_type).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_coupon_money, decimalFormat.format(item.get("money")) + "");
            // With sufficeMoney of 100.0 this reads "满100可用", because trailing zeros are dropped.
            helper.setText(R.id.tv_coupon_type, "满" + decimalFormat.format(item.get("sufficeMoney")) + "可用");
        }

        // The item must carry a Boolean "isOpen"; a missing key fails on unboxing.
        if ((boolean) item.get("isOpen")) {
            helper.setImageResource(R.id.iv_open, R.drawable.icon_unfold_coupon_top);
            helper.getView(R.id.ll_coupon_rule_des).setVisibility(View.VISIBLE);
        } else {
            helper.setImageResource(R.id.iv_open, R.drawable.icon_unfold_coupon_down);
            helper.getView(R.id.ll_coupon_rule_des).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_im_used);
        // The lambda captures this bind's item and notifyDataSetChanged reruns convert, which
        // swaps the arrow icon and the rule block.
        helper.getView(R.id.ll_used_rule).setOnClickListener(view -> {
            if (!(boolean) item.get("isOpen")) {
                item.put("isOpen", true);
                notifyDataSetChanged();
            } else {
                item.put("isOpen", false);
                notifyDataSetChanged();
            }
        });
    }
}
