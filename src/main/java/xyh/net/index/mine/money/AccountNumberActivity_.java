/*
 * Binds AccountNumberActivity to its layout, intent and worker threads. Before the parent's
 * onCreate, onCreate makes viewScopeHolder the active notifier, reads the realName, accountNumber
 * and idCard extras, and creates three API clients. setContentView then fires onViewChanged, which
 * looks up the form, routes six click targets to onClick, attaches a watcher to each of the five
 * inputs and finally calls initViews. The three network methods run on BackgroundExecutor, and the
 * dialog methods are posted through UiThreadExecutor so the parent's request code can call them
 * from a worker thread. setIntent re-reads the extras into the prefill fields.
 */
package xyh.net.index.mine.money;

import xyh.net.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import api2.DriverApiImpl;
import api2.HttpApiClient;

import app.api.ApiClient;

public final class AccountNumberActivity_ extends AccountNumberActivity
        implements HasViews, OnViewChangedListener
{
    /**
     * This screen's own notifier. setContentView notifies it, and onViewChanged is registered on
     * it during onCreate.
     */
    private final OnViewChangedNotifier viewScopeHolder = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> componentMap = new HashMap<Class<?>, Object>();

    private void initServices(Bundle savedInstanceState) {
        // Registers on viewScopeHolder, because onCreate has made it the current notifier before
        // calling this method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and before the layout is set, so the prefill
        // fields already hold their values when initViews copies them into the inputs.
        readIntentExtras();
        // Three separate clients handle the SMS code, the account submission and the protocol
        // lookup.
        smsApi = new ApiClient(this);
        bankAccountApi = new HttpApiClient(this);
        protocolApi = new DriverApiImpl(this);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is copied only when present, so an intent without it leaves the field
        // unchanged, which is null on first launch. The idCard key fills idCardNumber.
        if (extras_!= null) {
            if (extras_ .containsKey("realName")) {
                realName = extras_ .getString("realName");
            }
            if (extras_ .containsKey("accountNumber")) {
                accountNumber = extras_ .getString("accountNumber");
            }
            if (extras_ .containsKey("idCard")) {
                idCardNumber = extras_ .getString("idCard");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Explicit casts to EditText; a layout view of another type throws ClassCastException
        // during binding.
        realNameInput = (EditText) finder.internalFindViewById(R.id.et_name);
        idCardInput = (EditText) finder.internalFindViewById(R.id.et_id_card);
        bankCardInput = (EditText) finder.internalFindViewById(R.id.et_bank_card);
        phoneInput = (EditText) finder.internalFindViewById(R.id.et_phone);
        verifyCodeInput = (EditText) finder.internalFindViewById(R.id.et_sms_code);
        sendCodeView = finder.internalFindViewById(R.id.tv_send_sms);
        agreementBox = finder.internalFindViewById(R.id.cb_open_back);
        submitButton = finder.internalFindViewById(R.id.btn_submit);
        View view_backImage = finder.internalFindViewById(R.id.iv_back);
        View view_protocolText = finder.internalFindViewById(R.id.tv_bank_agree);
        View view_agreementText = finder.internalFindViewById(R.id.tv_read_note);
        // Each click target is null-checked and forwards to the parent's onClick, which dispatches
        // on the view id. The checkbox and its label both reach the agreement toggle.
        if (view_backImage!= null) {
            view_backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountNumberActivity_.this.onClick(view);
                }
            });
        }
        if (sendCodeView!= null) {
            sendCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountNumberActivity_.this.onClick(view);
                }
            });
        }
        if (view_protocolText!= null) {
            view_protocolText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountNumberActivity_.this.onClick(view);
                }
            });
        }
        if (view_agreementText!= null) {
            view_agreementText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountNumberActivity_.this.onClick(view);
                }
            });
        }
        if (agreementBox!= null) {
            agreementBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountNumberActivity_.this.onClick(view);
                }
            });
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountNumberActivity_.this.onClick(view);
                }
            });
        }
        {
            // A second lookup of et_name gives the watcher its own final reference; realNameInput
            // inside this block shadows the field of the same name.
            TextView view_realNameInput = finder.internalFindViewById(R.id.et_name);
            if (view_realNameInput!= null) {
                final TextView realNameInput = view_realNameInput;
                realNameInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each finished edit re-checks all five inputs, so the button always
                        // reflects the current state of the whole form.
                        AccountNumberActivity_.this.updateSubmitButton(s, realNameInput);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int after, int count) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                });
            }
        }
        {
            TextView view_idCardInput = finder.internalFindViewById(R.id.et_id_card);
            if (view_idCardInput!= null) {
                final TextView idCardInput = view_idCardInput;
                idCardInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        AccountNumberActivity_.this.updateSubmitButton(s, idCardInput);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int after, int count) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                });
            }
        }
        {
            TextView view_bankCardInput = finder.internalFindViewById(R.id.et_bank_card);
            if (view_bankCardInput!= null) {
                final TextView bankCardInput = view_bankCardInput;
                bankCardInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        AccountNumberActivity_.this.updateSubmitButton(s, bankCardInput);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int after, int count) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                });
            }
        }
        {
            TextView view_phoneInput = finder.internalFindViewById(R.id.et_phone);
            if (view_phoneInput!= null) {
                final TextView phoneInput = view_phoneInput;
                phoneInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        AccountNumberActivity_.this.updateSubmitButton(s, phoneInput);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int after, int count) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                });
            }
        }
        {
            TextView view_verifyCodeInput = finder.internalFindViewById(R.id.et_sms_code);
            if (view_verifyCodeInput!= null) {
                final TextView verifyCodeInput = view_verifyCodeInput;
                verifyCodeInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        AccountNumberActivity_.this.updateSubmitButton(s, verifyCodeInput);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int after, int count) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                });
            }
        }
        // Runs after the watchers are attached, so the setText calls in initViews fire them. Phone
        // and code are still empty after the prefill, so the submit button ends up disabled.
        initViews();
    }

    @Override
    public <T extends View > T internalFindViewById(int viewId) {
        // Unchecked cast to the caller's type; a mismatch shows up at the caller's assignment, not
        // here.
        return ((T) findViewById(viewId));
    }

    @Override
    void openProtocol(final String title, final String code) {
        // Fetches the protocol URL on a worker. Any Throwable that escapes the parent's catch goes
        // to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AccountNumberActivity_.super.openProtocol(title, code);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showLoadingDialog(final String msg, final Boolean cancel) {
        // Posted to the main thread because the request methods call it from their worker.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AccountNumberActivity_.super.showLoadingDialog(msg, cancel);
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this screen's notifier for initServices and the parent's onCreate, then
        // restores the previous one.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewScopeHolder);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Setting the layout last triggers onViewChanged, so the views are bound and the form is
        // filled within onCreate.
        setContentView(R.layout.activity_account_number);
    }

    @Override
    void showMessage(final String msg, final String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AccountNumberActivity_.super.showMessage(msg, type);
            }
        }, 0L);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        viewScopeHolder.notifyViewChanged(this);
    }

    @Override
    void requestSmsCode() {
        // Sends the code request on a worker thread; errors that escape the parent's catch reach
        // the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AccountNumberActivity_.super.requestSmsCode();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showSuccessDialog(final Map<String, Object> resp) {
        // Builds and shows the success dialog on the main thread, because submitAccount calls it
        // from its worker.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AccountNumberActivity_.super.showSuccessDialog(resp);
            }
        }, 0L);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from the new intent. Only the prefill fields change; the inputs keep
        // their text until initViews runs again.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * 提交开户申请
     */
    @Override
    void submitAccount() {
        // Submits the form on a worker. By the time it is queued, validateForm has already run on
        // the main thread in onClick.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AccountNumberActivity_.super.submitAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Every content-view overload notifies the holder, so replacing the layout rebinds the
        // views, reattaches the listeners and watchers, and runs initViews again.
        viewScopeHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewScopeHolder.notifyViewChanged(this);
    }
}
