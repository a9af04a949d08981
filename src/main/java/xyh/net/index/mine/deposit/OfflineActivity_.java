/*
 * Extends OfflineActivity to bind its views and API client for the AndroidAnnotations runtime, and
 * to pin three parent methods to fixed threads. Creation swaps in a private notifier while the API
 * client is built and the parent's onCreate runs, then restores the old notifier and sets the
 * layout. Setting the layout triggers onViewChanged, which binds the views and the two account
 * edit fields, attaches click handlers and calls initTitle. showLoading and showToast are posted
 * to the UI thread, and submit returns at once while the parent's submit runs on a background
 * thread.
 */
package xyh.net.index.mine.deposit;

import xyh.net.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.driver.api2.DriverApiClient;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OfflineActivity_ extends OfflineActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> instanceMap = new HashMap<Class<?>, Object>();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * No intent extras are read here. Only api is created, and since this runs before
     * super.onCreate, the client is ready when the parent's onCreate runs.
     */
    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        api = new DriverApiClient(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = hasViews.internalFindViewById(xyh.net.index.R.id.container);
        titleText = hasViews.internalFindViewById(R.id.my_toolbar_textView_title);
        rootView = hasViews.internalFindViewById(xyh.net.index.R.id.ly_root);
        copyButton = hasViews.internalFindViewById(xyh.net.index.R.id.button_copy);
        accountNameEdit = hasViews.internalFindViewById(xyh.net.index.R.id.edit_account_name);
        accountNumberEdit = hasViews.internalFindViewById(xyh.net.index.R.id.edit_account_number);
        submitButton = hasViews.internalFindViewById(xyh.net.index.R.id.button_submit);
        // Clicks on the root view close the activity. Clicks handled by clickable children, such
        // as the two buttons, are not passed up to it.
        if(rootView!=null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeActivity();
                }
            });
        }
        if(copyButton!=null) {
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyAccountInfo();
                }
            });
        }
        // The button goes through validateAndSubmit rather than calling the threaded submit
        // override directly.
        if(submitButton!=null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validateAndSubmit();
                }
            });
        }
        // initTitle runs after every field above is assigned, and again on each later
        // setContentView call.
        this.initTitle();
    }

    // Runs the parent implementation on the UI thread.
    @Override
    void showLoading(final String text, final Boolean cancelable) {
        // Posting to the UI thread lets this be called from a background thread without touching
        // views off the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                OfflineActivity_.super.showLoading(text, cancelable);
            }
        }, 0);
    }

    // Runs the parent implementation on the UI thread.
    @Override
    void showToast(final String text, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                OfflineActivity_.super.showToast(text, type);
            }
        }, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous_ = OnViewChangedNotifier.replaceNotifier(injector);
        this.initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous_);
        this.setContentView(R.layout.activity_pay_xianxia);
    }

    // Runs the parent implementation on a background thread.
    @Override
    void submit() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    OfflineActivity_.super.submit();
                } catch (Throwable e) {
                    // Any Throwable from the parent submit goes to the default uncaught exception
                    // handler instead of being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Every setContentView overload notifies the injector after the parent sets the content, so
     * the view fields are bound only once views exist.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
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
}
