/*
 * Subclass of CancelAuditActivity that creates its API object, binds the commit button to onRetry
 * and moves work between threads. onCreate registers the activity on its own notifier and runs the
 * parent's onCreate. It then sets the layout, so the setContentView override fires onViewChanged.
 * completeCancellation runs the parent's logic on a background thread, while hideLoading and
 * showToast post the parent's versions to the main thread.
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

public final class CancelAuditActivity_ extends CancelAuditActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> objectCache = new HashMap<>();

    private void injectFields(Bundle savedInstanceState) {
        // This attaches to injector only because onCreate installs it as the current notifier just
        // before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the parent's onCreate can already use accountApi.
        accountApi = new ApiServiceImpl(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The commit button triggers onRetry, not a shared onClick; if the layout lacks it, no
        // listener is set and nothing throws.
        View retry = finder.internalFindViewById(R.id.commit);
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
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView, which notifies injector directly and so no longer needs
        // the static current notifier.
        OnViewChangedNotifier.replaceNotifier(previous);
        // Triggers notifyViewChanged via the overridden setContentView, which binds the retry button.
        setContentView(R.layout.setting_account_cancelaudit_activity);
    }

    @Override
    public void setContentView(int resId) {
        // Any later setContentView call binds the commit button found in the new content.
        super.setContentView(resId);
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
    void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                CancelAuditActivity_.super.hideLoading();
            }
        }, 0L);
    }

    @Override
    public void completeCancellation() {
        // Returns at once; the parent's cancellation runs off the main thread, and hideLoading and
        // showToast post back to it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CancelAuditActivity_.super.completeCancellation();
                }catch (Throwable e) {
                    // Throwables from the background run go to the default uncaught-exception
                    // handler instead of vanishing in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread() , e);
                }
            }
        });
    }

    @Override
    void showToast(final String msg, final  String type) {
        // Message and type pass through unchanged; only the thread the parent's code runs on
        // changes.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                CancelAuditActivity_.super.showToast(msg, type);
            }
        }, 0L);
    }
}
