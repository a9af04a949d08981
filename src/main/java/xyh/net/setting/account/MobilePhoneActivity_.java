/*
 * Subclass of MobilePhoneActivity that creates its preference and API objects, binds its views and
 * sets the thread each chosen method runs on. onCreate injects the fields while its own notifier
 * is current, runs the parent's onCreate, then sets the layout. The setContentView override then
 * fires onViewChanged, which binds three display views, routes back and submit clicks to onClick
 * and finally calls setupViews. requestSmsCode runs on a background thread, and loading and
 * message calls are posted to the main thread.
 */
package xyh.net.setting.account;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;

public final class MobilePhoneActivity_ extends MobilePhoneActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> objectCache = new HashMap<>();

    private void injectFields(Bundle savedInstanceState) {
        // Both objects exist before super.onCreate, so the parent's onCreate can already use
        // appConfigPref and accountApi.
        appConfigPref = new AppConfigPref_(this);
        // Attaches to injector, since onCreate makes it the current notifier before calling this
        // method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        accountApi = new ApiServiceImpl(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each view is looked up by id; any id missing from the layout leaves its field null.
        phoneLabel = finder.internalFindViewById(R.id.title_text);
        maskedPhoneView = finder.internalFindViewById(R.id.phone_hint_text);
        servicePhoneLink = finder.internalFindViewById(R.id.tip_text);
        View back = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        // The back arrow and the submit button share one onClick, which receives the clicked view.
        View submit = finder.internalFindViewById(R.id.btn_mobile_phone);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobilePhoneActivity_.this.onClick(view);
                }
            });
        }
        if (submit != null) {
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobilePhoneActivity_.this.onClick(view);
                }
            });
        }
        // setupViews runs last, after every field above has been assigned.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // This call fires onViewChanged through the override below, so views are bound only once
        // the layout exists.
        setContentView(R.layout.setting_account_phone_activity);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // Rebinding follows every content change, so fields always point at views in the current
        // layout.
        injector.notifyViewChanged(this);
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

    @Override
    void showLoading(final String msg, final  Boolean cancelOutside) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MobilePhoneActivity_.super.showLoading(msg, cancelOutside);
            }
        }, 0L);
    }

    @Override
    void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MobilePhoneActivity_.super.hideLoading();
            }
        }, 0L);
    }

    @Override
    void showMessage(final String msg, final  String status) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MobilePhoneActivity_.super.showMessage(msg, status);
            }
        }, 0L);
    }

    @Override
    public void requestSmsCode(final String timestamp) {
        // timestamp is captured as a final local, so the background task uses the value given at
        // call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MobilePhoneActivity_.super.requestSmsCode(timestamp);
                }catch (Throwable e) {
                    // Any throwable from the background run goes to the default uncaught-exception
                    // handler instead of being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread() , e);
                }
            }
        });
    }

}
