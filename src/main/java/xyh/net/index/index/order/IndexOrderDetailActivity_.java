package xyh.net.index.index.order;

import ae.ActivityInjector;
import ae.ViewBinder;
import ae.ViewFinder;
import xyh.net.R;
import zd.TaskExecutor;
import zd.ThreadUtils;
import app.driver.api2.DriverApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclass that carries the view binding, intent-extra reading and thread dispatch for
 * IndexOrderDetailActivity. It is the class that gets launched.
 */
public final class IndexOrderDetailActivity_
    extends IndexOrderDetailActivity
    implements ViewFinder, ViewBinder
{

    private final ActivityInjector viewInjectorHelper = new ActivityInjector();
    private final Map<Class<?>, Object> viewCache = new HashMap<Class<?>, Object>();

    /**
     * Runs before super.onCreate so that orderId and orderService exist before the base lifecycle,
     * and onStart in turn, can use them.
     */
    private void initInjection(Bundle savedInstanceState) {
        ActivityInjector.inject(this);
        readIntentExtras();
        orderService = new DriverApiClient(this);
    }

    /**
     * Only an "id" extra is read. Without it, orderId keeps its previous value, or null on first
     * creation.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                orderId = extras_.getString("id");
            }
        }
    }

    /**
     * Runs after each setContentView. Click listeners are attached only when the view exists in
     * the layout. It ends by setting the title and hiding the content until the data arrives.
     */
    @Override
    public void bindViews(ViewFinder finder) {
        backButton = finder.findView(R.id.btn_title_back);
        titleView = finder.findView(R.id.tv_title_name);
        contentLayout = finder.findView(R.id.order_detail_content);
        stopPointLayout = finder.findView(R.id.layout_order_stoppoint);
        carsSeatLayout = finder.findView(R.id.layout_order_car_seat);
        orderIdView = finder.findView(R.id.tv_text_jiejihao);
        orderTypeView = finder.findView(R.id.tv_text_model);
        passengerNumberView = finder.findView(R.id.tv_index_order_detail_PNumber);
        gradeView = finder.findView(R.id.tv_text_driver_grade);
        useTypeView = finder.findView(R.id.tv_use_type);
        goBackView = finder.findView(R.id.tv_text_return_early);
        includeView = finder.findView(R.id.tv_index_order_detail_includeStr);
        startAddressView = finder.findView(R.id.tv_index_order_detail_start_address);
        endAddressView = finder.findView(R.id.tv_text_region);
        useTimeView = finder.findView(R.id.tv_init_start);
        budgetPriceView = finder.findView(R.id.tv_index_order_detail_price);
        subsidyLabelView = finder.findView(2131362383);
        subsidyTitleView = finder.findView(R.id.text_order_detail_subsidy_title);
        subsidyView = finder.findView(R.id.tv_index_order_detail_subsidy);
        durationView = finder.findView(R.id.tv_text_needlong_time);
        leaveMessageList = finder.findView(R.id.list_payMessage);
        stopPointButtonView = finder.findView(R.id.btn_index_order_detail_pointPrice);
        acceptButton = finder.findView(R.id.btn_index_order_detail_accept);
        vehicleUseView = finder.findView(R.id.tv_car_use);
        loadingView = finder.findView(R.id.loading);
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
        setTitleText();
        initStopPointArea();
    }

    @Override
    public<T extends View > T findView(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Posted to the main thread because callers such as acceptOrder run on a background task.
     */
    @Override
    void showLoading(final String msg, final Boolean flag) {
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                IndexOrderDetailActivity_.super.showLoading(msg, flag);
            }

        }
        , 0L);
    }

    @Override
    void showToast(final String msg, final String status) {
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                IndexOrderDetailActivity_.super.showToast(msg, status);
            }

        }
        , 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's injector around the base onCreate, then puts the previous one
        // back so nested injection is not disturbed.
        ActivityInjector previousViewInjector = ActivityInjector.swapCurrent(viewInjectorHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.swapCurrent(previousViewInjector);
        // The views are bound inside setContentView, so every field is null until this line has
        // run.
        setContentView(2131558481);
    }

    @Override
    public void loadOrderDetail() {
        // Moves the blocking network call off the UI thread. Errors are passed to the default
        // uncaught-exception handler instead of disappearing in the executor.
        TaskExecutor.execute(new TaskExecutor.Task("", 0L, "") {


            @Override
            public void run() {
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
        ThreadUtils.postDelayed("", new Runnable() {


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
        viewInjectorHelper.bindViews(this);
    }

    /**
     * Re-reads the extras so a new intent can replace orderId.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Same background dispatch as loadOrderDetail, since fetchOrderStatus blocks.
     */
    @Override
    public void acceptOrder() {
        TaskExecutor.execute(new TaskExecutor.Task("", 0L, "") {


            @Override
            public void run() {
                try {
                    IndexOrderDetailActivity_.super.acceptOrder();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
        );
    }

    /**
     * Posted to the main thread because acceptOrder calls it from a background task, and
     * setResult/finish belong on the UI thread.
     */
    @Override
    public void returnAcceptSuccess() {
        ThreadUtils.postDelayed("", new Runnable() {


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
        viewInjectorHelper.bindViews(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjectorHelper.bindViews(this);
    }

}
