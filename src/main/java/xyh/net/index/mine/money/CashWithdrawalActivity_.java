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

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();


    private void initInjections(Bundle savedInstanceState) {
        this.smsPreferences = new SendSmsPre_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        this.accountService = new DriverApiClient(this);
        this.withdrawService = new HttpApiClient(this);
    }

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
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_cash_withdrawal);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    void initDefaultAccount() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.initDefaultAccount();
            }
        }, 0L);
    }

    @Override
    public void showResetPasswordDialog(String phoneNumber, String account, String bankId) {
        final String str = phoneNumber;
        final String str2 = account;
        final String str3 = bankId;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showResetPasswordDialog(str, str2, str3);
            }
        }, 0L);
    }

    @Override
    void showLoading(String title, Boolean status) {
        final String str = title;
        final Boolean bool = status;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showLoading(str, bool);
            }
        }, 0L);
    }

    @Override
    void showToast(String message, String badge) {
        final String str = message;
        final String str2 = badge;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showToast(str, str2);
            }
        }, 0L);
    }

    @Override
    void showSetPasswordDialog(String phoneNumber, String account) {
        final String str = phoneNumber;
        final String str2 = account;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showSetPasswordDialog(str, str2);
            }
        }, 0L);
    }

    @Override
    public void showPayPasswordSheet(String phoneNumber, String bankId) {
        final String str = phoneNumber;
        final String str2 = bankId;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showPayPasswordSheet(str, str2);
            }
        }, 0L);
    }

    @Override
    public void submitWithdrawRequest() {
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
    void showDefaultAccount(String name) {
        final String str = name;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showDefaultAccount(str);
            }
        }, 0L);
    }

    @Override
    void showAccountPicker(List<Map<String, Object>> accounts) {
        final List<Map<String, Object>> list = accounts;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showAccountPicker(list);
            }
        }, 0L);
    }

    @Override
    void showAccountSelection(List<Map<String, Object>> accounts, String name) {
        final List<Map<String, Object>> list = accounts;
        final String str = name;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.showAccountSelection(list, str);
            }
        }, 0L);
    }

    @Override
    void updateAccountList(List<Map<String, Object>> accounts) {
        final List<Map<String, Object>> list = accounts;
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CashWithdrawalActivity_.super.updateAccountList(list);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleText = (TextView) finder.internalFindViewById(R.id.tv_toolbar_title);
        this.accountNameText = (TextView) finder.internalFindViewById(R.id.tv_pay_method_name);
        this.shortNumberText = (TextView) finder.internalFindViewById(R.id.tv_pay_method_phone);
        this.accountIcon = (ImageView) finder.internalFindViewById(R.id.iv_withdrawal);
        this.balanceText = (TextView) finder.internalFindViewById(R.id.tv_withdraw_able_balance);
        this.amountInput = (EditText) finder.internalFindViewById(R.id.et_money_num);
        this.earningsText = (TextView) finder.internalFindViewById(R.id.tv_account_entry_money);
        this.submitButton = (Button) finder.internalFindViewById(R.id.btn_confirm);
        View view2131362493 = finder.internalFindViewById(R.id.iv_toolbar_left_back);
        View view2131362554 = finder.internalFindViewById(R.id.ll_choice_mode);
        View view2131363291 = finder.internalFindViewById(R.id.tv_cash_advance);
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
        initPage();
        initAmountWatcher();
    }

    @Override
    public void bindAccount(String bankCode) {
        final String str = bankCode;
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashWithdrawalActivity_.super.bindAccount(str);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void loadAccountInfo(String accountId) {
        final String str = accountId;
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashWithdrawalActivity_.super.loadAccountInfo(str);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadAccountList(String bankId) {
        final String str = bankId;
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashWithdrawalActivity_.super.loadAccountList(str);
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
    void verifyPayPassword(String password, String account, String name) {
        final String str = password;
        final String str2 = account;
        final String str3 = name;
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CashWithdrawalActivity_.super.verifyPayPassword(str, str2, str3);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
