/*
 * Wires AboutUsActivity to its layout: it creates the preference accessor, binds the title,
 * version and contact text views, and attaches click handlers. onCreate registers this activity on
 * its own notifier while injecting, restores the previous notifier, then sets the layout. Each
 * setContentView overload then triggers onViewChanged. That method binds the fields, routes
 * back-arrow clicks to closePage and the four contact rows to the shared onClick, and then calls
 * loadCompanyInfo. showToast and callCustomerService are posted to the main thread, so their
 * callers need not run on it.
 */
package xyh.net.setting.about;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;
import org.androidannotations.api.UiThreadExecutor;

public final class AboutUsActivity_
    extends AboutUsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The notifier this activity registers on during onCreate and fires from every setContentView
     * overload.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectedBeans = new HashMap<Class<?>, Object>();

    private void injectDependencies(Bundle savedInstanceState) {
        // Created before the listener is registered and before super.onCreate, so the preferences
        // are set by the time the parent's onCreate runs.
        appConfigPref = new AppConfigPref_(this);
        // Runs while injectionHelper is current, so the activity becomes a listener of its own
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    void showToast(final String content,final String type) {
        // Runs the parent's toast on the main thread with zero delay, so a caller on a background
        // thread still gets a toast on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                AboutUsActivity_ .super.showToast(content,type);
            }

        }
        , 0L);
    }

    @Override
    public void onViewChanged(HasViews holder) {
        // Each lookup yields null when the layout lacks that id; the guarded blocks below then
        // skip that listener.
        titleText = holder.internalFindViewById(R.id.tv_toolbar_title);
        versionText = holder.internalFindViewById(R.id.tv_version);
        tele400Text = holder.internalFindViewById(R.id.tv_tele_400);
        qqText = holder.internalFindViewById(R.id.tv_qq);
        wechatText = holder.internalFindViewById(R.id.tv_wechat);
        emailText = holder.internalFindViewById(R.id.tv_email);
        companyNameText = holder.internalFindViewById(R.id.tv_company_name);
        // The back arrow is looked up only to attach its click handler and is not kept in a field.
        View view = holder.internalFindViewById(R.id.iv_toolbar_left_back);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    AboutUsActivity_.this.closePage();
                }

            }
            );
        }
        {
            View view_ = tele400Text;
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        // The four contact rows share one handler, which receives the clicked view
                        // itself.
                        AboutUsActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view_ = qqText;
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        AboutUsActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view_ = wechatText;
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        AboutUsActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view_ = emailText;
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        AboutUsActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs after every field above is bound, so it sees each bound view.
        loadCompanyInfo();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the current notifier so it can be restored after injection.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // The layout is set only after the old notifier is restored; binding still fires because
        // setContentView notifies injectionHelper directly.
        setContentView(R.layout.net_about_us_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void callCustomerService(final String toTele,final String serviceName) {
        // Posts the call to the main thread with zero delay, so a request made off the UI thread
        // still reaches the parent on it.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                AboutUsActivity_ .super.callCustomerService(toTele,serviceName);
            }

        }
        , 0L);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Every overload notifies after the parent inflates, so replacing the content rebinds all
        // views, re-attaches the handlers and calls loadCompanyInfo again.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

}
