/*
 * Wires CouponActivity to its layout and threads. onCreate reads orderId from the intent and
 * creates a DriverApiImpl before super.onCreate runs. The later setContentView triggers
 * onViewChanged, which binds the recyclers and refresh layout, attaches the close and rule click
 * handlers, and calls initRefresh. showCouponRule, loadCoupons and sendCoupon are sent to
 * BackgroundExecutor. showLoading, showMessage, updateLists and finishRefresh are posted to the UI
 * thread, so the base class's background code can call them directly.
 */
package xyh.net.index.mine.coupon;

import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api2.DriverApiImpl;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

public final class CouponActivity_
        extends CouponActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier instanceInjector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectedViewSourceClasses = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is the current one only while initInjections and super.onCreate
        // run, so registerOnViewChangedListener attaches this activity to it. The previous
        // notifier is restored afterwards.
        OnViewChangedNotifier parentInjector = OnViewChangedNotifier.replaceNotifier(instanceInjector);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentInjector);
        // Goes through the override below, which calls notifyViewChanged and therefore
        // onViewChanged and initRefresh.
        setContentView(R.layout.activity_coupon);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-binds the views and runs initRefresh again on the new views.
        instanceInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        instanceInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        instanceInjector.notifyViewChanged(this);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        couponApi = new DriverApiImpl(this);
    }

    private void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            // Without this extra orderId stays null.
            if (args.containsKey("orderId")) {
                orderId = args.getString("orderId");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Keeps orderId in step when the intent is replaced. A new intent without the key leaves
        // the previous orderId unchanged.
        readIntentExtras();
    }

    @SuppressWarnings({"unchecked", "hiding"})
    @Override
    public void onViewChanged(HasViews provider) {
        couponRecycler = ((RecyclerView) provider.internalFindViewById(R.id.coupon_recycler));
        discountRecycler = ((RecyclerView) provider.internalFindViewById(R.id.zhekou_recycler));
        // Missing views come back null. The close and rule views are checked here, the recyclers
        // are checked in updateLists, and refreshLayout must be present because initRefresh uses
        // it right away.
        refreshLayout = provider.internalFindViewById(R.id.refreshLayout);
        {
            View view = provider.internalFindViewById(R.id.close);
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
            View view = provider.internalFindViewById(R.id.x_cou_rule);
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
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    void showCouponRule(final String category) {
        // Runs the base method off the UI thread. Any Throwable is passed to the default uncaught
        // exception handler instead of being dropped.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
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
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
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
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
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
        // Dialogs have to be shown on the UI thread, but callers here run in the background, so
        // the call is posted with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CouponActivity_.super.showLoading(content, cancelable);
            }
        }, 0L);
    }

    @Override
    void showMessage(final String message, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CouponActivity_.super.showMessage(message, type);
            }
        }, 0L);
    }

    @Override
    void updateLists(final List<Map<String, Object>> moneyList, final List<Map<String, Object>> discountList, final String tag) {
        // A background loadCoupons reaches the RecyclerViews and adapters only through this post,
        // because view changes belong on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CouponActivity_.super.updateLists(moneyList, discountList, tag);
            }
        }, 0L);
    }

    @Override
    public void finishRefresh(final Boolean success) {
        // The refresh indicator is a view, so it is finished on the UI thread even when
        // loadCoupons fails in the background.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CouponActivity_.super.finishRefresh(success);
            }
        }, 0L);
    }
}
