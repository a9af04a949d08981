/*
 * Sets up MoneyOutActivity when it starts: onCreate fills smsPrefs, both API clients and the
 * amount extras, then sets the layout, which binds views and listeners in onViewChanged and calls
 * initData. The blocking network steps loadAccounts, checkPasswordSet, verifyPassword and
 * submitWithdraw are moved onto BackgroundExecutor, and the methods that touch views or dialogs
 * are posted to UiThreadExecutor. Each override only changes the thread and then calls the parent
 * method, so a background chain sends its UI updates back to the main thread. hideLoading has no
 * override and runs on whichever thread calls it.
 */
package xyh.net.index.mine.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import app.driver.api2.DriverApiClient;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import api2.HttpApiClient;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;

public final class MoneyOutActivity_
    extends MoneyOutActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that setContentView fires to start view binding.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the listener registration in initAnnotations
        // goes to it; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged and so onViewChanged and initData; view
        // fields stay null until this line.
        setContentView(R.layout.activity_money_out);
    }
    private void initAnnotations(Bundle savedInstanceState) {
        this.smsPrefs = new SendSmsPre_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initExtras();
        this.accountApi = new DriverApiClient(this);
        this.walletApi = new HttpApiClient(this);
    }

    /**
     * A missing key passes null, which the setters turn into "0.0": extras holding only outMoney
     * "120" leave haveMoney and outMaxMoney at "0.0". With no extras bundle the fields are left as
     * they were.
     */
    private void initExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            setOutMoney(extras_.containsKey("outMoney")?extras_.getString("outMoney"):null);
            setHaveMoney(extras_.containsKey("haveMoney")?extras_.getString("haveMoney"):null);
            setOutMaxMoney(extras_.containsKey("outMaxMoney")?extras_.getString("outMaxMoney"):null);
        }
    }

    /**
     * Posted to the UI thread because loadAccounts, its caller, runs on a background thread.
     */
    @Override
    public void showNoCardHint() {
        UiThreadExecutor.runTask("",
            new Runnable() {


                @Override
                public void run() {
                    MoneyOutActivity_.super.showNoCardHint();
                }

            }
            , 0L);
    }

    @Override
    public void fillData(final Map<String, Object> map) {
        UiThreadExecutor.runTask("",
            new Runnable() {


                @Override
                public void run() {
                    MoneyOutActivity_.super.fillData(map);
                }

            }
            , 0L);
    }

    @Override
    public void setAccountText(final String accountName, final String shortNumber) {
        UiThreadExecutor.runTask("",
            new Runnable() {


                @Override
                public void run() {
                    MoneyOutActivity_.super.setAccountText(accountName, shortNumber);
                }

            }
            , 0L);
    }

    @Override
    void verifyPassword(final String md5password, final String phone, final String idCard) {
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        MoneyOutActivity_.super.verifyPassword(md5password, phone, idCard);
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

            });
    }

    @Override
    public void onViewChanged(HasViews finder_) {
        this.headerView = finder_.internalFindViewById(R.id.header_view);
        this.titleView = ((TextView) finder_.internalFindViewById(R.id.title_text));
        this.backView = finder_.internalFindViewById(R.id.back_view);
        this.accountLayout = finder_.internalFindViewById(R.id.account_layout);
        this.accountText = ((TextView) finder_.internalFindViewById(R.id.tv_select_card));
        this.withdrawButton = finder_.internalFindViewById(R.id.withdraw_button);
        this.amountEdit = finder_.internalFindViewById(R.id.input_amount);
        this.balanceText = ((TextView) finder_.internalFindViewById(R.id.my_money_count));
        // The card chooser is not kept in a field; it only gets the click that opens the account
        // picker.
        View view_ = finder_.internalFindViewById(R.id.choose_card);
        if (backView!= null) {
            backView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MoneyOutActivity_.this.goBack();
                }

            });
        }
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MoneyOutActivity_.this.showAccountPicker();
                }

            });
        }
        if (withdrawButton!= null) {
            withdrawButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MoneyOutActivity_.this.onWithdrawClick();
                }

            });
        }
        initData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void loadAccounts() {
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        MoneyOutActivity_.super.loadAccounts();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

            });
    }

    @Override
    public void checkPasswordSet() {
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        MoneyOutActivity_.super.checkPasswordSet();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

            });
    }

    @Override
    public void showForgetPasswordDialog(final String phone, final String idCard, final String msg) {
        UiThreadExecutor.runTask("",
            new Runnable() {


                @Override
                public void run() {
                    MoneyOutActivity_.super.showForgetPasswordDialog(phone, idCard, msg);
                }

            }
            , 0L);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        initExtras();
    }

    @Override
    void showLoading(final String content, final Boolean var) {
        UiThreadExecutor.runTask("",
            new Runnable() {


                @Override
                public void run() {
                    MoneyOutActivity_.super.showLoading(content, var);
                }

            }
            , 0L);
    }

    @Override
    void showToast(final String msg, final String type) {
        UiThreadExecutor.runTask("",
            new Runnable() {


                @Override
                public void run() {
                    MoneyOutActivity_.super.showToast(msg, type);
                }

            }
            , 0L);
    }

    @Override
    void showSetPasswordDialog(final String phone, final String idCard) {
        UiThreadExecutor.runTask("",
            new Runnable() {


                @Override
                public void run() {
                    MoneyOutActivity_.super.showSetPasswordDialog(phone, idCard);
                }

            }
            , 0L);
    }

    @Override
    public void showPasswordInput(final String phone, final String idCard) {
        UiThreadExecutor.runTask("",
            new Runnable() {


                @Override
                public void run() {
                    MoneyOutActivity_.super.showPasswordInput(phone, idCard);
                }

            }
            , 0L);
    }

    @Override
    public void submitWithdraw() {
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        MoneyOutActivity_.super.submitWithdraw();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

            });
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

}
