/*
 * Wraps the activity so that its setup, view lookup and threading are wired around the
 * superclass's logic. onCreate builds the helper objects and reads the intent extras before the
 * superclass's onCreate runs. Every setContentView overload then runs the injector against this
 * activity. Network-style work (loadVehicles, submitOrder) is moved onto BackgroundExecutor background
 * tasks. UI-facing methods are deferred through UiThreadExecutor.runTask, so each superclass body runs
 * as its own posted task rather than inline in the caller.
 */
package xyh.net.index.order.arrange;

import xyh.net.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.driver.api.HttpDriverApi;

import xyh.net.index.order.bean.VehiclePre_;

public final class ArrangeVehicleActivity_
    extends ArrangeVehicleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity injector. onCreate installs it as the current one for the duration of setup,
     * and every setContentView overload runs it after the layout changes.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object> ();

    /**
     * Runs before super.onCreate, so vehiclePre, the extras-derived fields and api already exist
     * when the superclass's onCreate executes. api is created last, after binding and extras
     * reading.
     */
    private void initComponents(Bundle bundle) {
        vehiclePre = new VehiclePre_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        api = new HttpDriverApi(this);
    }

    /**
     * With no extras bundle nothing changes, and a missing key leaves the existing field value
     * untouched. setIntent calls this again, so orderId and actionType follow a new intent.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            if (bundle.containsKey("id")) {
                orderId = bundle.getString("id");
            }
            if (bundle.containsKey("type")) {
                actionType = bundle.getString("type");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews viewfinder) {
        // Each click target is null-checked before a listener is attached, so a layout lacking one
        // of these ids does not crash here. initView and setItemClickListener run last, after all
        // view fields have been assigned.
        titleView = (TextView) viewfinder.internalFindViewById(R.id.tv_toolbar_title);
        addButton = (TextView) viewfinder.internalFindViewById(R.id.tv_toolbar_right_text);
        vehicleList = viewfinder.internalFindViewById(R.id.rv_list);
        vehicleContainer = viewfinder.internalFindViewById(R.id.ll_confirm_car);
        statusText = (TextView) viewfinder.internalFindViewById(R.id.tv_arrange_vehicle);
        View view = viewfinder.internalFindViewById(R.id.iv_toolbar_left_back);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showExitDialog();
                }
            });
        }
        if (addButton != null) {
            addButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addVehicleButton();
                }
            });
        }
        if (statusText != null) {
            statusText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mainDriver();
                }
            });
        }
        initView();
        setItemClickListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swap in this activity's injector during setup, then restore the previous one
        OnViewChangedNotifier activityinjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initComponents(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(activityinjector);
        // Runs after the previous injector is restored; the setContentView override still injects
        // with this activity's own viewInjector field.
        setContentView(R.layout.activity_arrange_vehicle);
    }

    @Override
    void loadVehicles() {
        // Runs the superclass body on a BackgroundExecutor task, so this method returns before loading
        // finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ArrangeVehicleActivity_.super.loadVehicles();
                } catch (Throwable throwable) {
                    // The worker thread has no caller to rethrow to, so any failure is handed to
                    // the default uncaught-exception handler instead of being dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    @Override
    public void refreshStatus() {
        // The superclass body is posted with zero delay rather than executed inline; the same
        // pattern wraps showLoading, hideLoading, showToast, showEmptyView and setVehicleData
        // below.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ArrangeVehicleActivity_.super.refreshStatus();
            }
        }
        , 0L);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    void showLoading(String text, Boolean cancel) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ArrangeVehicleActivity_.super.showLoading(text, cancel);
            }
        }
        , 0L);
    }

    @Override
    void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ArrangeVehicleActivity_.super.hideLoading();
            }
        }
        , 0L);
    }

    @Override
    void showToast(String text, String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ArrangeVehicleActivity_.super.showToast(text, type);
            }
        }
        , 0L);
    }

    @Override
    public void showEmptyView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ArrangeVehicleActivity_.super.showEmptyView();
            }
        }
        , 0L);
    }

    @Override
    public void setVehicleData(List<Map<String, Object>> list) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The list reference is captured and read when the posted task runs, not copied at
                // call time.
                ArrangeVehicleActivity_.super.setVehicleData(list);
            }
        }
        , 0L);
    }

    @Override
    void submitOrder() {
        // Same background pattern as loadVehicles: the submit body runs on a BackgroundExecutor task,
        // and any Throwable goes to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ArrangeVehicleActivity_.super.submitOrder();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        // Each setContentView overload re-runs the injector after the new content is set,
        // whichever form the layout takes.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }
}
