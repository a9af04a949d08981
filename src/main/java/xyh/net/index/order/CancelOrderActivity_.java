/*
 * Completes CancelOrderActivity by wiring its views, extras and service and by routing its work
 * through executors. onCreate activates this screen's OnViewChangedNotifier, reads the intent extras
 * and creates the DriverApiClient before the superclass onCreate, then restores the previous
 * injector and sets the layout; every setContentView overload then calls bindHelper.notifyViewChanged(this).
 * The network methods loadReasons, checkCancelable and submitCancel are handed to BackgroundExecutor,
 * while the dialog, toast and list methods are posted through UiThreadExecutor.runTask with no
 * delay. hideLoading is not overridden, so it runs on whichever thread calls it.
 */
package xyh.net.index.order;

import xyh.net.R;
import app.driver.api2.DriverApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CancelOrderActivity_
    extends CancelOrderActivity
    implements HasViews, OnViewChangedListener {

    private final Map<Class<?>, Object> instanceCache = new HashMap<Class<?>, Object>();
    private final OnViewChangedNotifier bindHelper = new OnViewChangedNotifier();
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so orderId and cancelPrompt are already set when
        // onStart calls loadReasons.
        loadExtras();
        orderService = new DriverApiClient(this);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves the field as it was, which is null on first creation.
        if (extras_!= null) {
            if (extras_.containsKey("cancelPrompt")) {
                cancelPrompt = extras_.getString("cancelPrompt");
            }
            if (extras_.containsKey("id")) {
                orderId = extras_.getString("id");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Views are looked up by id in the content set by setContentView, so this only finds them
        // after the layout is set; the title is set last, once titleView exists.
        titleView = finder.internalFindViewById(R.id.tv_toolbar_title);
        listView = finder.internalFindViewById(R.id.cancel_order_list_view);
        submitButton = finder.internalFindViewById(R.id.confirm_cancel_order_button);
        otherReasonLayout = finder.internalFindViewById(R.id.other_reason_cancel_order_linear);
        otherReasonInput = finder.internalFindViewById(R.id.other_reason_cancel_order);
        {
            View view = finder.internalFindViewById(R.id.iv_toolbar_left_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CancelOrderActivity_.this.close();
                    }

                }
                );
            }
        }
        {
            View view = submitButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The submit button only starts validation; the cancel request itself is
                        // sent later from the confirmation dialog.
                        CancelOrderActivity_.this.collectCancelReason();
                    }

                }
                );
            }
        }
        setTitleText();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void submitCancel() {
        // The request runs as a BackgroundExecutor task, and any Throwable escaping it goes to the
        // default uncaught exception handler rather than being swallowed; the superclass already
        // catches ordinary exceptions.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CancelOrderActivity_.super.submitCancel();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only initInjection and super.onCreate run with this screen's injector active; the
        // injector active before is then restored.
        OnViewChangedNotifier previousActivityInjector = OnViewChangedNotifier.replaceNotifier(bindHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousActivityInjector);
        // Setting the layout also runs bindHelper.notifyViewChanged(this) through the override below.
        setContentView(R.layout.activity_cancel_order);
    }

    @Override
    public void loadReasons() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CancelOrderActivity_.super.loadReasons();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void checkCancelable() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CancelOrderActivity_.super.checkCancelable();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    void showLoading(final String message, final Boolean cancelable) {
        // Dialog, toast and list methods are posted through UiThreadExecutor.runTask with a 0 delay,
        // so the BackgroundExecutor tasks reach them only through this posting; the final parameters let
        // the Runnable capture them.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CancelOrderActivity_.super.showLoading(message, cancelable);
            }
        }, 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras keeps orderId and cancelPrompt in step with the newest intent, while
        // keys absent from it keep their old values.
        loadExtras();
    }

    @Override
    void showToast(final String message, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CancelOrderActivity_.super.showToast(message, type);
            }
        }, 0);
    }

    @Override
    public void showAlertDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CancelOrderActivity_.super.showAlertDialog();
            }
        }, 0);
    }

    @Override
    void showReasons(final List<Map<String, Object>> rows) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CancelOrderActivity_.super.showReasons(rows);
            }
        }, 0);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindHelper.notifyViewChanged(this);
    }

}
