package xyh.net.setting.account;

import views.ActivityInjector;
import views.ViewBinder;
import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import executor.TaskExecutor;
import executor.ThreadUtils;
import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;

/**
 * Subclass that wires fields, views and thread hops around MobilePhoneActivity.
 */
public final class MobilePhoneActivity_ extends MobilePhoneActivity implements ViewFinder, ViewBinder {
    private final ActivityInjector injector = new ActivityInjector();
    private final Map<Class<?>, Object> objectCache = new HashMap<>();

    /**
     * appConfigPref and accountApi must exist before super.onCreate, which runs right after this.
     */
    private void injectFields(Bundle savedInstanceState) {
        appConfigPref = new AppConfigPref_(this);
        ActivityInjector.inject(this);
        accountApi = new ApiServiceImpl(this);
    }

    @Override
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        titleText = finder.findView(R.id.title_text);
        hintText = finder.findView(R.id.phone_hint_text);
        tipText = finder.findView(R.id.tip_text);
        // Back and submit share the base onClick, which has to tell them apart by view id.
        View back = finder.findView(R.id.back_layout);
        View submit = finder.findView(R.id.submit);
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
        // Called after all view fields are assigned, so initViews may use titleText, hintText and
        // tipText.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector is current only during injection and super.onCreate; the previous one is
        // restored afterward.
        ActivityInjector previous = ActivityInjector.swap(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.swap(previous);
        setContentView(R.layout.setting_account_phone_activity);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        injector.injectViews(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.injectViews(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.injectViews(this);
    }

    @Override
    void saveResult(final String resultInitValue, final  Boolean formSendResult) {
        // Result handling is posted for a later run, so callers return before the base method
        // executes.
        ThreadUtils.post("", new Runnable() {
            public void run() {
                MobilePhoneActivity_.super.saveResult(resultInitValue, formSendResult);
            }
        }, 0L);
    }

    @Override
    void sendCode() {
        // sendCode is posted rather than run inline, so it never executes during the caller's own
        // stack.
        ThreadUtils.post("", new Runnable() {
            public void run() {
                MobilePhoneActivity_.super.sendCode();
            }
        }, 0L);
    }

    @Override
    void showPhoneResult(final String msg, final  String type) {
        ThreadUtils.post("", new Runnable() {
            public void run() {
                MobilePhoneActivity_.super.showPhoneResult(msg, type);
            }
        }, 0L);
    }

    @Override
    public void verifyPhone(final String phone) {
        // verifyPhone runs in the background; a throwable is passed to the default uncaught
        // handler.
        TaskExecutor.execute(new TaskExecutor.Task("", 0L, "") {
            @Override
            public void run() {
                try {
                    MobilePhoneActivity_.super.verifyPhone(phone);
                }catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread() , e);
                }
            }
        });
    }

}
