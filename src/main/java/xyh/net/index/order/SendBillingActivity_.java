/*
 * Connects SendBillingActivity to its layout and to threads through the AndroidAnnotations
 * runtime. onCreate registers this object for view-change notices, reads the serialized
 * orderDetail extra into order, builds a DriverApiClient and then sets the layout. Setting the
 * layout calls onViewChanged, which looks up the views, attaches the click, focus and text
 * listeners and starts a first earnings calculation. calculateDriverPrice and sendBilling are
 * moved onto BackgroundExecutor, while the overridden view and dialog methods are moved onto
 * UiThreadExecutor. setIntent re-reads the order from the new intent.
 */
package xyh.net.index.order;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import app.driver.api2.DriverApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import xyh.net.index.order.bean.OrderDetail;

public final class SendBillingActivity_
    extends SendBillingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier; notifyViewChanged later
     * passes this activity to them.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this activity's notifier current around initComponents lets the static
        // registerOnViewChangedListener call land on it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout after registration is what triggers onViewChanged, so views are bound
        // after order and billingService exist and before onStart reads them.
        setContentView(R.layout.activity_send_billing);
    }

    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadOrderFromIntent();
        // Assigned before any view is bound, because onViewChanged immediately starts a
        // calculation that uses it.
        billingService = new DriverApiClient(this);
    }

    private void loadOrderFromIntent() {
        Bundle args_ = getIntent().getExtras();
        // Without extras, or without the orderDetail key, order keeps whatever value it had
        // before.
        if (args_ != null) {
            if (args_.containsKey("orderDetail")) {
                order = ((OrderDetail) (args_.getSerializable("orderDetail")));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each id maps one layout view onto a field of the parent class; an id missing from the
        // layout leaves that field null.
        howLongView = ((TextView) finder.internalFindViewById(R.id.index_send_billing_howlong));
        orderIdView = ((TextView) finder.internalFindViewById(R.id.index_send_billing_order_id));
        driverBudgetView = ((TextView) finder.internalFindViewById(R.id.index_send_billing_budget_price));
        budgetView = ((TextView) finder.internalFindViewById(R.id.index_send_billing_order_price));
        yuguTimeView = ((TextView) finder.internalFindViewById(R.id.index_send_billing_yugu_time));
        dispatchTimeView = ((TextView) finder.internalFindViewById(R.id.index_send_billing_run_time));
        serviceTimeRangeView = ((TextView) finder.internalFindViewById(R.id.index_send_billing_run_car_time));
        realPriceView = ((TextView) finder.internalFindViewById(R.id.index_send_billing_send_price));
        subsidyLayout = finder.internalFindViewById(R.id.my_subsidies_sendBilling_linear);
        subsidyValueView = ((TextView) finder.internalFindViewById(R.id.my_subsidies_sendBilling_forecast));
        subsidyTotalView = ((TextView) finder.internalFindViewById(R.id.my_subsidies_sendBilling_actual));
        amountInput = finder.internalFindViewById(R.id.index_send_billing_real_price);
        cancelButton = ((Button) finder.internalFindViewById(R.id.index_send_billing_cancel_button));
        confirmButton = ((Button) finder.internalFindViewById(R.id.index_send_billing_sned_price_button));
        {
            View view = cancelButton;
            // Each listener is attached only when its view was found.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The cancel button closes the screen without sending anything.
                        exit();
                    }

                }
                );
            }
        }
        {
            View view = confirmButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The confirm button only opens the confirmation dialog; the bill is sent
                        // from that dialog's positive button.
                        showConfirmDialog();
                    }

                }
                );
            }
        }
        {
            View view = amountInput;
            if (view!= null) {
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // Focus changes on the amount field show or hide the soft keyboard.
                        toggleKeyboard(view, hasFocus);
                    }

                }
                );
            }
        }
        {
            // Edits of the amount field pass through limitDecimalInput during onTextChanged, then
            // afterTextChanged restarts the 800 ms debounce.
            TextView textView = finder.internalFindViewById(R.id.index_send_billing_real_price);
            if (textView!= null) {
                textView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        limitDecimalInput(charSequence, before, start, count);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        scheduleRecalc(s, textView);
                    }

                }
                );
            }
        }
        // Starts a calculation as soon as the views are bound.
        recalculate();
    }

    @Override
    public void cancelFocus(View v) {
        // Hands the parent's view work to UiThreadExecutor so that it runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendBillingActivity_.super.cancelFocus(v);
            }

        }
        , 0);
    }

    @Override
    public <T_OR_VIEW_T extends View> T_OR_VIEW_T internalFindViewById(int id) {
        // The unchecked cast lets callers assign the result to any View subtype without casting.
        return ((T_OR_VIEW_T) findViewById(id));
    }

    @Override
    public void calculateDriverPrice(final OrderDetail order) {
        // The parent's blocking request runs on a BackgroundExecutor thread; its view updates
        // return through the UI-thread overrides of showLoading, setRealPrice, setDriverSubsidy,
        // setButtonsEnabled and showMessage.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SendBillingActivity_.super.calculateDriverPrice(order);
                } catch (Throwable e) {
                    // Any Throwable that escapes is passed to the default uncaught handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getFocus(View v) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendBillingActivity_.super.getFocus(v);
            }

        }
        , 0);
    }

    @Override
    public void hiddenIput(View v) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendBillingActivity_.super.hiddenIput(v);
            }

        }
        , 0);
    }

    @Override
    void showLoading(final String msg, final Boolean cancelable) {
        // The loading dialog is shown from the main thread even though the two network methods
        // call this from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendBillingActivity_.super.showLoading(msg, cancelable);
            }

        }
        , 0);
    }

    @Override
    void showMessage(final String message, final String type) {
        // Status dialogs are posted to the main thread, because both network methods report their
        // results from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendBillingActivity_.super.showMessage(message, type);
            }

        }
        , 0);
    }

    @Override
    public void sendBilling() {
        // The parent's bill send runs on a background thread, so the dialog's button click does
        // not block the UI.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SendBillingActivity_.super.sendBilling();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setButtonsEnabled(final int status) {
        // Enabling and disabling are posted to the main thread, because calculateDriverPrice calls
        // this from its worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendBillingActivity_.super.setButtonsEnabled(status);
            }

        }
        , 0);
    }

    @Override
    public void setRealPrice(final String amount) {
        // Both the order update and the label update are posted together, so the write to order
        // may land after calculateDriverPrice has returned.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendBillingActivity_.super.setRealPrice(amount);
            }

        }
        , 0);
    }

    @Override
    public void setDriverSubsidy(final String amount) {
        // Like setRealPrice, this changes order and the views together on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendBillingActivity_.super.setDriverSubsidy(amount);
            }

        }
        , 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies the helper after the layout is set, so the views
        // are looked up again and the listeners are reattached whenever the content changes.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent reloads order from its extras; the views keep their old values
        // until the next onStart binds them again.
        loadOrderFromIntent();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

}
