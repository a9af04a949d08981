/*
 * Subclass of the business-card screen that creates its helpers, binds views and listeners when a
 * layout is set, and moves some calls onto background or main threads. onCreate makes
 * contentHelper the current notifier, creates appConfigPref and cardApi, runs the parent onCreate
 * and then sets the layout. Setting the layout runs onViewChanged, which fills the view fields,
 * wires clicks and text watchers and calls resetTitle. loadCompanyInfo and submitCard run the
 * parent versions on a background executor. showLoading, showToast, dismissLoading and
 * showCompanyName queue the parent versions on the main thread.
 */
package xyh.net.index.mine.card;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.driver.api2.DriverApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;

public final class MyCardAddCorActivity_ extends MyCardAddCorActivity implements HasViews, OnViewChangedListener {
    /**
     * Receives the listener registered in initComponents and is notified by every setContentView
     * overload, which leads to onViewChanged.
     */
    private final OnViewChangedNotifier contentHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentCache = new HashMap<>();

    /**
     * Runs before the parent onCreate, so appConfigPref and cardApi exist when that code runs. The
     * registration goes to contentHelper because onCreate has made it the current notifier.
     * savedInstanceState is not read.
     */
    private void initComponents(Bundle savedInstanceState) {
        appConfigPref = new AppConfigPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cardApi = new DriverApiClient(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Lookups return null for ids missing from the current layout, so every listener below is
        // attached only after a null check.
        titleView = viewFinder.internalFindViewById(R.id.tv_title);
        companyNameView = viewFinder.internalFindViewById(R.id.tv_company_name);
        cardNumberEdit = viewFinder.internalFindViewById(R.id.et_account_number);
        branchEdit = viewFinder.internalFindViewById(R.id.et_branch);
        submitButton = viewFinder.internalFindViewById(R.id.btn_submit_cor);
        View btnBack = viewFinder.internalFindViewById(R.id.btn_back);
        View btnChangeBranch = viewFinder.internalFindViewById(R.id.iv_change_branch);
        View ivCall = viewFinder.internalFindViewById(R.id.iv_phone);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   MyCardAddCorActivity_.this.onBackClick();
                }
            });
        }
        if (btnChangeBranch != null) {
            btnChangeBranch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   MyCardAddCorActivity_.this. openBranchPicker();
                }
            });
        }
        // submitButton is reused as a plain View; a click on it runs onSubmitClick.
        View view = submitButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCardAddCorActivity_.this.onSubmitClick();
                }
            });
        }
        if (ivCall != null) {
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   MyCardAddCorActivity_.this. requestCallPermission();
                }
            });
        }
        // The account-number field is found again as a TextView. afterTextChanged passes the new
        // text and the field to updateSubmitState, so that one method serves both watched fields.
        final TextView textView = viewFinder.internalFindViewById(R.id.et_account_number);
        if (textView != null) {
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    MyCardAddCorActivity_.this. updateSubmitState(s, textView);
                }
            });
        }
        // Same forwarding for the branch field, with textView2 as the source.
        final TextView textView2 = viewFinder.internalFindViewById(R.id.et_branch);
        if (textView2 != null) {
            textView2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    MyCardAddCorActivity_.this. updateSubmitState(s, textView2);
                }
            });
        }
        // Called only after all view fields above are assigned.
        resetTitle();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to findViewById on the activity's current content view.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The outer notifier is saved and restored after the parent onCreate, so only the
        // registration made in initComponents goes into contentHelper.
        OnViewChangedNotifier outerContext = OnViewChangedNotifier.replaceNotifier(this.contentHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(outerContext);
        // Setting the layout after the parent onCreate leaves the view fields unassigned during
        // that code. The override below then fires onViewChanged.
        setContentView(R.layout.activity_my_card_add_cor);
    }

    @Override
    public void loadCompanyInfo() {
        // Zero delay means the parent loadCompanyInfo starts as soon as the background executor
        // takes it; this method returns immediately.
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                   MyCardAddCorActivity_.super.loadCompanyInfo();
                } catch (Throwable th) {
                    // A throwable is handed to the default uncaught-exception handler rather than
                    // left inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        };
        BackgroundExecutor.execute(task);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent installs the layout triggers onViewChanged. All three
        // overloads do this, so each new content view rebinds the fields.
        this.contentHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.contentHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.contentHelper.notifyViewChanged(this);
    }

    @Override
    void showLoading(final String msg, final Boolean cancel) {
        // Queued on the main thread with zero delay, so a background task can open the loading
        // dialog. The caller does not wait for it.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MyCardAddCorActivity_.super.showLoading(msg, cancel);
            }
        };
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    void showToast(final String msg, final String type) {
        // Main-thread queuing for toasts; msg and type pass to the parent unchanged.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MyCardAddCorActivity_.super.showToast(msg, type);
            }
        };
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    void dismissLoading() {
        // Queued the same way as showLoading. Calls from one thread reach the main thread in the
        // order they were queued, so a dismiss requested after a show runs after it.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MyCardAddCorActivity_.super.dismissLoading();
            }
        };
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void showCompanyName() {
        // Runs the parent showCompanyName on the main thread, so a background task such as
        // loadCompanyInfo can call it.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MyCardAddCorActivity_.super.showCompanyName();
            }
        };
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void submitCard() {
        // Runs the parent submitCard on the background executor. The click handler returns at once
        // and gets no result or exception back.
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                   MyCardAddCorActivity_.super.submitCard();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        };
        BackgroundExecutor.execute(task);
    }

}
