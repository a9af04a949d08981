/*
 * Wires the category detail screen: it reads name, time and code from the intent, creates the API
 * client, binds the views once the layout is set and moves the list work onto the right threads.
 * loadData runs the superclass fetch on a BackgroundExecutor worker. The warning dialog, list
 * filling and both refresh-indicator updates are posted to the main thread. The blocking request
 * therefore stays off the UI thread, and the views are only touched on it.
 */
package xyh.net.index.mine.money;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api2.DriverApiImpl;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class CategoryDetailActivity_ extends CategoryDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    private void initInjections(Bundle savedInstanceState) {
        // Registration lands on the notifier that onCreate swapped in. The extras are read and the
        // API client is built before super.onCreate runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        api = new DriverApiImpl(this);
    }

    /**
     * Each of name, time and code is only overwritten when its key is present, so a new intent
     * without time keeps the previous time.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("name")) {
                name = extras_.getString("name");
            }
            if (extras_.containsKey("time")) {
                time = extras_.getString("time");
            }
            if (extras_.containsKey("code")) {
                code = extras_.getString("code");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this activity's notifier in while injecting, then restores the previous one.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout triggers onViewChanged, which binds the views and calls initViews to
        // start the first refresh.
        setContentView(R.layout.activity_category_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras of a new intent; the list is not reloaded here.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void loadData(final String tag) {
        // The fetch blocks, so it runs on a worker thread; any Throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CategoryDetailActivity_.super.loadData(tag);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showWarning(final String message, final String action) {
        // Posted to the main thread because loadData calls these methods from the worker. Posts
        // from one loadData call are queued in the order it makes them, so the list is filled
        // before the indicator updates.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryDetailActivity_.super.showWarning(message, action);
            }
        }, 0L);
    }

    @Override
    void fillList(final List<Map<String, Object>> list, final String tag) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryDetailActivity_.super.fillList(list, tag);
            }
        }, 0L);
    }

    @Override
    public void finishLoading(final Boolean success, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryDetailActivity_.super.finishLoading(success, result);
            }
        }, 0L);
    }

    @Override
    public void finishRefreshing(final Boolean success) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CategoryDetailActivity_.super.finishRefreshing(success);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleView = finder.internalFindViewById(R.id.tv_toolbar_title);
        this.recyclerView = finder.internalFindViewById(R.id.rv_list);
        this.refreshLayout = finder.internalFindViewById(R.id.refreshLayout);
        // The back button finishes the activity; it is only wired if the layout contains it.
        View view2131362493 = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        if (view2131362493 != null) {
            view2131362493.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    CategoryDetailActivity_.this.goBack();
                }
            });
        }
        // initViews runs last because it uses all three bound views.
        initViews();
    }
}
