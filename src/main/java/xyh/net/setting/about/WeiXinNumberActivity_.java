/*
 * Wires WeiXinNumberActivity to its layout: it fetches the web client, binds the title bar, back
 * button and web view, and posts dialogs to the main thread. onCreate makes this instance's
 * notifier current during injection so the activity registers as its listener, restores the prior
 * notifier, then sets the layout. Every setContentView overload fires the listener. onViewChanged
 * then binds the views, hooks the back button, sets the title and loads the page, so replacing the
 * content reloads it.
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

import org.androidannotations.api.UiThreadExecutor;
import xyh.net.utils.webview.ebean.MyWebViewClient_;
import xyh.net.R;

public final class WeiXinNumberActivity_
    extends WeiXinNumberActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The notifier the activity registers on during onCreate and that each setContentView overload
     * fires.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectedBeans = new HashMap<Class<?>, Object>();

    private void injectDependencies(Bundle savedInstanceState) {
        // Registration goes to injectionHelper because it is current while this runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // In place before super.onCreate and before any view binding.
        webViewClient = MyWebViewClient_.getInstance_(this, null);
    }

    @Override
    public void onViewChanged(HasViews holder) {
        // A layout lacking an id leaves that field null.
        headerView = holder.internalFindViewById(R.id.titlebar);
        titleView = holder.internalFindViewById(R.id.layoutTitle);
        backButton = holder.internalFindViewById(R.id.buttonBack);
        webView = holder.internalFindViewById(R.id.webView);
        {
            View view = backButton;
            // Without a back button the listener is skipped instead of failing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        WeiXinNumberActivity_.this.closePage();
                    }

                }
                );
            }
        }
        // Both read the fields bound above, so they come after the lookups.
        showTitle();
        loadWeiXinWeb();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets the notifier resolve views through this activity.
        return findViewById(id);
    }

    @Override
    void showMessage(final String message, final String type) {
        // Posts the parent's dialog to the main thread with zero delay; it appears after current
        // main-thread work completes.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                WeiXinNumberActivity_ .super.showMessage(message, type);
            }

        }
        , 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Captures the previously current notifier so it can be restored after injection.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // Set once the prior notifier is restored; binding still happens because setContentView
        // notifies injectionHelper directly.
        setContentView(R.layout.activity_wei_xin_number);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the parent inflates the layout, so onViewChanged sees the new views.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

}
