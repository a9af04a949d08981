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

import ae.ActivityInjector;
import ae.ViewBinder;
import ae.ViewFinder;
import uh.ComponentFactory;
import xyh.net.R;
import zd.TaskExecutor;
import zd.ThreadUtils;
import app.driver.api2.DriverApiClient;

/**
 * Adds the dependency setup and view binding, and sends each overridden call to a background task
 * or to ThreadUtils.
 */
public final class ViolationsFragment_ extends ViolationsFragment implements ViewFinder, ViewBinder {

    private final ActivityInjector contentViewListener = new ActivityInjector();

    private final Map<Class<?>, Object> instanceCache = new HashMap<Class<?>, Object>();

    private void initDependencies(Bundle savedInstanceState) {
        ActivityInjector.inject(this);
        // Dependencies are set before super.onCreate, so BaseActivity code run during onCreate can
        // use them.
        sessionHandler = ComponentFactory.create(this, null);
        violationsApi = new DriverApiClient(this);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        rootView = ((View) finder.findView(R.id.violations_wrapper));
        titleView = ((TextView) finder.findView(R.id.navigation_title));
        footerView = ((View) finder.findView(R.id.order_footer));
        listView = ((ListView) finder.findView(R.id.orders_wrapper));
        refreshLayout = ((SmartRefreshLayout) finder.findView(R.id.order_refresh));
        View closeView = ((View) finder.findView(R.id.title_back));
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViolationsFragment_.this.closeFragment();
                }
            });
        }
        initView();
    }

    @Override
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this screen's injector for the duration of base setup and restores the previous
        // one afterward, even when screens nest.
        ActivityInjector previousSwap = ActivityInjector.swap(contentViewListener);
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.swap(previousSwap);
        // Setting the content view notifies contentViewListener, which triggers bindViews and then
        // initView.
        setContentView(R.layout.activity_violations);
    }

    @Override
    public void showMessage(final String message) {
        // Zero delay still goes through ThreadUtils, so the view update happens there rather than
        // on the calling thread.
        ThreadUtils.runDelayed("", new Runnable() {
            @Override
            public void run() {
                ViolationsFragment_.super.showMessage(message);
            }
        }, 0L);
    }

    @Override
    public void loadViolations(final String action) {
        // The network call runs as a background task; its UI steps are each passed back through
        // the overrides below.
        TaskExecutor.execute(new TaskExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ViolationsFragment_.super.loadViolations(action);
                } catch (Throwable e) {
                    // Hands any throwable to the default uncaught handler, since the task has no
                    // caller to receive it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView variants must notify the listener, or views would never be
        // bound.
        contentViewListener.onContentViewSet(this);
    }

    @Override
    void showAlert(final String msg, final String style) {
        ThreadUtils.runDelayed("", new Runnable() {
            @Override
            public void run() {
                ViolationsFragment_.super.showAlert(msg, style);
            }
        }, 0L);
    }

    @Override
    void bindList(final List<Map<String, Object>> list, final String action) {
        ThreadUtils.runDelayed("", new Runnable() {
            @Override
            public void run() {
                ViolationsFragment_.super.bindList(list, action);
            }
        }, 0L);
    }

    @Override
    public void finishLoad(final Boolean success, final Map<String, Object> response) {
        ThreadUtils.runDelayed("", new Runnable() {
            @Override
            public void run() {
                ViolationsFragment_.super.finishLoad(success, response);
            }
        }, 0L);
    }

    @Override
    public void setLoadingState(final Boolean state) {
        ThreadUtils.runDelayed("", new Runnable() {
            @Override
            public void run() {
                ViolationsFragment_.super.setLoadingState(state);
            }
        }, 0L);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentViewListener.onContentViewSet(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentViewListener.onContentViewSet(this);
    }
}
