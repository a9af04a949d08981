/*
 * Subclass of NewPhoneActivity that creates its API object, binds the phone input and next button
 * and sets the thread each chosen method runs on. onCreate registers on its own notifier, runs the
 * parent's onCreate, then sets the layout. The setContentView override then fires onViewChanged,
 * which binds views, routes back and next clicks to onClick and calls addInputWatcher.
 * submitNewPhone runs on a background thread. Loading, message and registered-phone dialog calls
 * are posted to the main thread, so the background submission can call them.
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

public final class NewPhoneActivity_ extends NewPhoneActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> objectCache = new HashMap<>();

    private void injectFields(Bundle savedInstanceState) {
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
        phoneInput = finder.internalFindViewById(R.id.phone_input);
        // nextButton is both a field and the click target below, so both always refer to the same
        // view.
        nextButton = finder.internalFindViewById(R.id.btn_next_step);
        View back = finder.internalFindViewById(R.id.backw);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewPhoneActivity_.this.onClick(view);
                }
            });
        }
        // Reuses the field just bound instead of a second lookup; it is null when the layout lacks
        // btn_next_step, and then no listener is set.
        View viewById = nextButton;
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewPhoneActivity_.this.onClick(view);
                }
            });
        }
        // addInputWatcher runs after phoneInput and nextButton are set; called before
        // onViewChanged it would see null fields.
        addInputWatcher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Fires onViewChanged through the override below, which binds the views and adds the input
        // watcher.
        setContentView(R.layout.setting_account_phone_new_activity);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // Any later content change rebinds the fields and adds a fresh input watcher to the new
        // views.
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
                NewPhoneActivity_.super.showLoading(msg, cancelOutside);
            }
        }, 0L);
    }

    @Override
    void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                NewPhoneActivity_.super.hideLoading();
            }
        }, 0L);
    }

    @Override
    void showMessage(final String msg, final  String status) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                NewPhoneActivity_.super.showMessage(msg, status);
            }
        }, 0L);
    }

    @Override
    public void submitNewPhone(final String timestamp) {
        // Returns at once; the parent's submission runs on a background thread with the timestamp
        // captured at call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NewPhoneActivity_.super.submitNewPhone(timestamp);
                }catch (Throwable e) {
                    // Throwables go to the default uncaught-exception handler instead of being
                    // dropped by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread() , e);
                }
            }
        });
    }

    @Override
    public void showPhoneRegisteredDialog(final String msg) {
        // Can be called from the background submission, since the parent's dialog code is always
        // run on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                NewPhoneActivity_.super.showPhoneRegisteredDialog(msg);
            }
        }, 0L);
    }

}
