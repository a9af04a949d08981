/*
 * Binds SetPayPwdTwoActivity to its layout and to the right threads. onCreate registers with a
 * private view-change notifier, copies the "onePwd" extra into firstPwd and creates walletApi.
 * Setting the layout then triggers onViewChanged, which finds the views, hooks the back arrow and
 * calls initViews. submitPwd runs on BackgroundExecutor, while showLoading, showMessage and
 * showSuccessDialog are posted to the UI thread.
 */
package xyh.net.index.mine.walletpay;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import api2.HttpApiClient;
import xyh.net.widget.PwdEditText;

public final class SetPayPwdTwoActivity_ extends SetPayPwdTwoActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier contextHolder = new OnViewChangedNotifier();
	private final Map<Class<?>, Object> componentMap = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(contextHolder);
		initInjections(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
		// Comes after initInjections, so firstPwd and walletApi are set before onViewChanged runs
		// initViews.
		setContentView(R.layout.activity_set_pay_pwd);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Reads the extras again, so a later setIntent carrying "onePwd" replaces firstPwd.
		readExtras();
	}

	private void initInjections(Bundle b) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readExtras();
		this.walletApi = new HttpApiClient(this);
	}

	private void readExtras() {
		Bundle extras = getIntent().getExtras();
		// Without the key, firstPwd keeps its previous value, which is null on first creation.
		if (extras != null && extras.containsKey("onePwd")) {
			this.firstPwd = extras.getString("onePwd");
		}
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.contextHolder.notifyViewChanged(this);
	}

	@Override
	void showLoading(final String title, final Boolean preventBack) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SetPayPwdTwoActivity_.super.showLoading(title, preventBack);
			}
		}, 0L);
	}

	@Override
	void showMessage(final String message, final String type) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SetPayPwdTwoActivity_.super.showMessage(message, type);
			}
		}, 0L);
	}

	@Override
	void submitPwd(final String pwd) {
		// Runs the waiting getCityRules call off the main thread. A Throwable escaping the base
		// method is handed to the default uncaught exception handler.
		BackgroundExecutor.execute(
				new BackgroundExecutor.Task("", 0, "") {

					@Override
					public void execute() {

						try {

							SetPayPwdTwoActivity_.super.submitPwd(pwd);

						} catch (Throwable e) {

							Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);

						}

					}

				}
		);
	}

	@Override
	public void showSuccessDialog() {
		// The dialog is built on the UI thread, because submitPwd calls this from its background
		// task.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				SetPayPwdTwoActivity_.super.showSuccessDialog();
			}
		}, 0L);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.contextHolder.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews value) {
		this.titleView = value.internalFindViewById(R.id.tv_toolbar_title);
		this.tipView = value.internalFindViewById(R.id.tv_pay_pwd_des);
		this.pwdInput = value.internalFindViewById(R.id.pwd_edit_text);
		View _view = value.internalFindViewById(R.id.iv_toolbar_left_back);
		if (_view != null) {
			_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SetPayPwdTwoActivity_.this.onBack();
				}
			});
		}
		// Runs last so pwdInput is found before initViews attaches its listener.
		initViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.contextHolder.notifyViewChanged(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) this.findViewById(id);
	}

}
