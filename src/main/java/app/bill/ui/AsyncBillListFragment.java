/*
 * Extends the bill list screen so network work runs off the main thread and view updates run on
 * it. During onCreate the instance swaps in its own notifier, so the listener registration in
 * injectDependencies lands on this.injector. onViewCreated fires that notifier, which calls
 * onViewChanged to find the refresh layout and recycler view, build the list and attach listeners.
 * loadData passes the inherited fetch to BackgroundExecutor. The callbacks that fetch triggers
 * (showMessage, renderList, finishLoad, setRefreshing) are each reposted to the UI thread through
 * UiThreadExecutor.
 */
package app.bill.ui;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.driver.api2.DriverApiClient;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import xyh.net.R;

public final class AsyncBillListFragment extends BillListFragment implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
	private final Map<Class<?>, Object> componentCache = new HashMap<>();
	private View rootView;
	private void injectDependencies(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The base class fetches through this field, so it must be set before the first loadData,
		// which the refresh started from onViewChanged triggers.
		api = new DriverApiClient(getActivity());
	}
	/**
	 * Perform any executions to cause view binding to occur.
	 */
	@Override
	public void onViewChanged(final HasViews finder) {
		// Both views must be found before setupList and bindListeners run, because those methods
		// use the fields without null checks.
		this.refreshLayout = finder.internalFindViewById(R.id.menu_refreshLayout);
		this.recyclerView = finder.internalFindViewById(R.id.menu_recyclerView);
		setupList();
		bindListeners();
	}
	@Override
	public <T extends View> T internalFindViewById(final int id) {
		// Returns null before onCreateView or after onDestroyView, instead of searching a detached
		// view.
		return rootView == null ? null : (T) rootView.findViewById(id);
	}
	@Override
	public void loadData(final String tag) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					AsyncBillListFragment.super.loadData(tag);
				} catch (Throwable ex) {
					// The inherited loadData already catches Exception, so this branch sees Errors
					// or anything thrown from that catch block. It hands them to the process-wide
					// default handler.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
				}
			}
		});
	}
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// The swap must come before injectDependencies registers this listener. Restoring the
		// previous notifier after super.onCreate keeps later registrations elsewhere off this one.
		final OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Uses the parent's view if it gives one, otherwise inflates the bill list layout.
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.bill_list_fragment, container, false);
		}
		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView = null;
		// Clearing the views lets the recyclerView check in renderList skip a page that arrives
		// after the view is gone.
		refreshLayout = null;
		recyclerView = null;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		injector.notifyViewChanged(this);
	}
	@Override
	void showMessage(final String message, final String status) {
		// loadData calls this from a background thread, so the dialog is posted to the UI thread;
		// the next three methods do the same.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				AsyncBillListFragment.super.showMessage(message, status);
			} 
		}, 0L);
	}
	@Override
	void renderList(final List<Map<String, Object>> listMap, final String tag) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				AsyncBillListFragment.super.renderList(listMap, tag);
			} 
		}, 0L);
	}
	@Override
	public void finishLoad(final Boolean success, final Map<String, Object> result) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				AsyncBillListFragment.super.finishLoad(success, result);
			} 
		}, 0L);
	}
	@Override
	public void setRefreshing(final Boolean status) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				AsyncBillListFragment.super.setRefreshing(status);
			} 
		}, 0L);
	}
}
