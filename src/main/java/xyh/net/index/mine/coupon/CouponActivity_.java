package xyh.net.index.mine.coupon;

import ae.c_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.DriverApiImpl_;

import xyh.net.R;

/**
 * Injects views and the API client, and moves network calls to a background task and UI calls to
 * the main thread by overriding the base methods.
 */
public final class CouponActivity_
        extends CouponActivity
        implements ae.a_2, ae.b_2 {

    private final c_2 instanceInjector = new c_2();
    private final Map<Class<?>, Object> injectedViewSourceClasses = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that orderId and couponApi are set before any
        // base lifecycle code uses them; the previous injector is restored afterwards.
        c_2 parentInjector = c_2.c(instanceInjector);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(parentInjector);
        setContentView(R.layout.activity_coupon);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant triggers view binding, so fields are bound whichever
        // overload is used.
        instanceInjector.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        instanceInjector.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        instanceInjector.a(this);
    }

    private void initInjections(Bundle savedInstanceState) {
        c_2.b(this);
        // orderId is read from extras only when the key exists; without it, orderId stays null and
        // the list opens the main screen instead of sending.
        readIntentExtras();
        couponApi = new DriverApiImpl_(this);
    }

    private void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            if (args.containsKey("orderId")) {
                orderId = args.getString("orderId");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // A replacement intent re-reads the extras, so orderId follows the latest intent.
        super.setIntent(intent);
        readIntentExtras();
    }

    @SuppressWarnings({"unchecked", "hiding"})
    @Override
    public void T(ae.a_2 provider) {
        couponRecycler = ((RecyclerView) provider.e(R.id.coupon_recycler));
        discountRecycler = ((RecyclerView) provider.e(R.id.zhekou_recycler));
        refreshLayout = ((SmartRefreshLayout) provider.e(R.id.refreshLayout));
        {
            View view = provider.e(R.id.close);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        closeActivity();
                    }
                });
            }
        }
        {
            View view = provider.e(R.id.x_cou_rule);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onRuleClick();
                    }
                });
            }
        }
        initRefresh();
    }

    @SuppressWarnings({"unchecked", "hiding"})
    @Override
    public <T extends View> T e(int id) {
        return (T) findViewById(id);
    }

    @Override
    void showCouponRule(final String category) {
        // Runs the network call off the main thread. Any throwable is forwarded to the default
        // uncaught handler instead of being dropped.
        zd.a_2.e(new zd.a_2.b_2("", 0L, "") {

            @Override
            public void g() {
                try {
                    CouponActivity_.super.showCouponRule(category);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadCoupons(final String tag) {
        zd.a_2.e(new zd.a_2.b_2("", 0L, "") {

            @Override
            public void g() {
                try {
                    CouponActivity_.super.loadCoupons(tag);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendCoupon(final String orderId, final String couponId) {
        zd.a_2.e(new zd.a_2.b_2("", 0L, "") {

            @Override
            public void g() {
                try {
                    CouponActivity_.super.sendCoupon(orderId, couponId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showLoading(final String content, final Boolean cancelable) {
        // UI calls are posted to the main thread with no delay, so the background methods can call
        // them directly.
        zd.b_2.d("", new Runnable() {
            @Override
            public void run() {
                CouponActivity_.super.showLoading(content, cancelable);
            }
        }, 0L);
    }

    @Override
    void showMessage(final String message, final String type) {
        zd.b_2.d("", new Runnable() {
            @Override
            public void run() {
                CouponActivity_.super.showMessage(message, type);
            }
        }, 0L);
    }

    @Override
    void updateLists(final List<Map<String, Object>> moneyList, final List<Map<String, Object>> discountList, final String tag) {
        zd.b_2.d("", new Runnable() {
            @Override
            public void run() {
                CouponActivity_.super.updateLists(moneyList, discountList, tag);
            }
        }, 0L);
    }

    @Override
    public void finishRefresh(final Boolean success) {
        zd.b_2.d("", new Runnable() {
            @Override
            public void run() {
                CouponActivity_.super.finishRefresh(success);
            }
        }, 0L);
    }
}
