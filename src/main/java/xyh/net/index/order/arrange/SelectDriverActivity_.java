/*
 * Connects SelectDriverActivity to its layout, its intent extras and the right threads. onCreate
 * reads "id" into orderId and "phones" into phones, creates an HttpDriverApi as driverApi and sets
 * activity_select_driver. onViewChanged then looks up the views, attaches click handlers and calls
 * initData and then bindListeners. loadDrivers runs the blocking request on a BackgroundExecutor
 * thread, while showToast, refreshDriverList and setRefreshing are re-posted to the main thread
 * through UiThreadExecutor, so the loader's callbacks touch views only there.
 */
package xyh.net.index.order.arrange;

import xyh.net.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.driver.api.HttpDriverApi;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import xyh.net.utils.view.SideLetterBar;

public final class SelectDriverActivity_ extends SelectDriverActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
	private final Map<Class<?>, Object> injectedBeans = new HashMap<>();

	/**
	 * Runs before super.onCreate, so orderId, phones and driverApi are set before any load can
	 * start.
	 */
	private void initInjection(Bundle aBundle) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readIntentExtras();
		driverApi = new HttpDriverApi(this);
	}

	/**
	 * A missing extra leaves its field unchanged; setIntent calls this again for a new intent.
	 */
	private void readIntentExtras() {
		Bundle aBundle = getIntent().getExtras();
		if (aBundle != null) {
			if (aBundle.containsKey("id")) {
				this.orderId = aBundle.getString("id");
			}
			if (aBundle.containsKey("phones")) {
				this.phones = aBundle.getString("phones");
			}
		}
	}

	@Override
	void showToast(final String aMessage, final String aStatus) {
		// The background loader calls this, so the dialog is posted to the main thread with zero
		// delay.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SelectDriverActivity_.super.showToast(aMessage, aStatus);
			}
		}, 0L);
	}

	@Override
	void refreshDriverList(final List<Map<String, Object>> aListData) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SelectDriverActivity_.super.refreshDriverList(aListData);
			}
		}, 0L);
	}

	@Override
	public void setRefreshing(final Boolean isSuccess) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SelectDriverActivity_.super.setRefreshing(isSuccess);
			}
		}, 0L);
	}

	@Override
	public void onViewChanged(HasViews aFinder) {
		this.tvTitle = aFinder.internalFindViewById(R.id.tv_toolbar_title);
		this.tvAdd = aFinder.internalFindViewById(R.id.tv_toolbar_right_text);
		this.refreshLayout = aFinder.internalFindViewById(R.id.refreshLayout);
		this.driverListView = aFinder.internalFindViewById(R.id.list_view);
		this.sideLetterBar = aFinder.internalFindViewById(R.id.side_letter_bar);
		this.searchEditText = aFinder.internalFindViewById(R.id.et_search_driver);
		this.searchLayout = aFinder.internalFindViewById(R.id.ll_check_driver);
		this.emptyLayout = aFinder.internalFindViewById(R.id.ll_confirm_driver);
		this.selectedRecyclerView = aFinder.internalFindViewById(R.id.rv_select_driver_list);
		this.tvConfirm = aFinder.internalFindViewById(R.id.tv_confirm);
		this.layoutNoData = aFinder.internalFindViewById(R.id.ll_add_empty);
		View localView1 = aFinder.internalFindViewById(R.id.iv_toolbar_left_back);
		View localView2 = aFinder.internalFindViewById(R.id.btn_retry);
		if (localView1 != null) {
			localView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View aView) {
					SelectDriverActivity_.this.goBack();
				}
			});
		}
		if (this.tvAdd != null) {
			this.tvAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View aView) {
					SelectDriverActivity_.this.openDriverDetail();
				}
			});
		}
		if (localView2 != null) {
			localView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View aView) {
					SelectDriverActivity_.this.openDriverDetail();
				}
			});
		}
		if (this.tvConfirm != null) {
			this.tvConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View aView) {
					SelectDriverActivity_.this.confirmSelection();
				}
			});
		}
		// initData must come before bindListeners, because it creates the adapters that
		// bindListeners attaches listeners to.
		initData();
		bindListeners();
	}

	@Override
	public <T extends View> T internalFindViewById(int aViewRes) {
		return (T) findViewById(aViewRes);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Puts this instance's notifier in place for injection and super.onCreate, then restores
		// the previous one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
		initInjection(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This call fires onViewChanged through the instance's own notifier, which binds the views
		// and runs initData.
		setContentView(R.layout.activity_select_driver);
	}

	@Override
	public void setContentView(int aLayout) {
		super.setContentView(aLayout);
		this.onViewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent aIntent) {
		super.setIntent(aIntent);
		readIntentExtras();
	}

	@Override
	public void loadDrivers() {
		// Any Throwable from the load goes to the default uncaught-exception handler instead of
		// staying on the worker thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					SelectDriverActivity_.super.loadDrivers();
				} catch (Throwable localThrowable) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
							localThrowable);
				}
			}
		});
	}

	@Override
	public void setContentView(View aView, ViewGroup.LayoutParams aParams) {
		super.setContentView(aView, aParams);
		this.onViewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View aView) {
		super.setContentView(aView);
		this.onViewChangedNotifier.notifyViewChanged(this);
	}
}
