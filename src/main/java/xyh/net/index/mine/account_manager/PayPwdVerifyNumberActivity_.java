/*
 * Binds PayPwdVerifyNumberActivity's views and prepares its SMS helpers. init_ creates smsRequest
 * and smsSender and registers the activity with the notifier that onCreate installs. Unlike the
 * other screens, onCreate sets no layout here, so views are bound only when some setContentView
 * overload runs and calls onViewChanged. That method finds the title, masked phone text, phone
 * input and next button, sends back and next clicks to onClick, then calls initPhoneMask.
 */
package xyh.net.index.mine.account_manager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import api2.HttpApiClient;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;

public final class PayPwdVerifyNumberActivity_ extends PayPwdVerifyNumberActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    private void init_(Bundle savedInstanceState) {
        // Both helpers are set before super.onCreate, so they exist before any layout is set and
        // bound.
        smsRequest = new SendSmsPre_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        smsSender = new HttpApiClient(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = hasViews.internalFindViewById(R.id.pay_pwd_title_tv);
        maskedPhoneText = hasViews.internalFindViewById(R.id.pay_pwd_phone_number_tv);
        phoneInput = hasViews.internalFindViewById(R.id.pay_pwd_phone_number_et);
        nextButton = hasViews.internalFindViewById(R.id.pay_pwd_submit_tv);
        // The back button is looked up only to attach its listener and is not kept in a field.
        View view_pay_pwd_back_btn = hasViews.internalFindViewById(R.id.pay_pwd_back_btn);
        if (view_pay_pwd_back_btn!= null) {
            view_pay_pwd_back_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PayPwdVerifyNumberActivity_.this.onClick(view);
                }

            }
            );
        }
        // Back and next share onClick, which receives the clicked view; each listener is attached
        // only if its view exists.
        View view_pay_pwd_submit_tv = nextButton;
        if (view_pay_pwd_submit_tv!= null) {
            view_pay_pwd_submit_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PayPwdVerifyNumberActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs after the lookups so it sees the bound title, phone text and input.
        initPhoneMask();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations by other objects off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the layout is set, so setting a layout twice binds the
        // views and reattaches the listeners again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
