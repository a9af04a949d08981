/*
 * Extends WithDrawDetailActivity to inject dataService and recordId, bind its views and move work
 * between threads. Before the base onCreate, onCreate registers this class on its own notifier,
 * reads the "id" extra and builds the API client. setContentView then triggers onViewChanged,
 * which assigns fifteen view fields, wires the back button to close and calls initView. loadDetail
 * runs its base body on a BackgroundExecutor task. The showLoading, showMessage and bindDetail
 * calls it makes go to the overrides here, which post them to the UI thread.
 */
package xyh.net.index.mine.money;

import xyh.net.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import api2.DriverApiImpl;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class WithDrawDetailActivity_
    extends WithDrawDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView override fires this notifier. onViewChanged is attached to it during
     * initInjections.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> componentCache = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injections register against this activity's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(binder);
        // Injection comes before the base onCreate, so recordId and dataService are already set
        // when it runs.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before this activity swapped in its own.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below, which ends in initView and the detail
        // request.
        setContentView(R.layout.activity_withdraw_detail);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        // The client is created after the extras are read. Both must exist before initView starts
        // loadDetail.
        dataService = new DriverApiImpl(this);
    }

    /**
     * recordId is overwritten only when the "id" key exists. Otherwise it keeps its previous
     * value, which is null on first creation and is passed as such to getRecordDetail.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                recordId = ((String) extras_.getString("id"));
            }
        }
    }

    /**
     * All three setContentView forms notify the binder after the base call. A repeated call
     * rebinds the views and runs initView, and so loadDetail, again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        binder.notifyViewChanged(this);
    }

    /**
     * A new intent updates recordId, but the record is fetched only from initView. The screen
     * keeps the earlier record until the views are rebound.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fifteen lookups by id. An id missing from the layout leaves its field null.
        titleText = finder.internalFindViewById(R.id.tv_toolbar_title);
        feeLayout = finder.internalFindViewById(R.id.ll_service_view);
        successLayout = finder.internalFindViewById(R.id.ll_pay_date_view);
        statusIcon = finder.internalFindViewById(R.id.iv_processing);
        statusDot = finder.internalFindViewById(R.id.iv_account_success);
        moneyText = finder.internalFindViewById(R.id.tv_withdrawal_price);
        amountText = finder.internalFindViewById(R.id.tv_withdrawal_price_two);
        feeText = finder.internalFindViewById(R.id.tv_service_price);
        bankText = finder.internalFindViewById(R.id.tv_bank_name);
        tailNumberText = finder.internalFindViewById(R.id.tv_bank_name_two);
        timeText = finder.internalFindViewById(R.id.tv_apply_time);
        successTimeText = finder.internalFindViewById(R.id.tv_pay_date_time);
        applyTimeText = finder.internalFindViewById(R.id.tv_text2);
        statusText = finder.internalFindViewById(R.id.tv_text4);
        finishTimeText = finder.internalFindViewById(R.id.tv_text5);
        {
            // The back button is wired only when present in the layout. It calls close, which
            // finishes the activity.
            View view = finder.internalFindViewById(R.id.iv_toolbar_left_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WithDrawDetailActivity_.this.close();

                    }
                }
                );
            }
        }
        // Runs last, so titleText and every other field are assigned before the title is set and
        // loading begins.
        initView();
    }

    /**
     * Generic find used by onViewChanged. The target field's type fixes T, so a mismatched view
     * fails with ClassCastException on assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Moves the blocking getRecordDetail call off the main thread. A Throwable that escapes the
     * base body goes to the default uncaught-exception handler.
     */
    @Override
    void loadDetail(final String bankId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    WithDrawDetailActivity_.super.loadDetail(bankId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Posts binding to the UI thread, so the view updates requested from the background load touch
     * views only there. The map reference is passed on as is.
     */
    @SuppressLint("SetTextI18n")
    @Override
    void bindDetail(final Map<String, Object> map) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WithDrawDetailActivity_.super.bindDetail(map);
            }
        }
        , 0L);
    }

    /**
     * Lets loadDetail open the loading dialog from its background task.
     */
    @Override
    void showLoading(final String msg, final Boolean isCancle) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WithDrawDetailActivity_.super.showLoading(msg, isCancle);
            }
        }
        , 0L);
    }

    /**
     * Uses the same UI-thread hand-off for the status dialog that reports failures.
     */
    @Override
    void showMessage(final String msg, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WithDrawDetailActivity_.super.showMessage(msg, message);
            }
        }
        , 0L);
    }

}
