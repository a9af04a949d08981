package xyh.net.index.order;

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
     * Injector that this activity installs while the base class runs onCreate; the same instance
     * is told about every later content view change.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentCache = new HashMap<Class<?>, Object>();

    /**
     * Runs before super.onCreate, so the prefs, extras and API client are already set when the
     * base class starts using them.
     */
    private void init(Bundle savedInstanceState) {
        this.vehiclePrefs = new VehiclePre_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        this.orderApi = new DriverApiClient(this);
    }

    /**
     * Reads the "id" extra into orderId. With no extras, or no "id" key, orderId keeps its earlier
     * value, so a new intent without an id does not clear the old one.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey("id")) {
            this.orderId = extras_.getString("id");
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the real view class, or a
        // ClassCastException surfaces at the assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's injector for the length of init and super.onCreate, then
        // restores the previous one, so injection done during the base onCreate goes to this
        // instance.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set only after the previous injector is restored; setContentView then
        // triggers view binding through notifyViewChanged.
        setContentView(2131558501);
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
     * Re-reads extras after the intent is replaced, so a new intent's "id" updates orderId.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * Runs the base behaviour on the UI thread with no delay; the call returns before the dialog
     * is shown.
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
     * Submits the base call as a background task and returns at once. A Throwable from the task
     * goes to the default uncaught handler, which usually ends the process rather than being
     * swallowed.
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
     * Background task, same pattern as showWarning: callers must not expect the order to be
     * dispatched when this returns.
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
     * Background task; errors go to the default uncaught exception handler.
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
     * Background task; price and desc are captured as they are at the time of the call.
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
     * Background task; results arrive later, on the UI thread, via the fill and bind methods.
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
     * UI-thread posts below let background tasks call them safely.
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
     * Both maps are handed on unchanged; no copy is made, so later edits by the caller are visible
     * when the runnable runs.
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

    @Override
    public void showPriceDialog(final String priceResult, final String feeCode, final String status) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyOrderDetailsActivity_.super.showPriceDialog(priceResult, feeCode, status);
            }
        }, 0L);
    }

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
     * Called through the injector after a content view is set. Any view missing from the layout
     * comes back null, so each listener is set only when its view exists.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titleTextView = (TextView) finder.internalFindViewById(2131363568);
        startAddressTextView = (TextView) finder.internalFindViewById(2131363567);
        statusLayout = (LinearLayout) finder.internalFindViewById(2131362569);
        endAddressTextView = (TextView) finder.internalFindViewById(2131362347);
        statusIcon = (ImageView) finder.internalFindViewById(2131362781);
        arrowIcon = (ImageView) finder.internalFindViewById(2131362780);
        orderIdTextView = (TextView) finder.internalFindViewById(2131362354);
        navigateButton = (Button) finder.internalFindViewById(2131362431);
        orderTypeNameTextView = (TextView) finder.internalFindViewById(2131362355);
        useTypeTextView = (TextView) finder.internalFindViewById(2131362359);
        passengersTextView = (TextView) finder.internalFindViewById(2131362339);
        seatLayout = (LinearLayout) finder.internalFindViewById(2131362381);
        gradeTextView = (TextView) finder.internalFindViewById(2131362349);
        goBackTextView = (TextView) finder.internalFindViewById(2131362348);
        includeTextView = (TextView) finder.internalFindViewById(2131362353);
        startAddressSummaryTextView = (TextView) finder.internalFindViewById(2131362356);
        stopPointLayout = (LinearLayout) finder.internalFindViewById(2131362358);
        extraTextView = (TextView) finder.internalFindViewById(2131362357);
        detailLayout = (LinearLayout) finder.internalFindViewById(2131362346);
        endAddressSummaryTextView = (TextView) finder.internalFindViewById(2131362345);
        timeTextView = (TextView) finder.internalFindViewById(2131362360);
        budgetLayout = (LinearLayout) finder.internalFindViewById(2131362596);
        incomeLabelTextView = (TextView) finder.internalFindViewById(2131362341);
        budgetTextView = (TextView) finder.internalFindViewById(2131362340);
        subsidyLayout = (LinearLayout) finder.internalFindViewById(2131362598);
        subsidyTextView = (TextView) finder.internalFindViewById(2131362342);
        discountLayout = (LinearLayout) finder.internalFindViewById(2131362564);
        discountTextView = (TextView) finder.internalFindViewById(2131363322);
        mileageLabelTextView = (TextView) finder.internalFindViewById(2131362352);
        durationTextView = (TextView) finder.internalFindViewById(2131362350);
        vehicleUseTextView = (TextView) finder.internalFindViewById(2131363622);
        changeLayout = (LinearLayout) finder.internalFindViewById(2131362595);
        changeStatusTextView = (TextView) finder.internalFindViewById(2131363584);
        spreadMoneyTextView = (TextView) finder.internalFindViewById(2131363575);
        goBackLayout = (LinearLayout) finder.internalFindViewById(2131362550);
        bottomLayout = (LinearLayout) finder.internalFindViewById(2131362605);
        primaryButton = (Button) finder.internalFindViewById(2131361963);
        secondaryButton = (Button) finder.internalFindViewById(2131361969);
        tertiaryButton = (Button) finder.internalFindViewById(2131361970);
        cancelButton = (Button) finder.internalFindViewById(2131361968);
        // The back view is not kept in a field; only its click is routed.
        View view_iv_back = finder.internalFindViewById(2131362493);
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailsActivity_.this.onClick(view);
                }
            });
        }
        // The listeners below all send clicks to the one onClick, which must tell them apart by
        // view id.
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
        final View view_seatLayout = this.seatLayout;
        if (view_seatLayout != null) {
            view_seatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyOrderDetailsActivity_.this.onClick(view);
                }
            });
        }
        // Runs after every field is bound, so initTitle can use the views.
        initTitle();
    }
}
