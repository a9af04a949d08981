/*
 * Hosts two MineCouponFragment pages in a ViewPager linked to a SlidingTabLayout whose titles come
 * from the coupon_title_array resource. A rule link fetches an article URL from DriverApi and
 * opens it in WebViewActivity_. initViews builds the pages and attaches the pager and tabs, and
 * then the page listener restyles the tab titles on each page change.
 */
package xyh.net.index.mine.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import api2.DriverApi;

import app.dialog.DialogUtils;

import xyh.net.index.mine.coupon.MineCouponFragment;

import pager.TabPagerAdapter;

import xyh.net.utils.webview.ebean.WebInfo;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.utils.webview.activity.WebViewActivity_;

public class MineCouponActivity extends BaseActivity {

    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    TextView titleText, subtitleText;

    String orderId;

    DriverApi couponApi;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;

    public void closeActivity() {
        finish();
    }

    public void onRuleClick() {
        showCouponRule("driverCouponRule");
    }

    /**
     * A null or false success shows msg as a warning, and any exception shows the fixed network
     * error text. Missing msg or url values become the text null.
     */
    void showCouponRule(String category) {
        try {
            Map<String, Object> ruleResult = couponApi.getArticleManagement(category);
            String msg = "" + ruleResult.get("msg");
            Boolean success = (Boolean) ruleResult.get("success");
            String url = "" + ruleResult.get("url");
            if (success != null && success) {
                Intent i = new Intent(this, WebViewActivity_.class);
                i.putExtra("webInfo", new WebInfo("优惠券说明", url));
                startActivity(i);
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            showMessage("网络请求错误", "WARNING");
        }
    }

    public void initViews(){
        titleText.setText("优惠券");
        subtitleText.setText("优惠券说明");
        // Titles come from the resource, but the loop below always builds two pages, so titles and
        // pages line up only when the array has two entries.
        titles = Arrays.asList(getResources().getStringArray(R.array.coupon_title_array));

        fragments = new ArrayList<>();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        for (int i = 0; i < 2; i++) {
            Bundle bundle = new Bundle();
            // Each page gets its index as type (0, then 1) and the same orderId, which may be
            // null.
            bundle.putInt("type", i);
            bundle.putString("orderId", orderId);
            Fragment fragment = MineCouponFragment.newInstance(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
        // The page listener is added after this, so the first tab's bold style is set here by
        // hand.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        setupPageListener();
    }

    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int position) {
                // Loops over every title. Example: with position 1, tab 0 turns #666666 and plain,
                // and tab 1 turns #333333 and bold.
                for (int i = 0; i < titles.size(); i++) {
                    TextView titleView = tabLayout.getTitleView(i);
                    if (position != i) {
                        titleView.setTextColor(Color.parseColor("#666666"));
                        titleView.getPaint().setFakeBoldText(false);
                    } else {
                        titleView.setTextColor(Color.parseColor("#333333"));
                        titleView.getPaint().setFakeBoldText(true);
                    }
                }
            }
        });
    }

    /**
     * Passes the type string through to DialogUtils as given, such as the WARNING used above.
     */
    void showMessage(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }
}
