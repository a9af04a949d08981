/*
 * Binds MemberRightsActivity to its layout and threads. onCreate installs a private view notifier
 * and creates the API client. setContentView then fires onViewChanged, which looks up each view,
 * routes four click targets to onViewClicked and finally calls initViews. The two request methods
 * are moved to BackgroundExecutor so the blocking calls leave the main thread. The dialog,
 * navigation and binding methods are posted through UiThreadExecutor, so the parent's request code
 * can call them from a worker thread. Views are bound inside onCreate, so the loadMemberInfo call
 * from onResume finds them set.
 */
package xyh.net.index.mine.equity;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import api2.HttpApiClient;

public final class MemberRightsActivity_ extends MemberRightsActivity
        implements HasViews, OnViewChangedListener
{
    /**
     * This screen's own notifier, so onViewChanged receives view-change events for this activity's
     * content.
     */
    private final OnViewChangedNotifier viewScopeHolder = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentMap = new HashMap<Class<?>, Object>();

    private void initServices(Bundle savedInstanceState) {
        // Runs while viewScopeHolder is the current notifier, so the activity registers on its own
        // holder rather than on the notifier that was active before onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        rightsApi = new HttpApiClient(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup is cast to the field's type through internalFindViewById; a layout view of
        // another class would throw ClassCastException here.
        titleView = finder.internalFindViewById(R.id.tv_toolbar_title);
        memberAccountView = finder.internalFindViewById(R.id.tv_member_phone);
        serviceValidView = finder.internalFindViewById(R.id.tv_member_time);
        phoneInput = finder.internalFindViewById(R.id.et_phone);
        typeGroup = finder.internalFindViewById(R.id.radio_group);
        clearButton = finder.internalFindViewById(R.id.iv_del_phone);
        View view_closeImage = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        View view_rightsExplainLinear = finder.internalFindViewById(R.id.btn_renew);
        View view_submitButton = finder.internalFindViewById(R.id.btn_recharge);
        // Each click target is null-checked, so a layout without that view skips its listener. All
        // four forward the view to onViewClicked, which switches on its id.
        if (view_closeImage != null) {
            view_closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberRightsActivity_.this.onViewClicked(view);
                }
            });
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberRightsActivity_.this.onViewClicked(view);
                }
            });
        }
        if (view_rightsExplainLinear != null) {
            view_rightsExplainLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberRightsActivity_.this.onViewClicked(view);
                }
            });
        }
        if (view_submitButton != null) {
            view_submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberRightsActivity_.this.onViewClicked(view);
                }
            });
        }
        // Runs last because initViews uses titleView, typeGroup and phoneInput, which are set only
        // by the lookups above.
        initViews();
    }

    @Override
    public <T extends View > T internalFindViewById(int viewId) {
        return ((T) findViewById(viewId));
    }

    @Override
    public void submitRecharge() {
        // Queues the parent's request on a background worker. Any Throwable that escapes goes to
        // the default uncaught handler instead of being lost on that thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MemberRightsActivity_.super.submitRecharge();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadMemberInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MemberRightsActivity_.super.loadMemberInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showLoadingDialog(final String msg, final Boolean cancel) {
        // Posted to the main thread because the parent's request code calls this from the worker
        // thread, and dialogs are shown on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MemberRightsActivity_.super.showLoadingDialog(msg, cancel);
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewScopeHolder so the registration in initServices lands on it, then restores
        // the previous notifier once the parent's onCreate has run.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewScopeHolder);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Setting the layout triggers notifyViewChanged and therefore onViewChanged; this happens
        // inside onCreate, before onResume starts the first member load.
        setContentView(R.layout.activity_member_rights);
    }

    @Override
    void showMessage(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MemberRightsActivity_.super.showMessage(msg, type);
            }
        }, 0L);
    }

    @Override
    public void openH5Pay(final Map<String, Object> data) {
        // Opening the payment page starts an activity, so the response map from the worker is
        // handed to the main thread first.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MemberRightsActivity_.super.openH5Pay(data);
            }
        }, 0L);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindMemberInfo(final Map<String, Object> data) {
        // bindMemberInfo writes to EditText and TextView, so the member map from the background
        // load is passed to the main thread before it touches them.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MemberRightsActivity_.super.bindMemberInfo(data);
            }
        }, 0L);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // Each setContentView overload notifies the holder, so replacing the content view rebinds
        // every field, reattaches the click listeners and runs initViews again.
        viewScopeHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewScopeHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewScopeHolder.notifyViewChanged(this);
    }
}
