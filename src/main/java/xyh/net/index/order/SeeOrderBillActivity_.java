package xyh.net.index.order;

import inject.ActivityInjector;
import inject.ViewBinder;
import inject.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import executor.MainThreadExecutor;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.index.order.bean.OrderDetail;

/**
 * Subclass of SeeOrderBillActivity that reads the order detail from the intent extras and binds
 * the bill views.
 */
public final class SeeOrderBillActivity_ extends SeeOrderBillActivity
    implements ViewFinder, ViewBinder {

    private final ActivityInjector injector = new ActivityInjector();
    private final Map<Class<?>, Object> components = new HashMap<>();

    /**
     * appConfigPref and orderDetail are set before super.onCreate, so the superclass can read them
     * during its onCreate.
     */
    private void initState(Bundle savedInstanceState) {
        this.appConfigPref = new AppConfigPref_(this);
        // Bind views once the content view has been set
        ActivityInjector.register(this);
        this.loadOrderDetail();
    }

    /**
     * Leaves orderDetail unchanged when there are no extras or no "orderDetail" key.
     */
    private void loadOrderDetail() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("orderDetail")) {
            this.orderDetail = (OrderDetail) extras.getSerializable("orderDetail");
        }
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void onViewsBound(ViewFinder view) {
        this.titleView = view.findView(R.id.title);
        this.serviceLabel = view.findView(R.id.service_label);
        this.orderIdView = view.findView(R.id.order_id);
        this.distanceView = view.findView(R.id.distance);
        this.runTimeView = view.findView(R.id.run_time);
        this.timeRangeView = view.findView(R.id.time_range);
        this.budgetView = view.findView(R.id.budget);
        this.couponView = view.findView(R.id.coupon);
        this.incomeView = view.findView(R.id.income);
        this.payMethodView = view.findView(R.id.pay_method);
        this.couponLayout = view.findView(R.id.coupon_layout);
        View back = view.findView(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SeeOrderBillActivity_.this.close();
                }
            });
        }
        // The service label is bound above and gets its click handler here, which opens the call
        // dialog.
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
        ActivityInjector previousInjector = ActivityInjector.replaceCurrent(this.injector);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.replaceCurrent(previousInjector);
        setContentView(R.layout.see_order_bill_layout);
    }

    /**
     * Posts to the main thread with no delay, so the toast can be requested from any thread.
     */
    void showToast(final String title, final String msg) {
        MainThreadExecutor.post("", new Runnable() {
            public void run() {
                SeeOrderBillActivity_.super.showToast(title, msg);
            }
        } , 0);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewsBound(this);
    }

    /**
     * Rereads the order detail whenever a new intent is set, so orderDetail follows the latest
     * intent.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.loadOrderDetail();
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewsBound(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewsBound(this);
    }
}
