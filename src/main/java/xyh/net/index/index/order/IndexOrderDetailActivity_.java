/*
 * Subclass that connects IndexOrderDetailActivity to the AndroidAnnotations runtime. onCreate
 * reads the "id" extra into orderId and creates a DriverApiClient as orderService. setContentView
 * then triggers onViewChanged, which looks up the views, attaches click handlers, sets the title
 * and hides the content. loadOrderDetail and acceptOrder run the parent's blocking calls on
 * BackgroundExecutor, while showLoading, showToast, fillOrderDetail and returnAcceptSuccess are
 * posted to the UI thread through UiThreadExecutor, so network work stays off the main thread and
 * view work stays on it.
 */
package xyh.net.index.index.order;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import app.driver.api2.DriverApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class IndexOrderDetailActivity_
    extends IndexOrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate and notifies them once the content view is
     * set.
     */
    private final OnViewChangedNotifier viewInjectorHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> viewCache = new HashMap<Class<?>, Object>();

    /**
     * Registration goes to whichever notifier is installed at the time, so this must run while
     * onCreate has viewInjectorHelper installed.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        orderService = new DriverApiClient(this);
    }

    /**
     * orderId keeps its earlier value when there are no extras or no "id" key.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                orderId = extras_.getString("id");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Lookups must come before the listeners below, which skip any view that was not found.
        backButton = finder.internalFindViewById(R.id.btn_title_back);
        titleView = finder.internalFindViewById(R.id.tv_title_name);
        contentLayout = finder.internalFindViewById(R.id.order_detail_content);
        stopPointLayout = finder.internalFindViewById(R.id.layout_order_stoppoint);
        carsSeatLayout = finder.internalFindViewById(R.id.layout_order_car_seat);
        orderIdView = finder.internalFindViewById(R.id.tv_text_jiejihao);
        orderTypeView = finder.internalFindViewById(R.id.tv_text_model);
        passengerNumberView = finder.internalFindViewById(R.id.tv_index_order_detail_PNumber);
        gradeView = finder.internalFindViewById(R.id.tv_text_driver_grade);
        useTypeView = finder.internalFindViewById(R.id.tv_use_type);
        goBackView = finder.internalFindViewById(R.id.tv_text_return_early);
        includeView = finder.internalFindViewById(R.id.tv_index_order_detail_includeStr);
        startAddressView = finder.internalFindViewById(R.id.tv_index_order_detail_start_address);
        endAddressView = finder.internalFindViewById(R.id.tv_text_region);
        useTimeView = finder.internalFindViewById(R.id.tv_init_start);
        budgetPriceView = finder.internalFindViewById(R.id.tv_index_order_detail_price);
        subsidyLabelView = finder.internalFindViewById(R.id.index_order_detail_driverBudgetSubsidy_text1);
        subsidyTitleView = finder.internalFindViewById(R.id.text_order_detail_subsidy_title);
        subsidyView = finder.internalFindViewById(R.id.tv_index_order_detail_subsidy);
        durationView = finder.internalFindViewById(R.id.tv_text_needlong_time);
        leaveMessageList = finder.internalFindViewById(R.id.list_payMessage);
        stopPointButtonView = finder.internalFindViewById(R.id.btn_index_order_detail_pointPrice);
        acceptButton = finder.internalFindViewById(R.id.btn_index_order_detail_accept);
        vehicleUseView = finder.internalFindViewById(R.id.tv_car_use);
        loadingView = finder.internalFindViewById(R.id.loading);
        {
            View view = backButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        IndexOrderDetailActivity_.this.goBack();
                    }

                });
            }
        }
        {
            View view = stopPointButtonView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        IndexOrderDetailActivity_.this.showStopPointDialog();
                    }

                });
            }
        }
        {
            // The whole seat layout is clickable and opens the seat dialog.
            View view = carsSeatLayout;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        IndexOrderDetailActivity_.this.showCarsSeatDialog();
                    }

                });
            }
        }
        {
            View view = acceptButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        IndexOrderDetailActivity_.this.onConfirmClick();
                    }

                });
            }
        }
        // These use the looked-up views, so they run only after the lookups; the content stays
        // invisible until fillOrderDetail shows it.
        setTitleText();
        initStopPointArea();
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    void showLoading(final String msg, final Boolean flag) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                IndexOrderDetailActivity_.super.showLoading(msg, flag);
            }

        }
        , 0L);
    }

    @Override
    void showToast(final String msg, final String status) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                IndexOrderDetailActivity_.super.showToast(msg, status);
            }

        }
        , 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so initInjection registers with it, restores the
        // previous one after super.onCreate, and then setContentView fires notifyViewChanged,
        // which calls onViewChanged.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjectorHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_index_order_detail);
    }

    @Override
    public void loadOrderDetail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    IndexOrderDetailActivity_.super.loadOrderDetail();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
        );
    }

    @Override
    public void fillOrderDetail(final Map<String, Object> map, final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                IndexOrderDetailActivity_.super.fillOrderDetail(map, result);
            }

        }
        , 0L);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjectorHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void acceptOrder() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    IndexOrderDetailActivity_.super.acceptOrder();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
        );
    }

    @Override
    public void returnAcceptSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                IndexOrderDetailActivity_.super.returnAcceptSuccess();
            }

        }
        , 0L);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjectorHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjectorHelper.notifyViewChanged(this);
    }

}
