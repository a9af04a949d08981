/*
 * Concrete list fragment that supplies what ShuntListFragment leaves open. In onCreate it creates
 * the api client; once the view exists it finds the refresh layout and recycler, then runs
 * setupRecycler and bindListeners. loadData moves onto a background thread, while showToast,
 * showList, finishLoad and finishRefresh are posted to the UI thread, so results of a load touch
 * views only there. onDestroyView clears the view references so that showList ignores late
 * results.
 */
package app.shunt.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.driver.api2.DriverApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import xyh.net.index.R;

public final class ShuntListScreen extends ShuntListFragment
        implements HasViews, OnViewChangedListener {

    // Dispatches view-changed notifications
    private final OnViewChangedNotifier componentHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentCache = new HashMap<>();
    // Fragment's view cache.
    private View rootView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Installs this fragment's notifier while initComponents runs, so the listener
        // registration lands on it. The previous notifier is restored after super.onCreate.
        final OnViewChangedNotifier previousComponentHelper = OnViewChangedNotifier.replaceNotifier(componentHelper);
        this.initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousComponentHelper);
    }

    private void initComponents(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Built from the hosting activity in onCreate, so it exists before any view or load.
        this.shuntApi = new DriverApiClient(this.getActivity());
    }



    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the base class returns no view, the fixed layout is inflated without attaching,
        // leaving the fragment manager to add it to container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_list_shunt, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets showList detect a destroyed view, and the fragment no longer holds
        // the old hierarchy.
        rootView = null;
        this.refreshLayout = null;
        this.recyclerView = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(final int id) {
        // Returns null before onCreateView and after onDestroyView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        this.refreshLayout = finder.internalFindViewById(R.id.refreshLayout);
        this.recyclerView = finder.internalFindViewById(R.id.recyclerView);

        // The views must be assigned before these calls, since setupRecycler attaches the adapter
        // to recyclerView and bindListeners registers on refreshLayout.
        super.setupRecycler();
        super.bindListeners();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on every listener registered with componentHelper, this fragment
        // included, now that the view exists.
        componentHelper.notifyViewChanged(this);
    }

    /**
     * Runs on the UI thread.
     */
    @Override
    void showToast(final String msg, final String level) {
        // Posted because loadData calls it from a background thread when a load fails.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShuntListScreen.super.showToast(msg, level);
            }
        }, 0L);
    }

    /**
     * Runs on the UI thread.
     */
    @Override
    void showList(final List<Map<String, Object>> list, final String tag) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShuntListScreen.super.showList(list, tag);
            }
        }, 0L);
    }

    /**
     * Runs on the UI thread.
     */
    @Override
    public void finishLoad(final Boolean success, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShuntListScreen.super.finishLoad(success, result);
            }
        }, 0L);
    }

    /**
     * Runs on the UI thread.
     */
    @Override
    public void finishRefresh(final Boolean success) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShuntListScreen.super.finishRefresh(success);
            }
        }, 0L);
    }

    /**
     * Runs the load on a background thread; any error is passed to the default
     * uncaught exception handler.
     */
    @Override
    public void loadData(final String tag) {
        // The base loadData already catches Exception, so mainly Errors reach this handler. The UI
        // methods it calls are only posted and run later, outside this try.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

        	@Override
        	public void execute() {
        		try {
        			ShuntListScreen.super.loadData(tag);
        		} catch (final Throwable t) {
        			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        		}
        	}
        });
    }

}
