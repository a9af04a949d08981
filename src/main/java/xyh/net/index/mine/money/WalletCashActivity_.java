/*
 * Extends WalletCashActivity to give it its dependencies, intent values, view references and
 * thread routing. onCreate first creates the preferences helper and the two API clients and reads
 * the amount extras, and only then runs the base onCreate. setContentView then fires
 * onViewChanged, which looks up the views and sends four clicks to the shared onClick. It then
 * runs initViews and addAmountWatcher. loadAccountList, removeAccount, checkPayPasswordSet,
 * requestVerifyImage, submitWithdraw and verifyPayPassword run their base bodies on
 * BackgroundExecutor tasks. The dialog, toast, loading, picker and list-handling methods are
 * posted to the UI thread, so base code can call either kind from any thread.
 */
package xyh.net.index.mine.money;

import xyh.net.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api2.HttpApiClient;
import app.driver.api2.DriverApiClient;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;

public final class WalletCashActivity_
    extends WalletCashActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * setContentView fires this notifier. onCreate makes it the current notifier before
     * initInjections, so the registration made there attaches onViewChanged to this instance.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> componentCache = new HashMap<Class<?>, Object>();

    /**
     * The order matters here. Fields are injected before the base onCreate runs, and the layout is
     * set only after it, so onViewChanged and initViews see both the clients and the extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injections register against this activity's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(binder);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps registrations made elsewhere later from landing on
        // this activity's binder.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes through the overridden setContentView below. View lookup, listener
        // wiring, initViews and addAmountWatcher all happen inside it.
        setContentView(R.layout.activity_wallet_cash);
    }

    private void initInjections(Bundle savedInstanceState) {
        smsPrefs = new SendSmsPre_(this);
        // The listener is registered with whichever notifier is current, and onCreate has just set
        // that to binder.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before any view field is assigned, so the setters called in loadExtras
        // run while every view field is still null.
        loadExtras();
        accountApi = new DriverApiClient(this);
        walletApi = new HttpApiClient(this);
    }

    /**
     * Copies intent extras into state. preselectedId changes only when "bankId" is present. Each
     * of the four amount setters, however, is called on every load and gets null when its key is
     * missing. A second intent that carries only "outMoney" therefore sets balance, daily limit
     * and pending income to null. With no extras at all, nothing is touched.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bankId")) {
                preselectedId = ((String) extras_.getString("bankId"));
            }
            setWithdrawable((extras_.containsKey("outMoney")? ((String) extras_.getString("outMoney")): null));
            setBalance((extras_.containsKey("haveMoney")? ((String) extras_.getString("haveMoney")): null));
            setDailyLimit((extras_.containsKey("outMaxMoney")? ((String) extras_.getString("outMaxMoney")): null));
            setPendingIncome((extras_.containsKey("waitCredit")? ((String) extras_.getString("waitCredit")): null));
        }
    }

    /**
     * All three setContentView variants fire the binder after the base call, so onViewChanged runs
     * whichever one is used. A second call runs initViews and addAmountWatcher again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        binder.notifyViewChanged(this);
    }

    /**
     * Replacing the intent reloads the extras, so the amounts and preselectedId follow the new
     * intent, but onViewChanged does not run again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Runs once the layout is set. It assigns the eight view fields and attaches the listeners,
     * then calls initViews and addAmountWatcher last so both can rely on every field being
     * assigned. A view id absent from the layout leaves its field null and its click unwired.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titleText = finder.internalFindViewById(R.id.tv_toolbar_title);
        accountText = finder.internalFindViewById(R.id.tv_account_name);
        hintText = finder.internalFindViewById(R.id.tv_content_des);
        accountIcon = finder.internalFindViewById(R.id.iv_bank_logo);
        amountInput = finder.internalFindViewById(R.id.et_money_num);
        pendingIncomeText = finder.internalFindViewById(R.id.tv_account_entry_money);
        pendingIncomeLayout = finder.internalFindViewById(R.id.ll_cash_advance_view);
        confirmButton = finder.internalFindViewById(R.id.btn_confirm);
        {
            View view = finder.internalFindViewById(R.id.iv_toolbar_left_back);
            if (view!= null) {
                // The back, account-choice, cash-advance and confirm clicks all forward to the
                // single inherited onClick(View), which receives the clicked view.
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WalletCashActivity_.this.onClick(view);

                    }
                }
                );
            }
        }
        {
            View view = finder.internalFindViewById(R.id.ll_choice_mode);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WalletCashActivity_.this.onClick(view);

                    }
                }
                );
            }
        }
        {
            View view = finder.internalFindViewById(R.id.tv_cash_advance);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WalletCashActivity_.this.onClick(view);

                    }
                }
                );
            }
        }
        {
            // Reuses the confirmButton field looked up above instead of searching the view tree
            // again.
            View view = confirmButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        WalletCashActivity_.this.onClick(view);

                    }
                }
                );
            }
        }
        initViews();
        addAmountWatcher();
    }

    /**
     * Posts the base handling to the UI thread with no delay and returns at once, so a background
     * task can pass the response map in directly. The same map object is handed on.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void handleAccountList(final Map<String, Object> resultMap) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletCashActivity_.super.handleAccountList(resultMap);
            }
        }
        , 0L);
    }

    /**
     * Uses the same UI-thread hand-off for the picker. The list reference is captured and shown
     * after this method returns.
     */
    @SuppressLint("SetTextI18n")
    @Override
    void showAccountPicker(final List<Map<String, Object>> accounts) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletCashActivity_.super.showAccountPicker(accounts);
            }
        }
        , 0L);
    }

    /**
     * Runs the base check on a BackgroundExecutor task and returns immediately. Any Throwable from
     * the check goes to the default uncaught-exception handler instead of disappearing inside the
     * executor.
     */
    @Override
    public void checkPayPasswordSet() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    WalletCashActivity_.super.checkPayPasswordSet();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Hands off to the UI thread, so the password-setup dialog can be requested from background
     * work such as the check above.
     */
    @Override
    public void showSetPasswordDialog(final String phone, final String idCard) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletCashActivity_.super.showSetPasswordDialog(phone, idCard);
            }
        }
        , 0L);
    }

    /**
     * Generic lookup used by onViewChanged. T is inferred from the field being assigned, so a view
     * of another type fails with ClassCastException at that assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Posted to the UI thread like the other sheet and dialog methods.
     */
    @Override
    public void dismissPayPasswordSheet() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletCashActivity_.super.dismissPayPasswordSheet();
            }
        }
        , 0L);
    }

    /**
     * Runs on a background task with the same Throwable forwarding. The id is captured and passed
     * unchanged.
     */
    @Override
    public void removeAccount(final String id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    WalletCashActivity_.super.removeAccount(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Starts its own background task and returns before the base body finishes. Failures are
     * forwarded to the default handler.
     */
    @Override
    public void loadAccountList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    WalletCashActivity_.super.loadAccountList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Hands off to the UI thread for the image dialog, passing url through unchanged.
     */
    @Override
    public void showImageDialog(final String url) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletCashActivity_.super.showImageDialog(url);
            }
        }
        , 0L);
    }

    /**
     * Runs off the main thread. A failure goes to the default uncaught-exception handler.
     */
    @Override
    void requestVerifyImage() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    WalletCashActivity_.super.requestVerifyImage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Lets background code open the password sheet, with phone and idCard passed through.
     */
    @Override
    public void showPayPasswordSheet(final String phone, final String idCard) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletCashActivity_.super.showPayPasswordSheet(phone, idCard);
            }
        }
        , 0L);
    }

    /**
     * Toasts are posted to the UI thread, so the background tasks in this class can report
     * messages directly.
     */
    @Override
    void showToast(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletCashActivity_.super.showToast(msg, type);
            }
        }
        , 0L);
    }

    /**
     * Each call starts its own task, and the method returns before the submission finishes.
     */
    @Override
    public void submitWithdraw() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    WalletCashActivity_.super.submitWithdraw();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * password, phone and idCard are captured and passed unchanged to the base call on a
     * background task.
     */
    @Override
    void verifyPayPassword(final String password, final String phone, final String idCard) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    WalletCashActivity_.super.verifyPayPassword(password, phone, idCard);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Hands off to the UI thread, passing all three strings through for the reset dialog.
     */
    @Override
    public void showResetPasswordDialog(final String phone, final String idCard, final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletCashActivity_.super.showResetPasswordDialog(phone, idCard, msg);
            }
        }
        , 0L);
    }

    /**
     * Posted to the UI thread, so background tasks can open the loading dialog.
     */
    @Override
    void showLoading(final String msg, final Boolean cancel) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletCashActivity_.super.showLoading(msg, cancel);
            }
        }
        , 0L);
    }

    /**
     * Hands off to the UI thread and pairs with showLoading.
     */
    @Override
    void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WalletCashActivity_.super.hideLoading();
            }
        }
        , 0L);
    }

}
