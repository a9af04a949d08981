/*
 * Concrete fragment that supplies what PendingLogFragment leaves open. During onCreate it creates
 * the presenter while its OnViewChangedNotifier is active, then it inflates fragment_category_chart and
 * binds views by id in onViewChanged, which ends by calling initView and so starts the first load. It
 * also splits the work across threads: loadData runs the base request inside a BackgroundExecutor task,
 * while updateChart, renderList and showToast are handed to UiThreadExecutor.runTask with zero
 * delay instead of running on that task.
 */
package app.wallet.detail;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import api2.DriverApiImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import xyh.net.index.R;

public final class CategoryChartHostFragment extends PendingLogFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentCache = new HashMap<>();
    private View rootView;

    private void initDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() is available here because a fragment's onCreate runs after it is attached.
        presenter = new DriverApiImpl(getActivity());
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.typeGroup = finder.internalFindViewById(R.id.type_group);
        this.recyclerView = finder.internalFindViewById(R.id.recyclerview);
        this.dateText = finder.internalFindViewById(R.id.left_layout);
        this.incomeText = finder.internalFindViewById(R.id.month_total_tv);
        this.summaryLabel = finder.internalFindViewById(R.id.month_total_title_tv);
        this.pieChart = finder.internalFindViewById(R.id.lineChart);
        View backButton = finder.internalFindViewById(R.id.back_btn);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        if (dateText != null) {
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker();
                }
            });
        }
        // The month label doubles as the date display, so a picked date overwrites it, and
        // renderList's click handler then passes that text as time.
        dateDisplay = dateText;
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        // Returns null before onCreateView and after onDestroyView; the null checks in onViewChanged
        // tolerate this.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void loadData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The base method already catches Exception; this catch forwards whatever
                    // still escapes, such as an Error, to the default uncaught handler.
                    CategoryChartHostFragment.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showToast(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryChartHostFragment.super.showToast(msg, type);
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The injector is active only across dependency setup and super.onCreate; after that the
        // previous injector is restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Fragment's default implementation returns null when no layout was given to its
        // constructor, so the layout is inflated here. attachToRoot is false because the fragment
        // manager adds the view itself.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        if (onCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_category_chart, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets the destroyed view hierarchy be collected while the
        // fragment instance lives on.
        this.rootView = null;
        this.typeGroup = null;
        this.recyclerView = null;
        this.dateText = null;
        this.incomeText = null;
        this.summaryLabel = null;
        this.dateDisplay = null;
        this.pieChart = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void renderList(final Map<String, Object> map, final List<Map<String, Object>> list) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryChartHostFragment.super.renderList(map, list);
            }
        }, 0L);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void updateChart(final Map<String, Object> map, final List<Map<String, Object>> list) {
        // Because the base drawing runs in a posted runnable, exceptions it throws no longer reach
        // the catch in the base loadData.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryChartHostFragment.super.updateChart(map, list);
            }
        }, 0L);
    }
}
