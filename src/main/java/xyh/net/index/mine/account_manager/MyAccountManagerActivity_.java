/*
 * Binds MyAccountManagerActivity to its account center layout, sends account loading to a
 * background thread and brings results and warnings back to the UI thread. init_ creates
 * accountDataSource while this instance's notifier is installed. Setting the layout in onCreate
 * then calls onViewChanged, which finds the back button, pager, tab strip and the three amount
 * texts, wires the back button to closePage and runs initViews. loadAccountData returns at once
 * and runs the inherited load on a background executor, while showAccountInfo and showWarning
 * queue their inherited versions on the UI thread.
 */
package xyh.net.index.mine.account_manager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import api2.DriverApiImpl;

import org.androidannotations.api.UiThreadExecutor;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;

public final class MyAccountManagerActivity_ extends MyAccountManagerActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created in init_, before super.onCreate and before binding, so accountDataSource is set
        // whenever initViews or a load runs.
        accountDataSource = new DriverApiImpl(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.backButton = hasViews.internalFindViewById(R.id.manager_center_back_btn);
        viewPager = hasViews.internalFindViewById(R.id.manager_center_view_pager);
        tabLayout = hasViews.internalFindViewById(R.id.manager_center_stl);
        monthBillText = hasViews.internalFindViewById(R.id.manager_month_billed_value_tv);
        needPayText = hasViews.internalFindViewById(R.id.manager_need_pay_value_tv);
        incomeText = hasViews.internalFindViewById(R.id.manager_total_income_value_tv);
        // The back listener is attached only when the layout has that view, so a missing view
        // leaves no back action instead of throwing.
        View view_manager_center_back_btn = this.backButton;
        if (view_manager_center_back_btn!= null) {
            view_manager_center_back_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyAccountManagerActivity_.this.closePage();
                }

            }
            );
        }
        // Runs after every field is assigned, so initViews sees the pager, tabs and amount texts.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void loadAccountData() {
        // runs in the background
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The inherited load runs off the main thread, so its results have to reach
                    // the screen through showAccountInfo or showWarning, which post to the UI
                    // thread.
                    MyAccountManagerActivity_.super.loadAccountData();
                } catch (Throwable e) {
                    // Passes any failure to the default uncaught-exception handler so it does not
                    // vanish inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void showWarning(final String message, final String type) {
        // runs on the UI thread
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountManagerActivity_.super.showWarning(message, type);
            }
        }
        , 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so only this activity's
        // own registration uses this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.manager_center_main);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showAccountInfo(final Map<String, Object> data) {
        // The same map reference is read later on the UI thread, so a caller that keeps changing
        // it afterward changes what gets shown.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyAccountManagerActivity_.super.showAccountInfo(data);
            }
        }
        , 0L);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload fires onViewChanged after the layout is set, so setting a
        // layout again rebinds the views and the listener.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
