/*
 * Subclass of MyScoreListActivity that supplies its view references, its api client and its
 * threading. onCreate creates an HttpApiClient and sets the activity_mine_base layout. Each
 * setContentView call then reaches onViewChanged, which finds the title, list and refresh views,
 * binds the menu button to closeScreen, and calls setTitle and setupViews. loadScores is handed to
 * BackgroundExecutor so the request runs off the main thread. showErrorView, showToast,
 * bindScores, finishRefreshing and setRefreshingState are each posted to the UI thread.
 */
package xyh.net.index.mine.score;

import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import api2.HttpApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

public final class MyScoreListActivity_
    extends MyScoreListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners to tell when the content view changes; onCreate installs it as the
     * current notifier while initComponents registers this activity.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> componentCache = new HashMap<Class<?> , Object> ();

    private void initComponents(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // annotationHelper; api is also created here, before super.onCreate runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        api = new HttpApiClient(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was in place before, so only registrations made during
        // initComponents and super.onCreate go to annotationHelper.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so setupViews and its autoRefresh run
        // only once the views exist.
        setContentView(R.layout.activity_mine_base);
    }

    @Override
    public void onViewChanged(HasViews handle) {
        // The three lookups must come before setupViews, which dereferences them; the menu
        // listener is attached only when the layout has that view.
        titleView = handle.internalFindViewById(R.id.f0_title);
        recyclerView = handle.internalFindViewById(R.id.f0_recycler_view);
        refreshLayout = handle.internalFindViewById(R.id.f0_refreshLayout);
        {
            View view = handle.internalFindViewById(R.id.f0_menu);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyScoreListActivity_.this.closeScreen();
                    }

                }
                );
            }
        }
        setTitle();
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void showErrorView(final String msg) {
        // Posted to the UI thread because the base loadScores calls it from the background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyScoreListActivity_.super.showErrorView(msg);
            }
        }
        , 0);
    }

    /**
     * Since the base load runs on a worker thread, its calls to showErrorView, bindScores,
     * setRefreshingState and finishRefreshing reach the overrides in this class and are handed
     * back to the UI thread.
     */
    @Override
    public void loadScores(final String action) {
        // The base load runs inside the task given to BackgroundExecutor.execute. Any throwable goes to the default
        // uncaught handler instead of being lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyScoreListActivity_.super.loadScores(action);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void showToast(final String msg, final String type) {
        // The toast dialog is shown on the UI thread even when a failed load asks for it from the
        // worker.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyScoreListActivity_.super.showToast(msg, type);
            }
        }
        , 0);
    }

    @Override
    public void bindScores(final List<Map<String, Object>> scoreList, final String action) {
        // Each of these overrides posts the base method through UiThreadExecutor.runTask with delay 0. The
        // arguments are captured as finals.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyScoreListActivity_.super.bindScores(scoreList, action);
            }
        }
        , 0);
    }

    @Override
    public void finishRefreshing(final Boolean success, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyScoreListActivity_.super.finishRefreshing(success, result);
            }
        }
        , 0);
    }

    @Override
    public void setRefreshingState(final Boolean start) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyScoreListActivity_.super.setRefreshingState(start);
            }
        }
        , 0);
    }

}
