/*
 * Wires CityChoiceActivity into its runtime: it reads the launch extras and creates the
 * HttpApiClient used as cityService before the base onCreate, then sets the layout. Setting the
 * layout triggers onViewChanged, which binds views and click handlers and then runs initViews and
 * bindListeners. It overrides the service calls to run in BackgroundExecutor tasks, and the
 * display, toast and location calls to run through UiThreadExecutor. This lets the base class call
 * the network and UI methods directly from either thread.
 */
package xyh.net.index.mine.certification;

import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api2.HttpApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import xyh.net.utils.view.SideLetterBar;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

/**
 * 选择城市页1
 */
public final class CityChoiceActivity_
    extends CityChoiceActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Becomes the current notifier only between the two replaceNotifier calls in onCreate. That is
     * when this activity registers with it as a view-change listener.
     */
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> components_ = new HashMap<Class<?> , Object>();

    private void initBeforeCreate(Bundle savedInstanceState) {
        // Registers with injector_, the notifier installed just before this call, so later
        // setContentView calls reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the extras before the base onCreate, so cityName and cityCode are set before any
        // view is bound.
        readIntentExtras();
        // Must exist before onViewChanged calls initViews, which starts loadCityList.
        cityService = new HttpApiClient(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(injector_);
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whatever notifier was current before, so registration does not leak into other
        // components.
        OnViewChangedNotifier.replaceNotifier(previousInjector_);
        // The layout is set after the base onCreate, and the override below then calls
        // injector_.notifyViewChanged(this).
        setContentView(R.layout.activity_my_city_locator);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so every call repeats the view lookup, the click
        // wiring, initViews and bindListeners.
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras of the new intent; only keys present in it overwrite cityName or
        // cityCode.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            // The incoming keys are "cityName" and "cityCode", which differ from the "city_name"
            // and "city_code" keys used in the result intent.
            if (extras_.containsKey("cityName")) {
                this.cityName = ((String) extras_.getString("cityName"));
            }
            if (extras_.containsKey("cityCode")) {
                this.cityCode = ((String) extras_.getString("cityCode"));
            }
        }
    }

    /**
     * Display methods run the base version inside a Runnable given to UiThreadExecutor.runTask with delay 0,
     * rather than directly.
     */
    @Override
    void showToast(final String msg, final String success) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The base methods loadCityCode, loadCityList and searchCities call showToast from
                // their background tasks, so this posting keeps the dialog on the UI thread.
                CityChoiceActivity_.super.showToast(msg, success);
            }

        }
        , 0);
    }

    @Override
    public void showCities(final List<Map<String, Object>> cityList) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CityChoiceActivity_.super.showCities(cityList);
            }

        }
        , 0);
    }

    @Override
    public void showSearchResults(final List<Map<String, Object>> searchResults) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CityChoiceActivity_.super.showSearchResults(searchResults);
            }

        }
        , 0);
    }

    @Override
    public void startLocation() {
        // The location client is created and started on the UI thread, whatever thread called
        // startLocation.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CityChoiceActivity_.super.startLocation();
            }

        }
        , 0);
    }

    @Override
    public <T
        extends View > T internalFindViewById(int id) {
        // The unchecked cast means a view of the wrong type fails with ClassCastException when the
        // result is assigned to a typed field.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Resolves each field by layout id. A missing id leaves that field null, and initViews and
        // bindListeners then dereference several of them.
        this.searchEdit = finder.internalFindViewById(R.id.search_edit);
        this.cityText = finder.internalFindViewById(R.id.currentCityTv);
        this.cityRecyclerView = finder.internalFindViewById(R.id.cityRecyclerView);
        this.searchContainer = finder.internalFindViewById(R.id.search_container);
        this.searchRecyclerView = finder.internalFindViewById(R.id.searchRecyclerView);
        this.sideLetterBar = finder.internalFindViewById(R.id.sideLetterBar);
        this.locateView = finder.internalFindViewById(R.id.locateView);
        View view_back = finder.internalFindViewById(R.id.back);
        View view_confirm = finder.internalFindViewById(R.id.btn_confirm);
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CityChoiceActivity_.this.closePage();
                }

            }
            );
        }
        if (locateView!= null) {
            locateView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CityChoiceActivity_.this.requestLocationPermission();
                }

            }
            );
        }
        if (view_confirm!= null) {
            view_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CityChoiceActivity_.this.confirmSelection();
                }

            }
            );
        }
        // initViews runs first because bindListeners attaches listeners to searchAdapter and
        // cityAdapter, which initViews creates.
        initViews();
        bindListeners();
    }

    /**
     * Network methods run the base version through BackgroundExecutor.execute.
     */
    @Override
    public void loadCityCode(final String adCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // The base method catches Exception itself, so only other throwables, such as
                    // Errors, reach the catch below.
                    CityChoiceActivity_.super.loadCityCode(adCode);
                } catch (Throwable e) {
                    // The throwable is passed to the default uncaught-exception handler from the
                    // executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadCityList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CityChoiceActivity_.super.loadCityList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void searchCities(final String adCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CityChoiceActivity_.super.searchCities(adCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
