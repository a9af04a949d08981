/*
 * Subclass of the card-adding screen that creates its helpers, binds views and listeners once a
 * layout is set, and moves some methods onto background or main threads. onCreate makes
 * contentHelper the current notifier, creates the preference and API objects, runs the parent
 * onCreate and then sets the layout. Setting the layout runs onViewChanged, which fills the view
 * fields, attaches click and text listeners and calls resetTitle. loadRealName and sendSms run the
 * parent versions on a background executor. showLoading, showToast and showRealName queue the
 * parent versions on the main thread, so callers on any thread can use them.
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

import api.ApiServiceImpl;
import app.driver.api2.DriverApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;

public final class MyCardAddActivity_ extends MyCardAddActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the listener registered during onCreate; every setContentView overload notifies it,
     * which is how onViewChanged gets called.
     */
    private final OnViewChangedNotifier contentHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentCache = new HashMap<>();

    /**
     * Runs before the parent onCreate, so appConfigPref, remoteApi and smsApi are already set when
     * that code runs. The registration goes to whichever notifier is current, and onCreate has
     * just made that contentHelper. savedInstanceState is not read here.
     */
    private void initComponents(Bundle savedInstanceState) {
        appConfigPref = new AppConfigPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        remoteApi = new DriverApiClient(this);
        smsApi = new ApiServiceImpl(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Every lookup goes through internalFindViewById, which gives null when the current layout
        // lacks the id. The fields can therefore be null, and each listener below is attached only
        // after a null check.
        titleText = viewFinder.internalFindViewById(R.id.tv_title);
        rightText = viewFinder.internalFindViewById(R.id.tv_right);
        promptText = viewFinder.internalFindViewById(R.id.tv_name);
        bankNumberEdit = viewFinder.internalFindViewById(R.id.et_account_number);
        branchEdit = viewFinder.internalFindViewById(R.id.et_branch);
        phoneEdit = viewFinder.internalFindViewById(R.id.et_phone);
        smsCodeButton = viewFinder.internalFindViewById(R.id.btn_submit);
        View btnBack = viewFinder.internalFindViewById(R.id.btn_back);
        View btnPhone = viewFinder.internalFindViewById(R.id.iv_phone);
        View btnChangeBranch = viewFinder.internalFindViewById(R.id.iv_change_branch);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCardAddActivity_.this.goBack();
                }
            });
        }
        // rightText is reused as a plain View so a click on it runs openCorCardActivity;
        // smsCodeButton is handled the same way below and runs requestSmsCode.
        View view = rightText;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCardAddActivity_.this.openCorCardActivity();
                }
            });
        }
        if (btnPhone != null) {
            btnPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCardAddActivity_.this.checkCallPermission();
                }
            });
        }
        if (btnChangeBranch != null) {
            btnChangeBranch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCardAddActivity_.this.openBranchSelect();
                }
            });
        }
        view = smsCodeButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCardAddActivity_.this.requestSmsCode();
                }
            });
        }
        // The account-number field is found again as a TextView. Only afterTextChanged forwards
        // anything, passing the new text and the field itself, so updateSubmitButton can tell
        // which of the three fields changed.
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
                    MyCardAddActivity_.this.updateSubmitButton(s, textView);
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
                    MyCardAddActivity_.this.updateSubmitButton(s, textView2);
                }
            });
        }
        // Same forwarding for the phone field; all three watchers end in the one
        // updateSubmitButton method.
        final TextView textView3 = viewFinder.internalFindViewById(R.id.et_phone);
        if (textView3 != null) {
            textView3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    MyCardAddActivity_.this.updateSubmitButton(s, textView3);
                }
            });
        }
        // Called last, after every view field above has been assigned.
        resetTitle();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to the activity's findViewById, so the lookups in onViewChanged search
        // whatever content view is installed at that moment.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and put back after the parent onCreate. That way the
        // registration in initComponents lands in contentHelper and leaves the outer notifier
        // unchanged.
        OnViewChangedNotifier outerContext = OnViewChangedNotifier.replaceNotifier(this.contentHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(outerContext);
        // The layout is set after the parent onCreate, so the view fields are still unassigned
        // while that code runs. This call reaches the override below, which fires onViewChanged.
        setContentView(R.layout.activity_my_card_add);
    }

    @Override
    public void loadRealName() {
        // The task has zero delay, so it runs as soon as the background executor can take it, and
        // this method returns at once.
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyCardAddActivity_.super.loadRealName();
                } catch (Throwable th) {
                    // A throwable from the parent method goes to the default uncaught-exception
                    // handler, so the failure is reported as it would be on an ordinary thread
                    // instead of staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        };
        BackgroundExecutor.execute(task);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent has installed the layout is what triggers onViewChanged. The
        // other two overloads do the same, so any way of setting content rebinds the view fields.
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
        // Queued on the main thread with zero delay, so a background thread can ask for the
        // loading dialog; the caller returns before the dialog is shown.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
               MyCardAddActivity_.super.showLoading(msg, cancel);
            }
        };
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    void showToast(final String msg, final String type) {
        // Same main-thread queuing for toasts; msg and type go to the parent unchanged.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MyCardAddActivity_.super.showToast(msg, type);
            }
        };
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void sendSms(final String smsToken) {
        // Runs the parent sendSms with the given token on the background executor. The caller gets
        // neither a result nor an exception back from this method.
        BackgroundExecutor.Task task = new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyCardAddActivity_.super.sendSms(smsToken);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        };
        BackgroundExecutor.execute(task);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void showRealName() {
        // Queued to the main thread like showLoading, so it can be called from the background task
        // that loadRealName starts.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MyCardAddActivity_.super.showRealName();
            }
        };
        UiThreadExecutor.runTask("", runnable, 0L);
    }

}
