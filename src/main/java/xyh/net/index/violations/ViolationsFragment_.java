/*
 * Subclass that supplies the violations screen's dependencies and views and sets the threads its
 * calls run on. onCreate creates the session helper and API client before the base onCreate runs.
 * Setting the content view then fires onViewChanged, which binds the views and the back button and
 * calls initView. loadViolations runs its remote call on a background task. Each UI method it
 * reaches (showMessage, showAlert, bindList, finishLoad, setLoadingState) is posted to the UI
 * thread, so view and adapter changes never run on the background thread.
 */
package xyh.net.index.violations;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import app.util.ComponentFactory;
import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import app.driver.api2.DriverApiClient;

/**
 * Adds the dependency setup and view binding, and sends each overridden call to a background task
 * or to UiThreadExecutor.
 */
public final class ViolationsFragment_ extends ViolationsFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier that receives this activity as its listener during onCreate. It is told about every
     * later setContentView.
     */
    private final OnViewChangedNotifier contentViewListener = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> instanceCache = new HashMap<Class<?>, Object>();

    /**
     * Runs while contentViewListener is the current notifier, so the registration below lands on
     * it. It also fills the fields before the base onCreate.
     */
    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        sessionHandler = ComponentFactory.create(this, null);
        violationsApi = new DriverApiClient(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Looks each view up by id. A missing id leaves its field null, which showMessage and
        // bindList check for before using listView.
        rootView = finder.internalFindViewById(R.id.violations_wrapper);
        titleView = finder.internalFindViewById(R.id.navigation_title);
        footerView = finder.internalFindViewById(R.id.order_footer);
        listView = finder.internalFindViewById(R.id.orders_wrapper);
        refreshLayout = finder.internalFindViewById(R.id.order_refresh);
        View closeView = finder.internalFindViewById(R.id.title_back);
        // The back button is optional; when present, it closes the screen.
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViolationsFragment_.this.closeFragment();
                }
            });
        }
        // Called last, after titleView and the other views are assigned, because initView reads
        // them.
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier for the setup calls and restores the previous one
        // after the base onCreate, so other listeners are not affected.
        OnViewChangedNotifier previousSwap = OnViewChangedNotifier.replaceNotifier(contentViewListener);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousSwap);
        // Setting the content view notifies contentViewListener, which triggers onViewChanged and then
        // initView.
        setContentView(R.layout.activity_violations);
    }

    @Override
    public void showMessage(final String message) {
        // Zero delay still goes through UiThreadExecutor, so the view update happens there rather than
        // on the calling thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ViolationsFragment_.super.showMessage(message);
            }
        }, 0L);
    }

    @Override
    public void loadViolations(final String action) {
        // Empty id and serial with zero delay: the load starts at once on a background thread,
        // with no grouping or cancellation.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ViolationsFragment_.super.loadViolations(action);
                } catch (Throwable e) {
                    // Anything the base catch does not handle, such as an Error, goes to the
                    // default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Notifies after the base call, so the views already exist when onViewChanged looks them up.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contentViewListener.notifyViewChanged(this);
    }

    @Override
    void showAlert(final String msg, final String style) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ViolationsFragment_.super.showAlert(msg, style);
            }
        }, 0L);
    }

    @Override
    void bindList(final List<Map<String, Object>> list, final String action) {
        // Posted to the UI thread because bindList replaces or updates the list adapter, and that
        // must not run on the background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ViolationsFragment_.super.bindList(list, action);
            }
        }, 0L);
    }

    @Override
    public void finishLoad(final Boolean success, final Map<String, Object> response) {
        // Posted to the UI thread because closing the load-more indicator changes views.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ViolationsFragment_.super.finishLoad(success, response);
            }
        }, 0L);
    }

    @Override
    public void setLoadingState(final Boolean state) {
        // Posted to the UI thread because ending the refresh indicator changes views.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ViolationsFragment_.super.setLoadingState(state);
            }
        }, 0L);
    }

    /**
     * Same notify-after-set order as the layout-id overload.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentViewListener.notifyViewChanged(this);
    }

    /**
     * Same notify-after-set order as the other overloads.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentViewListener.notifyViewChanged(this);
    }
}
