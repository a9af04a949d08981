/*
 * Wraps the order details screen with AndroidAnnotations wiring. Before the parent's onCreate it
 * builds the preference and API helpers and reads the "id" extra. Once a layout is set, it binds
 * every view field and click listener. The notifier is swapped in only around init and
 * super.onCreate, so the listener registers with this instance's notifier. Each setContentView
 * overload then fires notifyViewChanged, which calls onViewChanged. Worker methods such as
 * fetches, dispatch, refuse and price sending run on BackgroundExecutor. Methods that touch views
 * run through UiThreadExecutor, so both kinds can be called from any thread.
 */
package xyh.net.index.order;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import xyh.net.index.order.bean.VehiclePre_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import app.driver.api2.DriverApiClient;

/**
 * My order Details
 *
 */
public final class MyOrderDetailsActivity_
        extends xyh.net.index.order.MyOrderDetailsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the OnViewChangedListener registered during init and calls it each time a content view
     * is set. It is a final per-instance field, so listeners are not shared between activity
     * instances.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentCache = new HashMap<Class<?>, Object>();

    /**
     * Runs while this instance's notifier is current, so registerOnViewChangedListener attaches to
     * injector and not to whichever notifier was active before. vehiclePrefs, orderApi and orderId
     * are set here, ahead of super.onCreate, so the parent's onCreate can already use them.
     */
    private void init(Bundle savedInstanceState) {
        this.vehiclePrefs = new VehiclePre_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        this.orderApi = new DriverApiClient(this);
    }

    /**
     * Copies the "id" extra into orderId only when the intent has extras containing that key.
     * Otherwise orderId keeps its current value, so a missing key leaves an earlier id in place
     * rather than clearing it.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey("id")) {
            this.orderId = extras_.getString("id");
        }
    }

    /**
     * Unchecked cast to whatever type the caller expects. A mismatch only shows up as a
     * ClassCastException at the assignment site, such as the casts in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. It is restored after
        // super.onCreate, so the swap only covers this activity's init and parent setup.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set only after the previous injector is restored; setContentView then
        // triggers view binding through notifyViewChanged.
        setContentView(R.layout.activity_my_order_details);
    }

    /**
     * Every setContentView overload notifies the injector after the view tree changes, so
     * onViewChanged sees the new views. Skipping the notify would leave the view fields stale.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * super.setIntent must run first so that getIntent inside injectExtras returns newIntent.
     * Swapping the two lines would re-read the old intent's extras.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * Posts the parent's showLoading to the main thread with zero delay. The arguments are
     * captured as finals so the Runnable can reach them.
     */
    @Override
    void showLoading(final String desc, final Boolean isClose) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyOrderDetailsActivity_.super.showLoading(desc, isClose);
            }
        }, 0L);
    }

    /**
     * Same main-thread hand-off as showLoading. The title and message reach the parent's showToast
     * as passed.
     */
    @Override
    void showToast(final String title, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyOrderDetailsActivity_.super.showToast(title, message);
            }
        }, 0L);
    }

    /**
     * Runs the parent's showWarning on BackgroundExecutor, not on the main thread. Any Throwable
     * it raises goes to the default uncaught exception handler from the worker thread instead of
     * being swallowed.
     */
    @Override
    public void showWarning(final String msg) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyOrderDetailsActivity_.super.showWarning(msg);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The call returns at once and the parent's dispatchOrder runs later on a worker thread.
     * Callers cannot rely on its effects being done when this method returns.
     */
    @Override
    public void dispatchOrder(final String orderType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyOrderDetailsActivity_.super.dispatchOrder(orderType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background pattern: the message is captured and the parent's refuseOrder runs on a
     * worker thread, with failures sent to the default uncaught handler.
     */
    @Override
    public void refuseOrder(final String message) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyOrderDetailsActivity_.super.refuseOrder(message);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Both strings are captured and forwarded to the parent's sendPrice off the main thread. The
     * caller gets no result or completion signal from this wrapper.
     */
    @Override
    public void sendPrice(final String price, final String desc) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyOrderDetailsActivity_.super.sendPrice(price, desc);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Returns before any work starts. Because fillOrderDetail and bindOrderDetail are overridden
     * below, background code that calls them through this instance has its view work posted back
     * to the main thread.
     */
    @Override
    public void refreshOrderDetail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyOrderDetailsActivity_.super.refreshOrderDetail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Another background hand-off. Like the others, errors reach the default uncaught exception
     * handler rather than the caller.
     */
    @Override
    public void fetchShareInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyOrderDetailsActivity_.super.fetchShareInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The parent's fetchOrderData runs on a worker thread. Two quick calls can therefore overlap,
     * since nothing here waits for an earlier task to finish.
     */
    @Override
    public void fetchOrderData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyOrderDetailsActivity_.super.fetchOrderData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Calls to hideSendButton from the parent's background code dispatch to this override and are
     * posted to the main thread, where views may be changed.
     */
    @Override
    public void hideSendButton() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyOrderDetailsActivity_.super.hideSendButton();
            }
        }, 0L);
    }

    /**
     * Both maps are captured by reference and handed to the parent on the main thread. Changes the
     * caller makes to them before the posted task runs are therefore visible to the parent.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void fillOrderDetail(final Map<String, Object> resultMap, final Map<String, Object> errorMap) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyOrderDetailsActivity_.super.fillOrderDetail(resultMap, errorMap);
            }
        }, 0L);
    }

    /**
     * Same main-thread forwarding as fillOrderDetail, with the same two maps passed through by
     * reference.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void bindOrderDetail(final Map<String, Object> resultMap, final Map<String, Object> errorMap) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyOrderDetailsActivity_.super.bindOrderDetail(resultMap, errorMap);
            }
        }, 0L);
    }

    /**
     * Forwards the price result, fee code and status unchanged to the parent's showPriceDialog on
     * the main thread.
     */
    @Override
    public void showPriceDialog(final String priceResult, final String feeCode, final String status) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyOrderDetailsActivity_.super.showPriceDialog(priceResult, feeCode, status);
            }
        }, 0L);
    }

    /**
     * Posts the parent's showProgressDialog to the main thread with no delay.
     */
    @Override
    public void showProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyOrderDetailsActivity_.super.showProgressDialog();
            }
        }, 0L);
    }

    /**
     * Called through injector after every setContentView, so all fields are re-bound to the
     * current layout. An id absent from the layout yields null, and the null checks below then
     * skip that listener.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        // Field names do not always match the ids they bind, so the id tells which widget a field
        // holds. For example, startAddressTextView is bound to the toolbar's right-hand text.
        titleTextView = (TextView) finder.internalFindViewById(R.id.tv_toolbar_title);
        startAddressTextView = (TextView) finder.internalFindViewById(R.id.tv_toolbar_right_text);
        statusLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_destination_nav);
        endAddressTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_end_address_top);
        statusIcon = (ImageView) finder.internalFindViewById(R.id.my_order_detail_status_img);
        arrowIcon = (ImageView) finder.internalFindViewById(R.id.my_order_danhang);
        orderIdTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_orderId);
        navigateButton = (Button) finder.internalFindViewById(R.id.inform_driver);
        orderTypeNameTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_orderType);
        useTypeTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_useType);
        passengersTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_PNumber);
        seatLayout = (LinearLayout) finder.internalFindViewById(R.id.index_order_detail_cars_seat_view);
        gradeTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_grade);
        goBackTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_goBack);
        includeTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_include);
        startAddressSummaryTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_start_address);
        stopPointLayout = (LinearLayout) finder.internalFindViewById(R.id.index_my_order_detail_stop_point_layout);
        extraTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_stop_point);
        detailLayout = (LinearLayout) finder.internalFindViewById(R.id.index_my_order_detail_end_address_bottom_layout);
        endAddressSummaryTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_end_address_bottom);
        timeTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_use_time);
        budgetLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_order_detail_budget_price);
        incomeLabelTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_budgetPrice_name);
        budgetTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_budgetPrice);
        subsidyLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_order_detail_driver_budget_subsidy);
        subsidyTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_driverBudgetSubsidy);
        discountLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_coupon);
        discountTextView = (TextView) finder.internalFindViewById(R.id.tv_coupon_money);
        mileageLabelTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_howLong_text);
        durationTextView = (TextView) finder.internalFindViewById(R.id.index_my_order_detail_howLong);
        vehicleUseTextView = (TextView) finder.internalFindViewById(R.id.vehicleUse);
        changeLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_order_change_trip);
        changeStatusTextView = (TextView) finder.internalFindViewById(R.id.tv_user_pays);
        spreadMoneyTextView = (TextView) finder.internalFindViewById(R.id.tv_travel_price);
        goBackLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_change_trip_price);
        bottomLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_order_status);
        primaryButton = (Button) finder.internalFindViewById(R.id.btn_my_order_detail_first);
        secondaryButton = (Button) finder.internalFindViewById(R.id.btn_order_detail_second);
        tertiaryButton = (Button) finder.internalFindViewById(R.id.btn_order_detail_three);
        cancelButton = (Button) finder.internalFindViewById(R.id.btn_order_detail_four);
        // The back icon is not stored in a field; it only receives a click listener.
        View view_iv_back = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        if (view_iv_back != null) {
            // All ten listeners set here funnel into the activity's single onClick(View), which
            // must tell the sources apart by the view it receives.
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailsActivity_.this.onClick(view);
                }
            });
        }
        // Each local is read from the field just assigned above, so the null check reflects the
        // current layout.
        final View view_startAddressTextView = this.startAddressTextView;
        if (view_startAddressTextView != null) {
            view_startAddressTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailsActivity_.this.onClick(view);
                }
            });
        }
        final View view_arrowIcon = this.arrowIcon;
        if (view_arrowIcon != null) {
            view_arrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailsActivity_.this.onClick(view);
                }
            });
        }
        final View view_navigateButton = this.navigateButton;
        if (view_navigateButton != null) {
            view_navigateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailsActivity_.this.onClick(view);
                }
            });
        }
        final View view_extraTextView = this.extraTextView;
        if (view_extraTextView != null) {
            view_extraTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailsActivity_.this.onClick(view);
                }
            });
        }
        final View view_primaryButton = this.primaryButton;
        if (view_primaryButton != null) {
            view_primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailsActivity_.this.onClick(view);
                }
            });
        }
        final View view_secondaryButton = this.secondaryButton;
        if (view_secondaryButton != null) {
            view_secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailsActivity_.this.onClick(view);
                }
            });
        }
        final View view_tertiaryButton = this.tertiaryButton;
        if (view_tertiaryButton != null) {
            view_tertiaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailsActivity_.this.onClick(view);
                }
            });
        }
        final View view_cancelButton = this.cancelButton;
        if (view_cancelButton != null) {
            view_cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailsActivity_.this.onClick(view);
                }
            });
        }
        // seatLayout is the one layout container given a click listener.
        final View view_seatLayout = this.seatLayout;
        if (view_seatLayout != null) {
            view_seatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailsActivity_.this.onClick(view);
                }
            });
        }
        // Runs only after every field and listener is bound, so initTitle sees the widgets of the
        // layout that was just set.
        initTitle();
    }
}
