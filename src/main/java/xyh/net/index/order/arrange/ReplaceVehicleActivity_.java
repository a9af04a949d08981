/*
 * Extends ReplaceVehicleActivity to connect it to its layout, its intent extras and the right
 * threads. onCreate puts in a private OnViewChangedNotifier, reads the "id" and "carNumbers"
 * extras into companyId and vehicleType, creates an HttpDriverApi and then sets
 * activity_replace_vehicle. Each setContentView overload fires onViewChanged, which binds the
 * views and click handlers and then calls initView and bindListeners. Methods that update views
 * are re-posted to the main thread through UiThreadExecutor, while loadVehicles and
 * requestSeatTypes run the parent's code on a BackgroundExecutor thread.
 */
package xyh.net.index.order.arrange;

import xyh.net.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public final class ReplaceVehicleActivity_ extends ReplaceVehicleActivity implements HasViews, OnViewChangedListener {
	/**
	 * Holds the listeners registered during onCreate and is told after every setContentView, so
	 * views are bound only once a layout exists.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
	private final Map<Class<?>, Object> injectedBeans = new HashMap<Class<?>, Object>();

	/**
	 * Runs inside onCreate before super.onCreate, while this instance's notifier is the current
	 * one, so the registration below goes to that notifier.
	 */
	private void initInjection(Bundle aBundle) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readIntentExtras();
		vehicleApi = new HttpDriverApi(this);
	}

	/**
	 * A missing extra leaves its field unchanged. The "id" key fills companyId and the
	 * "carNumbers" key fills vehicleType. setIntent calls this again so a new intent refreshes
	 * both fields.
	 */
	private void readIntentExtras() {
		Bundle aBundle = getIntent().getExtras();
		if (aBundle != null) {
			if (aBundle.containsKey("id")) {
				this.companyId = aBundle.getString("id");
			}
			if (aBundle.containsKey("carNumbers")) {
				this.vehicleType = aBundle.getString("carNumbers");
			}
		}
	}

	@Override
	public void updateConfirmButton() {
		// Posts the parent's method to the main thread with zero delay, so background loaders can
		// call it without touching views off the UI thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ReplaceVehicleActivity_.super.updateConfirmButton();
			}
		}, 0L);
	}

	@Override
	void showToast(final String message, final String status) {
		// Same main-thread hop; the arguments are final so the Runnable can capture them.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ReplaceVehicleActivity_.super.showToast(message, status);
			}
		}, 0L);
	}

	@Override
	public void updateVehicleList(final List<Map<String, Object>> list, final String loadType) {
		// The list and load type reach the parent on the main thread, after the background load
		// that produced them.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ReplaceVehicleActivity_.super.updateVehicleList(list, loadType);
			}
		}, 0L);
	}

	@Override
	public void finishRefreshLoad(final Boolean success, final Map<String, Object> map) {
		// Ends the refresh or load-more state on the main thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ReplaceVehicleActivity_.super.finishRefreshLoad(success, map);
			}
		}, 0L);
	}

	@Override
	public void finishLoading(final Boolean success) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ReplaceVehicleActivity_.super.finishLoading(success);
			}
		}, 0L);
	}

	@Override
	public void parseSeatList(final Map<String, Object> map) {
		// Seat data parsed here usually comes from requestSeatTypes, which runs on a background
		// thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				ReplaceVehicleActivity_.super.parseSeatList(map);
			}
		}, 0L);
	}

	@Override
	public void onViewChanged(HasViews aFinder) {
		this.titleView = aFinder.internalFindViewById(R.id.tv_toolbar_title);
		this.anchorLayout = aFinder.internalFindViewById(R.id.ll_toolbar);
		this.refreshLayout = aFinder.internalFindViewById(R.id.smart_refresh_layout);
		this.recyclerView = aFinder.internalFindViewById(R.id.rv_list);
		this.searchEdit = aFinder.internalFindViewById(R.id.et_search_car);
		this.maskView = aFinder.internalFindViewById(R.id.view_alpha);
		this.confirmButton = aFinder.internalFindViewById(R.id.tv_arrange_vehicle);
		// tv_screen starts loading seat types, and the toolbar back icon closes the screen.
		View localView1 = aFinder.internalFindViewById(R.id.tv_screen);
		View localView2 = aFinder.internalFindViewById(R.id.iv_toolbar_left_back);
		if (localView1 != null) {
			localView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View aView) {
					ReplaceVehicleActivity_.this.loadSeatTypes();
				}
			});
		}
		if (localView2 != null) {
			localView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View aView) {
					ReplaceVehicleActivity_.this.closeActivity();
				}
			});
		}
		if (this.confirmButton != null) {
			this.confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View aView) {
					ReplaceVehicleActivity_.this.confirmSelection();
				}
			});
		}
		initView();
		bindListeners();
	}

	@Override
	public <T extends View> T internalFindViewById(int aViewRes) {
		return (T) findViewById(aViewRes);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Puts this instance's notifier in place for injection and super.onCreate, then restores
		// the previous one so other objects' notifiers are not affected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
		initInjection(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout after the restore still triggers onViewChanged, because
		// setContentView notifies this instance's own notifier directly.
		setContentView(R.layout.activity_replace_vehicle);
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
	public void loadVehicles(final String loadType) {
		// Runs the parent's blocking loader on a background thread with zero delay. Any Throwable
		// goes to the default uncaught-exception handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					ReplaceVehicleActivity_.super.loadVehicles(loadType);
				} catch (Throwable localThrowable) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
							localThrowable);
				}
			}
		});
	}

	@Override
	void requestSeatTypes() {
		// Same background dispatch for the seat-type request.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					ReplaceVehicleActivity_.super.requestSeatTypes();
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
