package xyh.net.index.mine.cars;

import views.ActivityInjector;
import views.ViewBinder;
import views.ViewFinder;
import api2.HttpApiClient;
import helper.LoginHelperFactory;
import tasks.TaskExecutor;
import tasks.ThreadUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclass that binds views, builds services and moves each UI call onto the main thread while
 * loadData runs on a worker.
 */
public final class VehicleManageActivity_ extends VehicleManageActivity implements ViewFinder, ViewBinder {
    private final ActivityInjector injector = new ActivityInjector();

    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    @Override
    void showMessage(final String message, final String title) {
        ThreadUtils.postDelayed("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.showMessage(message, title);
            }

        }, 0L);
    }

    @Override
    public void updateList(final List<Map<String, Object>> newData, final String tag) {
        // updateList, finishLoad, finishRefresh, showEmptyView and the loading dialogs all post to
        // the main thread because loadData calls them from a worker thread.
        ThreadUtils.postDelayed("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.updateList(newData, tag);
            }

        }, 0L);
    }

    @Override
    public void finishLoad(final Boolean success, final Map<String, Object> data) {
        ThreadUtils.postDelayed("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.finishLoad(success, data);
            }

        }, 0L);
    }

    @Override
    public void finishRefresh(final Boolean success) {
        ThreadUtils.postDelayed("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.finishRefresh(success);
            }

        }, 0L);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        // These ids must match the layout set in onCreate; an id that is missing gives null, and
        // initView then fails on titleView or recyclerView.
        super.titleView = (TextView) finder.findView(2131363568);
        super.recyclerView = (RecyclerView) finder.findView(2131363063);
        super.refreshLayout = (SmartRefreshLayout) finder.findView(2131362994);
        super.tabAll = (RadioButton) finder.findView(2131362979);
        super.tabGroup = (RadioGroup) finder.findView(2131363015);
        super.tabPassed = (RadioButton) finder.findView(2131362980);
        super.tabPending = (RadioButton) finder.findView(2131362984);
        super.tabRejected = (RadioButton) finder.findView(2131362985);
        View vClick1 = (View) finder.findView(2131362493);
        View vClick2 = (View) finder.findView(2131361946);
        if (vClick1!= null) {
            vClick1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleManageActivity_.this.goBack();
                }

            }
            );
        }
        if (vClick2!= null) {
            vClick2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VehicleManageActivity_.this.openAddVehicle();
                }

            }
            );
        }
        // initView runs only after every field is bound, since it uses the adapter, refresh layout
        // and tab group directly.
        super.initView();
    }

    @Override
    public < T extends View > T findView(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector swap is scoped to super.onCreate so services from initServices are
        // registered for this activity, then the previous injector is restored.
        ActivityInjector origInjector = ActivityInjector.replace(injector);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.replace(origInjector);
        setContentView(2131558545);
    }

    @Override
    public void showEmptyView(final String text) {
        ThreadUtils.postDelayed("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.showEmptyView(text);
            }

        }, 0L);
    }

    @Override
    public void loadData(final String tag) {
        // Runs the blocking request off the main thread; any Throwable goes to the default
        // uncaught handler instead of being dropped by the executor.
        TaskExecutor.execute((new TaskExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    VehicleManageActivity_.super.loadData(tag);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewsChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewsChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewsChanged(this);
    }

    @Override
    void showLoading(final String title, final Boolean show) {
        ThreadUtils.postDelayed("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.showLoading(title, show);
            }

        }, 0L);
    }

    @Override
    void hideLoading() {
        ThreadUtils.postDelayed("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.hideLoading();
            }

        }, 0L);
    }

    private void initServices(Bundle savedInstanceState) {
        ActivityInjector.register(this);
        // Services are set before super.onCreate so base code run during creation finds them
        // present.
        super.sessionHandler = LoginHelperFactory.getInstance(this, null);
        super.service = new HttpApiClient(this);
    }

}
