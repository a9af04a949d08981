/*
 * Connects SmsCodeLoginActivity to its layout, its intent and its threads. onCreate reads the
 * intent extras and creates both service clients before the base onCreate, then sets the layout.
 * Setting the layout fires onViewChanged, which looks up the views, attaches the click, focus and
 * text listeners, and finally calls onSmsSent. Overrides move the methods that make blocking
 * service calls onto BackgroundExecutor, and move dialogs, toasts, the loading indicator and the
 * countdown onto the UI thread through UiThreadExecutor. That split lets the base methods mix
 * network and UI calls in plain sequence. The delete key is routed to onDeleteKey in onKeyUp.
 */
package xyh.net.main.login;

import app.api.ApiClient;
import api.ApiServiceImpl;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;

public final class SmsCodeLoginActivity_
    extends SmsCodeLoginActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Collects view-changed listeners; each setContentView override calls notifyViewChanged, which
     * calls onViewChanged on this activity.
     */
    private final OnViewChangedNotifier activityBinder = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object>();

    /**
     * Registers this activity with whichever notifier is current; onCreate has just made that
     * activityBinder. It then loads the extras and builds the service objects the base methods
     * call.
     */
    private void initBinding(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        accountCancelService = new ApiClient(this);
        loginService = new ApiServiceImpl(this);
    }

    /**
     * Overwrites a field only when its key is present, so absent keys keep earlier values, and a
     * missing bundle changes nothing.
     */
    private void readIntentExtras() {
        final Bundle bundle_ = (getIntent().getExtras());
        if (bundle_!= (null)) {
            if (bundle_ .containsKey("isNew")) {
                isNew = bundle_ .getInt("isNew");
            }
            if (bundle_ .containsKey("phone")) {
                phone = bundle_ .getString("phone");
            }
            if (bundle_ .containsKey("smsToken")) {
                smsToken = bundle_ .getString("smsToken");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps activityBinder in so the registration inside initBinding lands on it, and puts the
        // previous notifier back after the base onCreate.
        final OnViewChangedNotifier previousActivityBinder = OnViewChangedNotifier.replaceNotifier(activityBinder);
        initBinding(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousActivityBinder);
        // Setting the layout last means the extras and services already exist when onViewChanged
        // runs and calls onSmsSent.
        setContentView(R.layout.activity_sms_code);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the base call, so the views are bound again whenever the
        // content view is replaced.
        super.setContentView(layoutResID);
        activityBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityBinder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent reloads isNew, phone and smsToken, again only for keys it contains.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The delete key is consumed here and goes to onDeleteKey; every other key keeps default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                onDeleteKey();
                return true;

            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.codeInput1 = finder.internalFindViewById(R.id.login_sms_code1);
        this.codeInput2 = finder.internalFindViewById(R.id.login_sms_code2);
        this.codeInput3 = finder.internalFindViewById(R.id.login_sms_code3);
        this.codeInput4 = finder.internalFindViewById(R.id.login_sms_code4);
        this.codeInput5 = finder.internalFindViewById(R.id.login_sms_code5);
        this.codeInput6 = finder.internalFindViewById(R.id.login_sms_code6);
        this.getCodeButton = finder.internalFindViewById(R.id.sms_code_rest);
        this.phoneHint = finder.internalFindViewById(R.id.tv_phone_des);
        {
            // The back arrow is looked up by id and not kept in a field.
            View view = finder.internalFindViewById(R.id.iv_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmsCodeLoginActivity_.this.onBackClick();
                    }

                }
                );
            }
        }
        {
            // Reuses the field bound above, so the click listener goes on the same view the
            // countdown updates.
            View view = getCodeButton;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SmsCodeLoginActivity_.this.requestSmsCode();
                    }

                }
                );
            }
        }
        {
            // All six boxes share onCodeFocusChanged, which records the focused box for
            // onDeleteKey.
            View view = codeInput1;
            if (view != null) {
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        SmsCodeLoginActivity_.this.onCodeFocusChanged(((EditText) view), focused);
                    }

                }
                );
            }
        }
        {
            View view = codeInput2;
            if (view != null) {
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        SmsCodeLoginActivity_.this.onCodeFocusChanged(((EditText) view), focused);
                    }

                }
                );
            }
        }
        {
            View view = codeInput3;
            if (view != null) {
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        SmsCodeLoginActivity_.this.onCodeFocusChanged(((EditText) view), focused);
                    }

                }
                );
            }
        }
        {
            View view = codeInput4;
            if (view != null) {
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        SmsCodeLoginActivity_.this.onCodeFocusChanged(((EditText) view), focused);
                    }

                }
                );
            }
        }
        {
            View view = codeInput5;
            if (view != null) {
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        SmsCodeLoginActivity_.this.onCodeFocusChanged(((EditText) view), focused);
                    }

                }
                );
            }
        }
        {
            View view = codeInput6;
            if (view != null) {
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        SmsCodeLoginActivity_.this.onCodeFocusChanged(((EditText) view), focused);
                    }

                }
                );
            }
        }
        {
            // The boxes are looked up again by id for the text watchers; only afterTextChanged
            // forwards, with the edited view and its new text.
            TextView view = finder.internalFindViewById(R.id.login_sms_code1);
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        SmsCodeLoginActivity_.this.onCodeTextChanged(((TextView) view), editable);
                    }

                }
                );
            }
        }
        {
            TextView view = finder.internalFindViewById(R.id.login_sms_code2);
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        SmsCodeLoginActivity_.this.onCodeTextChanged(((TextView) view), editable);
                    }

                }
                );
            }
        }
        {
            TextView view = finder.internalFindViewById(R.id.login_sms_code3);
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        SmsCodeLoginActivity_.this.onCodeTextChanged(((TextView) view), editable);
                    }

                }
                );
            }
        }
        {
            TextView view = finder.internalFindViewById(R.id.login_sms_code4);
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        SmsCodeLoginActivity_.this.onCodeTextChanged(((TextView) view), editable);
                    }

                }
                );
            }
        }
        {
            TextView view = finder.internalFindViewById(R.id.login_sms_code5);
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        SmsCodeLoginActivity_.this.onCodeTextChanged(((TextView) view), editable);
                    }

                }
                );
            }
        }
        {
            TextView view = finder.internalFindViewById(R.id.login_sms_code6);
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        SmsCodeLoginActivity_.this.onCodeTextChanged(((TextView) view), editable);
                    }

                }
                );
            }
        }
        // Called last so phoneHint and getCodeButton are bound before it writes to them.
        onSmsSent();
    }

    @Override
    public void startCountDown(final long countdownMillis) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmsCodeLoginActivity_.super.startCountDown(countdownMillis);
            }

        }
        , 0L);
    }

    @Override
    void submitSmsCode() {
        // The base method blocks on the verify call, so it runs as a background task; a Throwable
        // not caught there goes to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    SmsCodeLoginActivity_.super.submitSmsCode();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void login(final String code) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    SmsCodeLoginActivity_.super.login(code);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void showLoading(final String tip, final Boolean isStart) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmsCodeLoginActivity_.super.showLoading(tip, isStart);
            }

        }
        , 0L);
    }

    @Override
    void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmsCodeLoginActivity_.super.hideLoading();
            }

        }
        , 0L);
    }

    @Override
    void showToast(final String msg, final String status) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SmsCodeLoginActivity_.super.showToast(msg, status);
            }

        }
        , 0L);
    }

    @Override
    void revokeCancellation() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    SmsCodeLoginActivity_.super.revokeCancellation();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void handleSendSmsResponse(final String cipherText) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    SmsCodeLoginActivity_.super.handleSendSmsResponse(cipherText);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
