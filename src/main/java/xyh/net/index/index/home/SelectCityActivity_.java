/*
 * Binds SelectCityActivity to its location layout and moves region loading off the main thread,
 * while keeping list updates and messages on it. onCreate installs this instance's notifier while
 * init_ registers the activity and creates the regionApi client. It then restores the previous
 * notifier and sets the layout, which calls onViewChanged. That method finds the title, labels,
 * region list and city layout, routes clicks on the back button and the selected province and city
 * views to onClick, then runs initViews and setupItemClick. loadRegions and loadChildRegions run
 * the inherited work on a background executor, while updateRegions and showMessage post theirs to
 * the UI thread.
 */
package xyh.net.index.index.home;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.driver.api2.DriverApiClient;

import org.androidannotations.api.UiThreadExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;

public final class SelectCityActivity_ extends SelectCityActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before the views are bound, so regionApi is already set when onViewChanged and
        // its follow-up calls run.
        regionApi = new DriverApiClient(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.title_main);
        labelView = hasViews.internalFindViewById(R.id.tv_tip);
        selectedProvinceView = hasViews.internalFindViewById(R.id.tv_province_selected);
        selectedCityView = hasViews.internalFindViewById(R.id.tv_city_selected);
        regionListView = hasViews.internalFindViewById(R.id.list_cities);
        cityLayout = hasViews.internalFindViewById(R.id.ll_city);
        View view_back_btn = hasViews.internalFindViewById(R.id.back_btn);
        // Each listener is attached only if its view exists in the layout; all three forward to
        // the same onClick and pass along the clicked view.
        if (view_back_btn!= null) {
            view_back_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SelectCityActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_tv_province_selected = selectedProvinceView;
        if (view_tv_province_selected!= null) {
            view_tv_province_selected.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SelectCityActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_tv_city_selected = selectedCityView;
        if (view_tv_city_selected!= null) {
            view_tv_city_selected.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SelectCityActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called after every field is assigned, so initViews and setupItemClick see bound views.
        initViews();
        setupItemClick();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    void loadChildRegions(final String sTypeLevel, final String sParentId) {
        // runs in the background
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SelectCityActivity_.super.loadChildRegions(sTypeLevel, sParentId);
                } catch (Throwable e) {
                    // Hands any failure to the default uncaught-exception handler so it does not
                    // vanish inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void showMessage(final String msg, final String level) {
        // runs on the UI thread
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCityActivity_.super.showMessage(msg, level);
            }
        }
        , 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while init_ and super.onCreate run; the
        // previous one is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_location);
    }

    @Override
    public void updateRegions(final List<Map<String, Object>> regionsData) {
        // Lets the background loaders hand over results; the same list reference is used later on
        // the UI thread, so the caller should not change it afterward.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCityActivity_.super.updateRegions(regionsData);
            }
        }
        , 0L);
    }

    @Override
    public void loadRegions() {
        // Same pattern as loadChildRegions: the call returns at once, and failures go to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SelectCityActivity_.super.loadRegions();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout is set, so setting a layout again rebinds the
        // views and reattaches the listeners.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
