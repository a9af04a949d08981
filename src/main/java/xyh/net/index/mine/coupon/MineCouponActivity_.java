/*
 * Extends MineCouponActivity to wire it for the AndroidAnnotations runtime. During creation it
 * reads the orderId extra and builds the coupon API client. Setting the layout then binds the tab,
 * pager, title and subtitle views, attaches click handlers and calls initViews. It also moves
 * showCouponRule onto a background executor and showMessage onto the UI thread.
 */
package xyh.net.index.mine.coupon;

import xyh.net.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import api2.DriverApiImpl;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineCouponActivity_ extends MineCouponActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * This runs before super.onCreate, so orderId and couponApi are already set when the parent's
     * onCreate executes. The registration attaches this activity to whichever notifier is current,
     * which onCreate has just made the private injector.
     */
    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readIntentExtras();
        couponApi = new DriverApiImpl(this);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // If there are no extras or no orderId key, orderId keeps whatever value it already had
        // rather than being reset.
        if (extras_ != null) {
            if (extras_.containsKey("orderId")) {
                orderId = extras_.getString("orderId");
            }
        }
    }

    /**
     * This is reached through the injector on every setContentView overload, so views are re-bound
     * and listeners re-attached each time. A view id missing from the layout yields null, hence
     * the checks. initViews runs last so the fields are bound first.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tabLayout = hasViews.internalFindViewById(xyh.net.index.R.id.tab_layout);
        viewPager = hasViews.internalFindViewById(xyh.net.index.R.id.view_pager);
        titleText = hasViews.internalFindViewById(R.id.tv_toolbar_title);
        subtitleText = hasViews.internalFindViewById(xyh.net.index.R.id.subtitle_text);
        View viewBack = hasViews.internalFindViewById(xyh.net.index.R.id.view_back);
        if (viewBack != null) {
            viewBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    closeActivity();
                }
            });
        }
        if (subtitleText != null) {
            subtitleText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRuleClick();
                }
            });
        }
        this.initViews();
    }

    // Runs the parent implementation on a background thread.
    @Override
    void showCouponRule(final String category) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    MineCouponActivity_.super.showCouponRule(category);
                } catch (Throwable e) {
                    // Any Throwable from the parent method is passed to the default uncaught
                    // exception handler, so it is reported as on any other thread instead of
                    // staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers only initComponents and super.onCreate; the previous notifier is
        // restored before the layout is inflated.
        OnViewChangedNotifier previous_ = OnViewChangedNotifier.replaceNotifier(injector);
        this.initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous_);
        this.setContentView(R.layout.activity_mine_coupon);
    }

    // Runs the parent implementation on the UI thread.
    @Override
    void showMessage(final String message, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MineCouponActivity_.super.showMessage(message, type);
            }
        }, 0);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reading the extras lets orderId follow a later intent, though a missing key keeps the
        // old value.
        this.readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }
}
