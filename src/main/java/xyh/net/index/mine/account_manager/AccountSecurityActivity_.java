/*
 * Runs the account-security screen on top of its base activity, splitting its work across threads.
 * onCreate makes the SMS preference store and HTTP client before the base onCreate. It then sets
 * the layout, which looks up the views, binds their clicks and finally calls initViews. Methods
 * that change the screen are posted to the UI thread through UiThreadExecutor. Loading, auth and
 * unbinding calls run on BackgroundExecutor worker threads. The injector notifier is the shared
 * link: listeners registered while it is current are told about every later setContentView.
 */
package xyh.net.index.mine.account_manager;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api2.HttpApiClient;

import java.util.HashMap;
import java.util.Map;

import xyh.net.index.mine.walletpay.bean.SendSmsPre_;
import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class AccountSecurityActivity_
    extends AccountSecurityActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier. Here that is only this
     * activity, which initComponents adds. Each setContentView overload calls notifyViewChanged on
     * it, which is what makes onViewChanged run.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Runs before super.onCreate, so smsPrefs and accountService are already set when the base
     * onCreate runs. The listener goes into whichever notifier is current, so this must be called
     * while onCreate has injector swapped in.
     */
    private void initComponents(final Bundle savedInstanceState) {
        smsPrefs = new SendSmsPre_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        accountService = new HttpApiClient(this);
    }

    @Override
    void showResultDialog(final String str, final Boolean type) {
        // The base implementation is posted with zero delay, so it runs later on the thread
        // UiThreadExecutor posts to rather than inside the caller; callers on a worker thread can use
        // it, but any state it reads is taken at run time, not call time.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.showResultDialog(str, type);
            }

        }
        , 0L);
    }

    @Override
    void showMessage(final String title, final String msg) {
        // Same posting as showResultDialog, so title and msg are shown after the caller returns
        // rather than during the call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.showMessage(title, msg);
            }

        }
        , 0L);
    }

    @Override
    @SuppressLint("SetTextI18n")
    void updateAlipayView(final Map<String, Object> aliPayStatus) {
        // Only the map reference is captured, not a copy of the map. Any change made to it before
        // the posted task runs is what the base method sees.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.updateAlipayView(aliPayStatus);
            }

        }
        , 0L);
    }

    @Override
    void updateLoginOutInfo(final Map<String, Object> result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.updateLoginOutInfo(result);
            }

        }
        , 0L);
    }

    @Override
    public void updatePayPasswordView(final int ispassword) {
        // The int is captured by value, so a later change in the caller cannot affect what is
        // shown.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.updatePayPasswordView(ispassword);
            }

        }
        , 0L);
    }

    @Override
    void updateBankCardView(final String number) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.updateBankCardView(number);
            }

        }
        , 0L);
    }

    /**
     * Lookups return null when the layout lacks an id. Each listener is guarded, so a missing
     * button is skipped instead of throwing. All seven clickable views forward to the single
     * onClick(View), which gets the clicked view to tell them apart. initViews is called last, so
     * the view fields are already assigned when it runs.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titleView = finder.internalFindViewById(R.id.title);
        alipayView = finder.internalFindViewById(R.id.alipayView);
        phoneView = finder.internalFindViewById(R.id.smsView);
        bankCardNumberView = finder.internalFindViewById(R.id.bankCardNumberView);
        bankCardButton = finder.internalFindViewById(R.id.bindBankCard);
        payPasswordView = finder.internalFindViewById(R.id.passwordView);
        View _id_backBtn = finder.internalFindViewById(R.id.backBtn);
        View _id_setAlipay = finder.internalFindViewById(R.id.setAlipay);
        View _id_setPayPassword = finder.internalFindViewById(R.id.setPayPassword);
        View _id_setBankCard = finder.internalFindViewById(R.id.setBankCard);
        View _id_submitBtn = finder.internalFindViewById(R.id.submitBtn);
        View _id_setPayPassword2 = finder.internalFindViewById(R.id.setPayPassword2);
        View _id_setPhone = finder.internalFindViewById(R.id.setPhone);
        {
            if (_id_backBtn!= null) {
                _id_backBtn.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        AccountSecurityActivity_.this.onClick(v);
                    }

                }
                );
            }
            if (_id_setAlipay!= null) {
                _id_setAlipay.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        AccountSecurityActivity_.this.onClick(v);
                    }

                }
                );
            }
            if (_id_setPayPassword!= null) {
                _id_setPayPassword.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        AccountSecurityActivity_.this.onClick(v);
                    }

                }
                );
            }
            if (_id_setBankCard!= null) {
                _id_setBankCard.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        AccountSecurityActivity_.this.onClick(v);
                    }

                }
                );
            }
            if (_id_submitBtn!= null) {
                _id_submitBtn.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        AccountSecurityActivity_.this.onClick(v);
                    }

                }
                );
            }
            if (_id_setPayPassword2 != null) {
                _id_setPayPassword2.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        AccountSecurityActivity_.this.onClick(v);
                    }

                }
                );
            }
            if (_id_setPhone!= null) {
                _id_setPhone.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        AccountSecurityActivity_.this.onClick(v);
                    }

                }
                );
            }
        }
        initViews();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
        // assignment in onViewChanged, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Putting it back after
        // super.onCreate keeps registrations made elsewhere from landing in this activity's
        // injector.
        OnViewChangedNotifier lastActivityInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastActivityInjector);
        // The layout is set only after super.onCreate has run with the injector restored;
        // setContentView then triggers injection, which calls onViewChanged and finally initViews, so
        // initViews sees every view field already looked up.
        setContentView(R.layout.activity_account_security);
    }

    @Override
    public void startAuth(final String orderString) {
        // Posted to the UI thread like the other view updates, so the base auth start runs there
        // even when called from a worker.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.startAuth(orderString);
            }

        }
        , 0L);
    }

    @Override
    void submitAuthResult(final String authCode) {
        // The base method runs on a worker thread and this call returns at once with no result.
        // Any Throwable goes to the default uncaught handler on that worker rather than back to
        // the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AccountSecurityActivity_.super.submitAuthResult(authCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void requestAuthInfo() {
        // Same worker dispatch as submitAuthResult. Callers on the UI thread do not block on the
        // request, and its results must reach the screen through the UI-posting methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AccountSecurityActivity_.super.requestAuthInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setContentView(int layoutResID) {
        // The injector is notified only after super.setContentView, so the new views exist when
        // they are looked up. Calling this again repeats onViewChanged, which rebinds the
        // listeners and runs initViews once more.
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    void loadAccountInfo() {
        // Runs the base account load off the UI thread, with failures routed to the default
        // uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AccountSecurityActivity_.super.loadAccountInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadSecurityStatus() {
        // Same worker dispatch. This method is public, so code outside the activity can start a
        // status reload without blocking its own thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AccountSecurityActivity_.super.loadSecurityStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void unbindAccount() {
        // Unbinding runs on a worker like the other requests. Any screen change afterwards has to
        // go through the UI-posting methods.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AccountSecurityActivity_.super.unbindAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // This overload and the one below notify the injector in the same way. Setting the content
        // from a View or with layout params therefore also triggers the lookups and initViews.
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

}
