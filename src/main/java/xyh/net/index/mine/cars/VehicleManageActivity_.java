/*
 * Extends VehicleManageActivity by binding its views and services and moving its methods onto the
 * right threads. onCreate registers this activity with its own notifier, creates sessionHandler
 * and service, runs the parent onCreate, then sets the layout. The layout notification calls
 * onViewChanged, which fills the fields, wires the back and add buttons, and calls initView.
 * loadData runs the parent request on BackgroundExecutor, while updateList, finishLoad,
 * finishRefresh, showEmptyView, showMessage, showLoading and hideLoading post the parent code to
 * the main thread, so their calls from the background loadData touch views only there.
 */
package xyh.net.index.mine.cars;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import api2.HttpApiClient;
import app.util.ComponentFactory;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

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

public final class VehicleManageActivity_ extends VehicleManageActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    @Override
    void showMessage(final String content, final String title) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.showMessage(content, title);
            }

        }, 0L);
    }

    @Override
    public void updateList(final List<Map<String, Object>> newData, final String tag) {
        // newData and tag are captured for the posted task. When the background loadData calls
        // this, the list update is queued on the main thread rather than run inline, and loadData
        // carries on to finishRefresh and finishLoad, which are queued the same way.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.updateList(newData, tag);
            }

        }, 0L);
    }

    @Override
    public void finishLoad(final Boolean success, final Map<String, Object> data) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.finishLoad(success, data);
            }

        }, 0L);
    }

    @Override
    public void finishRefresh(final Boolean success) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.finishRefresh(success);
            }

        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // All views are assigned before initView at the end, which uses titleView, recyclerView,
        // refreshLayout and tabGroup directly. Tabs are bound by id, so tabPassed is rb_certified
        // and tabPending is rb_in_audit.
        super.titleView = (TextView) finder.internalFindViewById(R.id.tv_toolbar_title);
        super.recyclerView = (RecyclerView) finder.internalFindViewById(R.id.rv_list_view);
        super.refreshLayout = (SmartRefreshLayout) finder.internalFindViewById(R.id.refreshLayout);
        super.tabAll = (RadioButton) finder.internalFindViewById(R.id.rb_all);
        super.tabGroup = (RadioGroup) finder.internalFindViewById(R.id.rg_group);
        super.tabPassed = (RadioButton) finder.internalFindViewById(R.id.rb_certified);
        super.tabPending = (RadioButton) finder.internalFindViewById(R.id.rb_in_audit);
        super.tabRejected = (RadioButton) finder.internalFindViewById(R.id.rb_not_pass);
        // The back and add buttons are looked up only to attach click handlers and are kept in no
        // field; each is wired only when present.
        View vClick1 = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        View vClick2 = finder.internalFindViewById(R.id.btn_add_car);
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
        super.initView();
    }

    @Override
    public < T extends View > T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in initServices adds to whichever notifier is current, so
        // this one is swapped in first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier origInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(origInjector);
        // The layout is set last; the override below notifies the injector, which runs
        // onViewChanged and through it initView.
        setContentView(R.layout.activity_vehicle_manage);
    }

    @Override
    public void showEmptyView(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.showEmptyView(text);
            }

        }, 0L);
    }

    @Override
    public void loadData(final String tag) {
        // Each call queues its own task with an empty serial, so a refresh and a load-more can run
        // at the same time. Anything the parent loadData lets escape past its catch of Exception,
        // such as an Error, goes to the default uncaught exception handler.
        BackgroundExecutor.execute((new BackgroundExecutor.Task("", 0L, "") {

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
    void showLoading(final String title, final Boolean show) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.showLoading(title, show);
            }

        }, 0L);
    }

    @Override
    void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VehicleManageActivity_.super.hideLoading();
            }

        }, 0L);
    }

    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // ComponentFactory.create supplies the session handler and HttpApiClient the service; both
        // exist before super.onCreate and before initView starts the first load.
        super.sessionHandler = ComponentFactory.create(this, null);
        super.service = new HttpApiClient(this);
    }

}
