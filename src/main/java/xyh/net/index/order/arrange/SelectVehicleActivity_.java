/*
 * Completes SelectVehicleActivity by building its dependencies, reading the launch extras, binding
 * views and click handlers, and moving chosen methods onto the right thread. In onCreate the
 * activity registers itself on its own notifier, creates the preference helper and HTTP API, reads
 * extras, runs the superclass onCreate, and then sets the layout. Setting the layout fires
 * onViewChanged, which looks up the views and attaches listeners before initViews and
 * bindListeners run. loadCars and loadCarSeats run the superclass code on a background executor,
 * while the list, seat, toast and button overrides run the superclass code on the UI thread.
 */
package xyh.net.index.order.arrange;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.driver.api.HttpDriverApi;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import xyh.net.R;
import xyh.net.index.order.bean.VehiclePre_;

public final class SelectVehicleActivity_ extends SelectVehicleActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity as a view-change listener; every setContentView override fires it, so
     * the view fields are looked up again.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    // The mapping to provide current activity's component.
    private final Map<Class<?>, Object> components = new HashMap<>();

    /**
     * Must run while lifecycleHelper is the active notifier, because the registration call adds
     * this activity to whichever notifier is current; otherwise setContentView would not reach
     * onViewChanged.
     */
    private void initDependencies(Bundle saveInstanceStates) {
        passengerPre = new VehiclePre_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        readIntentExtras();

        carApi = new HttpDriverApi(this);
    }

    /**
     * A missing bundle or key leaves the field's earlier value in place, so after setIntent a key
     * absent from the new intent keeps the old value.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("id")) {
                this.ownerId = extras.getString("id");
            }
            if (extras.containsKey("carNumbers")) {
                this.tenantId = extras.getString("carNumbers");
            }
        }
    }

    @Override
    public void loadCars(final String action) {
        // Runs the superclass request off the main thread; any Throwable goes to the default
        // uncaught-exception handler instead of escaping the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SelectVehicleActivity_.super.loadCars(action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void loadCarSeats() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SelectVehicleActivity_.super.loadCarSeats();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateConfirmButton() {
        // Posts the superclass call to the UI thread with no delay, so it may touch views even
        // when called from a background task; the overrides below follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SelectVehicleActivity_.super.updateConfirmButton();
            }
        }, 0);
    }

    @Override
    void showToast(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SelectVehicleActivity_.super.showToast(msg, type);
            }
        }, 0);
    }

    @Override
    public void handleCarList(final java.util.List<java.util.Map<String, Object>> carList, final String action) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SelectVehicleActivity_.super.handleCarList(carList, action);
            }
        }, 0);
    }

    @Override
    public void finishListLoad(final java.lang.Boolean success, final java.util.Map<String, Object> data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SelectVehicleActivity_.super.finishListLoad(success, data);
            }
        }, 0);
    }

    @Override
    public void finishRefresh(final java.lang.Boolean success) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SelectVehicleActivity_.super.finishRefresh(success);
            }
        }, 0);
    }

    @Override
    public void parseCarSeats(final java.util.Map<String, Object> data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SelectVehicleActivity_.super.parseCarSeats(data);
            }
        }, 0);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // All fields are assigned before any listener is attached, so initViews and the click
        // handlers can use them.
        titleText = finder.internalFindViewById(R.id.title_text);
        addText = finder.internalFindViewById(R.id.add_text);
        refreshLayout = finder.internalFindViewById(R.id.refreshLayout);
        carListView = finder.internalFindViewById(R.id.car_list_view);
        selectedListView = finder.internalFindViewById(R.id.selected_list_view);
        filterAnchor = finder.internalFindViewById(R.id.filter_anchor);
        maskView = finder.internalFindViewById(R.id.mask_view);
        confirmButton = finder.internalFindViewById(R.id.confirm_button);
        searchInput = finder.internalFindViewById(R.id.search_input);
        // Kept as locals because they are used only to attach click handlers.
        View backView = finder.internalFindViewById(R.id.back_view);
        View retryButton = finder.internalFindViewById(R.id.retry_button);
        // The null checks skip listener setup for any view the current content does not contain,
        // for example a content view set without a retry button.
        if (backView != null) {
            backView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SelectVehicleActivity_.this.goBack();
                }
            });
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SelectVehicleActivity_.this.submitSelection();
                }
            });
        }
        if (addText != null) {
            addText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SelectVehicleActivity_.this.openVehicleManage();
                }
            });
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SelectVehicleActivity_.this.reloadCarSeats();
                }
            });
        }
        // Runs after every lookup and listener, and again on each later setContentView, since each
        // call fires the notifier.
        initViews();
        bindListeners();
    }

    /**
     * findViewById returns null for an id that is not in the current content view, and the null
     * checks in onViewChanged depend on that.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, so it can be put back after
        // super.onCreate; the dependencies already exist when the superclass onCreate runs.
        OnViewChangedNotifier pre = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(pre);
        // The layout is set after the earlier notifier is restored; its notification comes
        // straight from lifecycleHelper, which reaches this activity through the registration made
        // in initDependencies.
        setContentView(R.layout.activity_taxi_order_select_vehicle);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again so that ownerId and tenantId follow the new intent.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }
}
