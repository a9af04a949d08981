/*
 * Subclass that wires up ReleaseDemandActivity. onCreate makes its own OnViewChangedNotifier
 * current while assigning demandApi a DriverApiClient. The later setContentView calls
 * notifyViewChanged, which reaches onViewChanged; there the view fields are looked up by id, click
 * listeners that forward to onClick are attached, and initViews runs. The dialog helpers are
 * re-posted to the main thread, and submit runs on BackgroundExecutor, so the blocking network
 * call in the parent runs off the main thread.
 */
package xyh.net.index.index.home;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.driver.api2.DriverApiClient;
import java.util.HashMap;
import java.util.Map;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class ReleaseDemandActivity_ extends ReleaseDemandActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceCache = new HashMap<>();

    /**
     * Registers with whichever notifier is current; onCreate makes that injectionHelper just
     * before this call.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        demandApi = new DriverApiClient(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        titleView = viewFinder.internalFindViewById(R.id.tv_toolbar_title);
        headerLayout = viewFinder.internalFindViewById(R.id.rl_view);
        startDateView = viewFinder.internalFindViewById(R.id.tv_start_time);
        startTimeView = viewFinder.internalFindViewById(R.id.tv_start_date_des);
        endDateView = viewFinder.internalFindViewById(R.id.tv_end_time);
        endTimeView = viewFinder.internalFindViewById(R.id.tv_ent_date_des);
        dayCountView = viewFinder.internalFindViewById(R.id.tv_gap_time);
        startCityView = viewFinder.internalFindViewById(R.id.tv_start_city);
        endCityView = viewFinder.internalFindViewById(R.id.tv_end_city);
        remarkView = viewFinder.internalFindViewById(R.id.et_demand_notes);
        carListView = viewFinder.internalFindViewById(R.id.rv_need_list);
        emptyView = viewFinder.internalFindViewById(R.id.tv_add_car_two);
        submitButton = viewFinder.internalFindViewById(R.id.tv_release_demand);
        // The back button and the first add-vehicle button are only needed for their listeners, so
        // they are not kept in fields.
        View view = viewFinder.internalFindViewById(R.id.iv_toolbar_left_back);
        View view2 = viewFinder.internalFindViewById(R.id.tv_add_car);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseDemandActivity_.this.onClick(view);
                }
            });
        }
        if (startDateView != null) {
            startDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseDemandActivity_.this.onClick(view);
                }
            });
        }
        if (endDateView != null) {
            endDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseDemandActivity_.this.onClick(view);
                }
            });
        }
        if (startCityView != null) {
            startCityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseDemandActivity_.this.onClick(view);
                }
            });
        }
        if (endCityView != null) {
            endCityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseDemandActivity_.this.onClick(view);
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseDemandActivity_.this.onClick(view);
                }
            });
        }
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseDemandActivity_.this.onClick(view);
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseDemandActivity_.this.onClick(view);
                }
            });
        }
        if (startTimeView != null) {
            startTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseDemandActivity_.this.onClick(view);
                }
            });
        }
        if (endTimeView != null) {
            endTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReleaseDemandActivity_.this.onClick(view);
                }
            });
        }
        // Runs last so that every field it touches is already set.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces. The previous one is restored once
        // super.onCreate returns, so this activity's registration goes only to injectionHelper.
        OnViewChangedNotifier previousActivityInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousActivityInjector);

        // Triggers notifyViewChanged, and through it onViewChanged and initViews.
        setContentView(R.layout.activity_release_demand);
    }

    @Override
    void showProgress(final String msg, final Boolean bRequest) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ReleaseDemandActivity_.super.showProgress(msg, bRequest);
            }
        }, 0L);
    }

    @Override
    void dismissProgress() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ReleaseDemandActivity_.super.dismissProgress();
            }
        }, 0L);
    }

    @Override
    void showMessage(final String msg, final String level) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ReleaseDemandActivity_.super.showMessage(msg, level);
            }
        }, 0L);
    }

    @Override
    void submit() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ReleaseDemandActivity_.super.submit();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

}
