/*
 * Extends SeeOrderBillActivity to prepare its order bill screen. Before the superclass is created,
 * it builds the preference wrapper, registers for view binding and reads the OrderDetail passed in
 * the intent. setContentView then runs onViewChanged, which binds the bill's text fields and
 * coupon row and wires the back and service label clicks. setIntent reloads the order detail, and
 * showToast is sent to the UI thread.
 */
package xyh.net.index.order;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.UiThreadExecutor;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.index.order.bean.OrderDetail;

public final class SeeOrderBillActivity_ extends SeeOrderBillActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<>();

    /**
     * All of this happens before super.onCreate, so appConfigPref and orderDetail are already set
     * while the superclass's onCreate runs.
     */
    private void initState(Bundle savedInstanceState) {
        this.appConfigPref = new AppConfigPref_(this);
        // Bind views once the content view has been set
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadOrderDetail();
    }

    /**
     * Reads the serialized OrderDetail stored under the "orderDetail" key. With no extras, or no
     * such key, the field keeps its current value. A value of another type under that key makes
     * the cast throw ClassCastException.
     */
    private void loadOrderDetail() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("orderDetail")) {
            this.orderDetail = (OrderDetail) extras.getSerializable("orderDetail");
        }
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public void onViewChanged(HasViews view) {
        this.titleView = view.internalFindViewById(R.id.title);
        this.serviceLabel = view.internalFindViewById(R.id.service_label);
        this.orderIdView = view.internalFindViewById(R.id.order_id);
        this.distanceView = view.internalFindViewById(R.id.distance);
        this.runTimeView = view.internalFindViewById(R.id.run_time);
        this.timeRangeView = view.internalFindViewById(R.id.time_range);
        this.budgetView = view.internalFindViewById(R.id.budget);
        this.couponView = view.internalFindViewById(R.id.coupon);
        this.incomeView = view.internalFindViewById(R.id.income);
        this.payMethodView = view.internalFindViewById(R.id.pay_method);
        this.couponLayout = view.internalFindViewById(R.id.coupon_layout);
        View back = view.internalFindViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SeeOrderBillActivity_.this.close();
                }
            });
        }
        // The service label is both a bound field and a click target. Tapping it calls
        // showCallDialog.
        View serviceLabel = this.serviceLabel;
        if (serviceLabel != null) {
            serviceLabel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SeeOrderBillActivity_.this.showCallDialog();
                }
            });
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's injector current while the superclass is created
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.see_order_bill_layout);
    }

    /**
     * Posts the superclass showToast to the UI thread through UiThreadExecutor, so callers that
     * are off the main thread can use it.
     */
    void showToast(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SeeOrderBillActivity_.super.showToast(msg, type);
            }
        } , 0);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    /**
     * Reloads orderDetail so it matches the intent that getIntent() now returns.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.loadOrderDetail();
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }
}
