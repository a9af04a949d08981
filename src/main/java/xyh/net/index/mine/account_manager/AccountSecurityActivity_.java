package xyh.net.index.mine.account_manager;

import inject.ActivityInjector;
import inject.ViewBinder;
import inject.ViewFinder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api2.HttpApiClient_;

import java.util.HashMap;
import java.util.Map;

import xyh.net.index.mine.walletpay.bean.SendSmsPre_;
import executor.TaskExecutor;
import executor.ThreadUtils;

public final class AccountSecurityActivity_
    extends AccountSecurityActivity
    implements ViewFinder, ViewBinder
{

    private final ActivityInjector injector = new ActivityInjector();
    private final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Must run before super.onCreate: the preferences wrapper and the API client are assigned here
     * so the base class can use them while it creates itself.
     */
    private void initComponents(final Bundle savedInstanceState) {
        smsPrefs = new SendSmsPre_(this);
        ActivityInjector.attach(this);
        accountService = new HttpApiClient_(this);
    }

    @Override
    void showResultDialog(final String str, final Boolean type) {
        // The base implementation is posted with zero delay, so it runs later on the thread
        // ThreadUtils posts to rather than inside the caller; callers on a worker thread can use
        // it, but any state it reads is taken at run time, not call time.
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.showResultDialog(str, type);
            }

        }
        , 0L);
    }

    @Override
    void showMessage(final String title, final String msg) {
        ThreadUtils.postDelayed("", new Runnable() {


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
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.updateAlipayView(aliPayStatus);
            }

        }
        , 0L);
    }

    @Override
    void updateLoginOutInfo(final Map<String, Object> result) {
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.updateLoginOutInfo(result);
            }

        }
        , 0L);
    }

    @Override
    public void updatePayPasswordView(final int ispassword) {
        // The int is copied into the closure, so later changes by the caller have no effect on
        // what is shown.
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.updatePayPasswordView(ispassword);
            }

        }
        , 0L);
    }

    @Override
    void updateBankCardView(final String number) {
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.updateBankCardView(number);
            }

        }
        , 0L);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        // Each lookup may return null when the layout has no such id; the fields are assigned
        // regardless, so code in the base class must tolerate a null view.
        titleView = (TextView) finder.findView(R.id.title);
        alipayView = (TextView) finder.findView(R.id.alipayView);
        phoneView = (TextView) finder.findView(R.id.smsView);
        bankCardNumberView = (TextView) finder.findView(R.id.bankCardNumberView);
        bankCardButton = (TextView) finder.findView(R.id.bindBankCard);
        payPasswordView = (TextView) finder.findView(R.id.passwordView);
        View _id_backBtn = finder.findView(R.id.backBtn);
        View _id_setAlipay = finder.findView(R.id.setAlipay);
        View _id_setPayPassword = finder.findView(R.id.setPayPassword);
        View _id_setBankCard = finder.findView(R.id.setBankCard);
        View _id_submitBtn = finder.findView(R.id.submitBtn);
        View _id_setPayPassword2 = finder.findView(R.id.setPayPassword2);
        View _id_setPhone = finder.findView(R.id.setPhone);
        {
            // Listeners are attached only to views present in the layout; every button routes to
            // the single onClick of the base class, which tells them apart by the view passed in.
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
        // Runs last so initViews can rely on all fields and click handlers being in place.
        initViews();
    }

    @Override
    public<T extends View> T findView(int id) {
        // The cast is unchecked; asking for a type the view does not have fails only where the
        // result is used, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous injector is swapped out so that beans and views created during
        // super.onCreate attach to this activity's injector; it is put back afterwards so nested
        // or outer activities keep their own.
        ActivityInjector lastActivityInjector = ActivityInjector.replace(injector);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.replace(lastActivityInjector);
        // The layout is set only after super.onCreate has run with the injector restored;
        // setContentView then triggers injection, which calls bindViews and finally initViews, so
        // initViews sees every view field already looked up.
        setContentView(R.layout.activity_account_security);
    }

    @Override
    public void startAuth(final String orderString) {
        ThreadUtils.postDelayed("", new Runnable() {


            @Override
            public void run() {
                AccountSecurityActivity_.super.startAuth(orderString);
            }

        }
        , 0L);
    }

    @Override
    void submitAuthResult(final String authCode) {
        // The base implementation runs as a background task and this method returns at once;
        // results must come back through the posted update methods above, not through a return
        // value or a field read right after the call.
        TaskExecutor.execute(new TaskExecutor.Task("", 0L, "") {


            @Override
            public void runTask() {
                // Any failure, including an Error, is handed to the default uncaught-exception
                // handler of the worker thread instead of being swallowed, so a crash in the
                // request still surfaces the way an uncaught one would.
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
        TaskExecutor.execute(new TaskExecutor.Task("", 0L, "") {


            @Override
            public void runTask() {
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
        super.setContentView(layoutResID);
        // Every setContentView overload injects right after the content is set, because views can
        // only be found once they are part of the window; skipping this leaves the view fields
        // null and no click listener attached.
        injector.inject(this);
    }

    @Override
    void loadAccountInfo() {
        TaskExecutor.execute(new TaskExecutor.Task("", 0L, "") {


            @Override
            public void runTask() {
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
        TaskExecutor.execute(new TaskExecutor.Task("", 0L, "") {


            @Override
            public void runTask() {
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
        TaskExecutor.execute(new TaskExecutor.Task("", 0L, "") {


            @Override
            public void runTask() {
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
        super.setContentView(view, params);
        injector.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.inject(this);
    }

}
