/*
 * Subclass that wires SendBillsActivity at runtime: it creates the preference wrapper and the
 * DriverApiClient, reads the serialized OrderDetail from the launching intent, finds each view and
 * routes taps to the parent's onClick. Setting the content view notifies onViewChanged, which
 * binds the views and then calls bindOrder, so orderDetail and remoteApi must already be set by
 * then. It also sets the threading: calculateIncome and submitOrder run on BackgroundExecutor,
 * while showProgress, showToast, hiddenIput and updatePrices are reposted to the UI thread through
 * UiThreadExecutor.
 */
package xyh.net.index.order;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.driver.api2.DriverApiClient;

import xyh.net.application.bean.AppConfigPref_;
import xyh.net.index.order.bean.OrderDetail;
import xyh.net.index.order.bean.OrderReceivePayMethodModel;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

public final class SendBillsActivity_ extends SendBillsActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Collects the onViewChanged listeners registered during initInjections. It notifies them each
     * time a content view is set.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectedObjects = new HashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        // Makes viewHelper the current notifier, so registerOnViewChangedListener in
        // initInjections attaches this activity to it. The previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjections(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Goes through the overridden setContentView, which calls viewHelper.notifyViewChanged(this) after the
        // layout is set.
        setContentView(R.layout.activity_send_bill);
    }

    private void initInjections(Bundle bundle) {
        appConfigPref = new AppConfigPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before setContentView, so orderDetail is set before onViewChanged calls bindOrder.
        readIntentExtras();
        remoteApi = new DriverApiClient(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Every setContentView overload notifies only after the layout is in place, so the lookups
        // in onViewChanged can find the views.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent refreshes orderDetail, but the views are not rebound here.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras or the "orderDetail" key, the field keeps its previous value.
        if (extras != null
                && extras.containsKey("orderDetail")) {
            this.orderDetail = (OrderDetail) extras.getSerializable("orderDetail");
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look views up in this activity's own layout.
        return findViewById(id);
    }

    @Override
    void showProgress(final String msg, final Boolean touchCancel) {
        // Dialog calls must run on the UI thread, and this method is reached from the background
        // work of calculateIncome and submitOrder.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendBillsActivity_.super.showProgress(msg, touchCancel);
            }
        }, 0);

    }

    @Override
    void showToast(final String message, final String type) {
        // Same UI-thread hop as showProgress, for the warning and success dialogs raised from
        // background work.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendBillsActivity_.super.showToast(message, type);
            }
        }, 0);

    }

    @Override
    public void hiddenIput(final View v) {
        // Reposted to the UI thread in the same way as the dialog helpers.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendBillsActivity_.super.hiddenIput(v);
            }
        }, 0);

    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fills the parent's view fields by id from activity_send_bill. An id not found in the
        // layout leaves its field null.
        titleView = finder.internalFindViewById(R.id.tv_toolbar_title);
        contactServiceView = finder.internalFindViewById(R.id.tv_toolbar_right_text);
        orderIdView = finder.internalFindViewById(R.id.tv_order_detail_no);
        distanceView = finder.internalFindViewById(R.id.tv_order_detail_mileage);
        timeRangeView = finder.internalFindViewById(R.id.tv_driving_date);
        priceView = finder.internalFindViewById(R.id.tv_driver_budget_price);
        realPriceView = finder.internalFindViewById(R.id.tv_driver_real_income);
        incomeView = finder.internalFindViewById(R.id.tv_driver_real_income_desc);
        durationView = finder.internalFindViewById(R.id.tv_car_duration);
        onlineCheckBox = finder.internalFindViewById(R.id.pay_online);
        offlineCheckBox = finder.internalFindViewById(R.id.pay_offline);
        onlineTitleView = finder.internalFindViewById(R.id.receive_pay_by_online_title);
        onlineDescView = finder.internalFindViewById(R.id.receive_pay_by_online_desc);
        offlineTitleView = finder.internalFindViewById(R.id.receive_pay_by_offline_title);
        offlineDescView = finder.internalFindViewById(R.id.receive_pay_by_offline_desc);
        sendButton = finder.internalFindViewById(R.id.btn_send_bill);

        // These views only receive click listeners, so they are kept as locals.
        View view_iv_back = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        View view_ll_product_picture = finder.internalFindViewById(R.id.btn_cancel);
        View view_ll_set_price = finder.internalFindViewById(R.id.tv_change);
        View view_ll_send_online = finder.internalFindViewById(R.id.ll_pay_online_view);
        View view_ll_send_offline = finder.internalFindViewById(R.id.ll_pay_offline_view);

        // Each listener is attached only if its view exists. Every listener forwards to
        // SendBillsActivity.onClick, which branches on the view id.
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SendBillsActivity_.this.onClick(view);
                }
            });
        }
        if (contactServiceView != null) {
            contactServiceView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SendBillsActivity_.this.onClick(view);
                }
            });
        }
        if (view_ll_product_picture != null) {
            view_ll_product_picture.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SendBillsActivity_.this.onClick(view);
                }
            });
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SendBillsActivity_.this.onClick(view);
                }
            });
        }
        if (view_ll_set_price != null) {
            view_ll_set_price.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SendBillsActivity_.this.onClick(view);
                }
            });
        }
        if (view_ll_send_online != null) {
            view_ll_send_online.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SendBillsActivity_.this.onClick(view);
                }
            });
        }
        if (view_ll_send_offline != null) {
            view_ll_send_offline.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SendBillsActivity_.this.onClick(view);
                }
            });
        }
        // Runs last, after every view field is assigned, because bindOrder writes to those fields.
        bindOrder();
    }

    @Override
    public void submitOrder() {
        // The parent's version blocks on network calls, so it runs off the UI thread here. Any
        // Throwable that escapes it is handed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SendBillsActivity_.super.submitOrder();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void updatePrices(final String realPrice, final String budgetPrice, final OrderReceivePayMethodModel payMethodModel) {
        // Runs on the UI thread because it writes to views, while calculateIncome calls it from
        // the background.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendBillsActivity_.super.updatePrices(realPrice, budgetPrice, payMethodModel);
            }
        }, 0);

    }

    @Override
    public void calculateIncome(final OrderDetail orderDetail) {
        // Same background hop as submitOrder. onClick, bindOrder and updatePayType return at once
        // after calling this, and the results arrive later through updatePrices.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SendBillsActivity_.super.calculateIncome(orderDetail);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }
}
