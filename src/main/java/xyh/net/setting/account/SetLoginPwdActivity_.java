/*
 * Subclass of SetLoginPwdActivity that fills the phone, SMS token and code fields from the
 * launching intent, creates the API object and binds the password views. onCreate reads the extras
 * and registers on its own notifier before the parent's onCreate. It then sets the layout, whose
 * setContentView override fires onViewChanged. That binds the views, routes back and submit clicks
 * to onViewClicked and calls addListeners. A later setIntent reads the extras again.
 * submitNewPassword runs on a background thread, and loading and message calls are posted to the
 * main thread.
 */
package xyh.net.setting.account;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import xyh.net.R;

public final class SetLoginPwdActivity_ extends SetLoginPwdActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> objectCache = new HashMap<>();

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so accountName, smsToken and verifyCode are
        // already set when the parent's onCreate runs.
        readIntentExtras();
        accountApi = new ApiServiceImpl(this);
    }

    /**
     * Copies only keys that are present: with extras holding phone and smsToken but no code,
     * accountName and smsToken change and verifyCode keeps its prior value. A key present with a
     * null value sets its field to null, and an intent with no extras leaves all three fields
     * untouched.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("phone")) {
                accountName = extras.getString("phone");
            }
            if (extras.containsKey("smsToken")) {
                smsToken = extras.getString("smsToken");
            }
            if (extras.containsKey("code")) {
                verifyCode = extras.getString("code");
            }
        }
    }

    /**
     * Re-reads extras so a replacement intent updates the fields; a key absent from the new intent
     * keeps the value taken from the old one.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each view is looked up by id; any id missing from the layout leaves its field null.
        passwordInput = finder.internalFindViewById(R.id.password_input);
        showPasswordBox = finder.internalFindViewById(R.id.show_password);
        submitButton = finder.internalFindViewById(R.id.update_submit);
        View back = finder.internalFindViewById(R.id.backw);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetLoginPwdActivity_.this.onViewClicked(view);
                }
            });
        }
        // Uses the submitButton field just bound; back and submit both reach onViewClicked, which
        // receives the clicked view.
        View viewById = submitButton;
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetLoginPwdActivity_.this.onViewClicked(view);
                }
            });
        }
        // addListeners runs after passwordInput, showPasswordBox and submitButton are assigned.
        addListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Fires onViewChanged through the override below, so binding happens only once the layout
        // exists.
        setContentView(R.layout.setting_account_password_activity);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // Every content change rebinds the fields to views in the new layout and calls
        // addListeners again.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    void showLoading(final String msg, final  Boolean cancelOutside) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SetLoginPwdActivity_.super.showLoading(msg, cancelOutside);
            }
        }, 0L);
    }

    @Override
    public void submitNewPassword() {
        // Returns at once; the parent's submission runs on a background thread and reports through
        // the main-thread methods here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SetLoginPwdActivity_.super.submitNewPassword();
                }catch (Throwable e) {
                    // Any throwable goes to the default uncaught-exception handler instead of
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread() , e);
                }
            }
        });
    }

    @Override
    void showMessage(final String msg, final  String status) {
        // Message and status pass through unchanged; only the thread the parent's code runs on
        // changes.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SetLoginPwdActivity_.super.showMessage(msg, status);
            }
        }, 0L);
    }

}
