/*
 * Extends the withdrawal screen by loading its intent extras, creating its preference helper and
 * two API clients, binding its views and moving its methods onto the right threads around the
 * superclass logic. onCreate sets all fields up before the superclass runs, then sets the layout,
 * which fires onViewChanged to bind views and click handlers and start the page. Each override
 * that touches the screen posts the superclass call to the main thread through UiThreadExecutor.
 * The others run the superclass call on a BackgroundExecutor worker, so either kind does the right
 * thing whichever thread calls it.
 */
package xyh.net.index.mine.money;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api2.HttpApiClient;

import xyh.net.index.mine.walletpay.bean.SendSmsPre_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import app.driver.api2.DriverApiClient;

public final class CashWithdrawalActivity_ extends CashWithdrawalActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during initInjections; calling notifyViewChanged on it
     * makes onViewChanged run once a content view has been set.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();


    /**
     * Runs before super.onCreate, so the superclass already has the preferences, the extras and
     * both API clients when its own onCreate runs. Registering here attaches this activity to the
     * notifier that onCreate swapped in just before.
     */
    private void initInjections(Bundle savedInstanceState) {
        this.smsPreferences = new SendSmsPre_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        this.accountService = new DriverApiClient(this);
        this.withdrawService = new HttpApiClient(this);
    }

    /**
     * Reads the withdrawal figures from the launching intent. bankId is only overwritten when its
     * key is present, but the four amount setters receive null for any missing key. For example,
     * an intent carrying only outMoney sets the balance, daily limit and pending amount to null.
     * When there are no extras at all, nothing changes.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("bankId")) {
                preselectedId = extras_.getString("bankId");
            }
            /**
             * 可提现金额
             */
            setAvailableBalance(extras_.containsKey("outMoney") ? extras_.getString("outMoney") : null);
            setBalance(extras_.containsKey("haveMoney") ? extras_.getString("haveMoney") : null);
            setDailyLimit(extras_.containsKey("outMaxMoney") ? extras_.getString("outMaxMoney") : null);
            /**
             * 在途金额
             */
            setPendingIncome(extras_.containsKey("waitCredit") ? extras_.getString("waitCredit") : null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this activity's notifier in for the length of the injection step and restores the
        // previous one afterwards, so the listener registered in initInjections lands on this
        // instance only.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout last triggers onViewChanged through the overridden setContentView,
        // which is when the view fields get bound and the page is initialised.
        setContentView(R.layout.activity_cash_withdrawal);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are rebound whichever overload is
        // used.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a new intent's bankId and amounts replace the ones loaded in
        // onCreate, following the same rules as in loadExtras.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface.
        return findViewById(id);
    }

    @Override
    void initDefaultAccount() {
        // Posts the superclass call to the main thread with no delay. The overrides below that
        // touch views use the same wrapper, so background work can call them directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.initDefaultAccount();
            }
        }, 0L);
    }

    @Override
    public void showResetPasswordDialog(final String phone, final String idCard, final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showResetPasswordDialog(phone, idCard, message);
            }
        }, 0L);
    }

    @Override
    void showLoading(final String msg, final Boolean isCancelable) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showLoading(msg, isCancelable);
            }
        }, 0L);
    }

    @Override
    void showToast(final String msg, final String status) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showToast(msg, status);
            }
        }, 0L);
    }

    @Override
    void showSetPasswordDialog(final String phone, final String idCard) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showSetPasswordDialog(phone, idCard);
            }
        }, 0L);
    }

    @Override
    public void showPayPasswordSheet(final String phone, final String idCard) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showPayPasswordSheet(phone, idCard);
            }
        }, 0L);
    }

    @Override
    public void submitWithdrawRequest() {
        // Runs the superclass submission on a BackgroundExecutor worker. Any Throwable is handed
        // to the default uncaught-exception handler instead of being lost inside the executor, the
        // same pattern used by the other background overrides further down.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashWithdrawalActivity_.super.submitWithdrawRequest();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    void showDefaultAccount(final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showDefaultAccount(type);
            }
        }, 0L);
    }

    @Override
    void showAccountPicker(final List<Map<String, Object>> userBanks) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showAccountPicker(userBanks);
            }
        }, 0L);
    }

    @Override
    void showAccountSelection(final List<Map<String, Object>> userBanks, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showAccountSelection(userBanks, type);
            }
        }, 0L);
    }

    @Override
    void updateAccountList(final List<Map<String, Object>> banks) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.updateAccountList(banks);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Binds the view fields from the inflated layout; a field stays null if its id is not in
        // the layout.
        this.titleText = finder.internalFindViewById(R.id.tv_toolbar_title);
        this.accountNameText = finder.internalFindViewById(R.id.tv_pay_method_name);
        this.shortNumberText = finder.internalFindViewById(R.id.tv_pay_method_phone);
        this.accountIcon = finder.internalFindViewById(R.id.iv_withdrawal);
        this.balanceText = finder.internalFindViewById(R.id.tv_withdraw_able_balance);
        this.amountInput = finder.internalFindViewById(R.id.et_money_num);
        this.earningsText = finder.internalFindViewById(R.id.tv_account_entry_money);
        this.submitButton = finder.internalFindViewById(R.id.btn_confirm);
        View view2131362493 = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        View view2131362554 = finder.internalFindViewById(R.id.ll_choice_mode);
        View view2131363291 = finder.internalFindViewById(R.id.tv_cash_advance);
        // The back button, the payment-method row, the cash-advance view and the confirm button
        // all route to the activity's single onClick, which receives the tapped view. Each one is
        // wired only if it was found.
        if (view2131362493 != null) {
            view2131362493.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    CashWithdrawalActivity_.this.onClick(_view);
                }
            });
        }
        if (view2131362554 != null) {
            view2131362554.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    CashWithdrawalActivity_.this.onClick(_view);
                }
            });
        }
        if (view2131363291 != null) {
            view2131363291.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    CashWithdrawalActivity_.this.onClick(_view);
                }
            });
        }
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    CashWithdrawalActivity_.this.onClick(_view);
                }
            });
        }
        // initPage and initAmountWatcher run only after every field above is assigned, so they can
        // use the bound views.
        initPage();
        initAmountWatcher();
    }

    @Override
    public void bindAccount(final String imgUrl) {
        // Same background pattern as submitWithdrawRequest; imgUrl is captured as a final value
        // for the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashWithdrawalActivity_.super.bindAccount(imgUrl);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void loadAccountInfo(final String type) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashWithdrawalActivity_.super.loadAccountInfo(type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadAccountList(final String type) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashWithdrawalActivity_.super.loadAccountList(type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void checkPasswordSet() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashWithdrawalActivity_.super.checkPasswordSet();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void verifyPayPassword(final String psd, final String phone, final String idCard) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashWithdrawalActivity_.super.verifyPayPassword(psd, phone, idCard);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
