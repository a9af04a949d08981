/*
 * Runs a bank card page's setup around the BankCardActivity base class and binds its views, so the
 * base class only supplies the behaviour. Setup creates the preference store, the two API objects
 * and the intent extras before the layout is set. After the layout is set, the view fields are
 * bound and click listeners attached, and then the base init steps run. showLoading and showToast
 * are rerouted to the UI thread, and sendSmsCode to a background executor, so callers may invoke
 * them from any thread.
 */
package xyh.net.index.mine.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import api.ApiServiceImpl;
import api2.HttpApiClient;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.index.mine.certification.bean.IdentityInfo;

public final class BankCardActivity_ extends BankCardActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beansByType_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views bound during this activity's setup are reported to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The static register call inside init_ attaches this activity to whichever notifier is
        // current, so init_ must run while this activity's notifier is installed.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations from landing on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This comes last because it triggers onViewChanged, which needs the services and extras
        // that init_ already set.
        setContentView(R.layout.activity_bank_card);
    }

    private void init_(Bundle savedInstanceState) {
        appConfigPref = new AppConfigPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before any view binding, so the init steps see identityInfo and
        // sourceFlag.
        loadIntentExtras();
        dialogHolder = new HttpApiClient(this);
        smsApi = new ApiServiceImpl(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so every layout change reruns onViewChanged: fields are rebound,
        // listeners reattached and the init steps run again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keys absent from the new intent leave the earlier identityInfo and sourceFlag values in
        // place.
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // With no extras at all, getExtras returns null and both fields keep their current values.
        if (extras_!= null) {
            if (extras_.containsKey("identityInfo")) {
                // A serializable of another type under this key throws ClassCastException here.
                this.identityInfo = ((IdentityInfo) extras_.getSerializable("identityInfo"));
            }
            if (extras_.containsKey("flag")) {
                this.sourceFlag = extras_.getString("flag");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when the id is missing from the layout, so they can be null;
        // only the click-listener setup below checks for that.
        clearView = hasViews.internalFindViewById(R.id.clear_view);
        nameEdit = hasViews.internalFindViewById(R.id.name);
        idCardEdit = hasViews.internalFindViewById(R.id.id_card);
        idCardError = hasViews.internalFindViewById(R.id.error_id_card);
        bankNameView = hasViews.internalFindViewById(R.id.bank_name);
        branchNameView = hasViews.internalFindViewById(R.id.branch_name);
        cardNumberEdit = hasViews.internalFindViewById(R.id.card_number);
        branchNameEdit = hasViews.internalFindViewById(R.id.open_branch_name);
        submitButton = hasViews.internalFindViewById(R.id.submit);
        phoneError = hasViews.internalFindViewById(R.id.error_phone);
        // These three views are needed only to hang click listeners on, so they stay local.
        View view_close = hasViews.internalFindViewById(R.id.img_close);
        View view_open_branch = hasViews.internalFindViewById(R.id.open_branch);
        View view_call = hasViews.internalFindViewById(R.id.open_card_call);
        if (view_close!= null) {
            view_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    closeActivity();
                }
            });
        }
        if (view_open_branch!= null) {
            view_open_branch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openAccountOpenBranch();
                }
            });
        }
        if (branchNameView!= null) {
            branchNameView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openBankBranchPicker();
                }
            });
        }
        if (view_call!= null) {
            view_call.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showCallPermissionNotice();
                }
            });
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    submitBankCard();
                }
            });
        }
// These run after every field and listener above is bound, in this fixed order.
init();
initData();
afterViews();
    }

    @Override
    void showLoading(final String content, final Boolean isCancelable) {
        // The base call is posted with zero delay, so a call from a background thread still
        // touches views on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BankCardActivity_.super.showLoading(content, isCancelable);
            }
        }, 0);
    }

    @Override
    void showToast(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BankCardActivity_.super.showToast(msg, type);
            }
        }, 0);
    }

    @Override
    public void sendSmsCode(final String phone) {
        // The base sendSmsCode runs on a background executor, and this call returns at once
        // without waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BankCardActivity_.super.sendSmsCode(phone);
                } catch (Throwable e) {
                    // Anything thrown is handed to the default uncaught-exception handler rather
                    // than dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
