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

/**
 * Subclass that wires fields, views and thread hops around CancelAuditActivity.
 */
public final class CancelAuditActivity_ extends CancelAuditActivity implements ViewFinder, ViewBinder {
    private final ActivityInjector injector = new ActivityInjector();
    private final Map<Class<?>, Object> objectCache = new HashMap<>();

    /**
     * Runs before super.onCreate so accountApi is set when the base onCreate runs.
     */
    private void injectFields(Bundle savedInstanceState) {
        ActivityInjector.inject(this);
        accountApi = new ApiServiceImpl(this);
    }

    @Override
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        // The commit id is routed to onRetry rather than a generic click handler.
        View retry = finder.findView(R.id.commit);
        if (retry != null) {
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CancelAuditActivity_.this.onRetry();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's injector only for field injection and super.onCreate, then
        // restore the previous one.
        ActivityInjector previous = ActivityInjector.swap(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.swap(previous);
        // Triggers injectViews via the overridden setContentView, which binds the retry button.
        setContentView(R.layout.setting_account_cancelaudit_activity);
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
    void hideLoading() {
        ThreadUtils.post("", new Runnable() {
            public void run() {
                CancelAuditActivity_.super.hideLoading();
            }
        }, 0L);
    }

    @Override
    public void completeCancellation() {
        // completeCancellation always runs off the calling thread; errors are handed to the
        // default uncaught handler instead of being swallowed.
        TaskExecutor.execute(new TaskExecutor.Task("", 0L, "") {
            @Override
            public void run() {
                try {
                    CancelAuditActivity_.super.completeCancellation();
                }catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread() , e);
                }
            }
        });
    }

    @Override
    void showToast(final String msg, final  String type) {
        ThreadUtils.post("", new Runnable() {
            public void run() {
                CancelAuditActivity_.super.showToast(msg, type);
            }
        }, 0L);
    }
}
