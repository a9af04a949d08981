/*
 * Extends AddDriverActivity to wire up its add driver form. Before the superclass is created, it
 * registers for view binding and creates the HttpDriverApi instance. Setting the layout then binds
 * the title, phone and name fields, routes commit clicks to validateAndSubmit and back clicks to
 * close, and finally calls initView. addDriver runs on a background thread, while showLoading and
 * showToast are sent to the UI thread.
 */
package xyh.net.index.order.arrange;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.driver.api.HttpDriverApi;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.BackgroundExecutor;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;

public final class AddDriverActivity_ extends AddDriverActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<>();

    private void initPresenter(Bundle savedInstanceState) {
        // Bind views once the content view has been set
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // api is created before super.onCreate, so it is already available while the superclass's
        // onCreate runs.
        this.api = new HttpDriverApi(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public void onViewChanged(HasViews view) {
        this.titleView = view.internalFindViewById(R.id.title);
        this.phoneEdit = view.internalFindViewById(R.id.driver_phone);
        this.nameEdit = view.internalFindViewById(R.id.driver_name);
        View commit = view.internalFindViewById(R.id.commit);
        View back = view.internalFindViewById(R.id.back);
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AddDriverActivity_.this.validateAndSubmit();
                }
            });
        }
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AddDriverActivity_.this.close();
                }
            });
        }
        // initView runs after the fields above are assigned, and again after each later
        // setContentView.
        this.initView();
    }

    /**
     * Runs the superclass addDriver on a BackgroundExecutor thread and returns at once. Any
     * Throwable is handed to the default uncaught exception handler rather than passed back to the
     * caller.
     */
    public void addDriver() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AddDriverActivity_.super.addDriver();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * Posts the superclass showLoading to the UI thread, so code running on a background thread,
     * such as addDriver, can call it.
     */
    void showLoading(final String text, final Boolean cancel) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                AddDriverActivity_.super.showLoading(text, cancel);
            }
        } , 0);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's injector current while the superclass is created
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        initPresenter(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.add_driver_layout);
    }

    /**
     * Uses the same UI thread hand-off as showLoading, here for the superclass showToast.
     */
    void showToast(final String text, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                AddDriverActivity_.super.showToast(text, type);
            }
        } , 0);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }
}
