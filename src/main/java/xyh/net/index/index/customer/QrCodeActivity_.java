/*
 * Binds QrCodeActivity to its layout, reads the page address from the starting intent and moves
 * dialog display onto the UI thread. In onCreate, init_ runs while this instance's notifier is
 * installed, so the activity registers as its own view listener. After setContentView, the
 * notifier calls onViewChanged, which finds the views, wires the close button, sets the title and
 * starts loadPage. Every setContentView overload triggers that binding again.
 */
package xyh.net.index.index.customer;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import xyh.net.utils.webview.ebean.MyWebViewClient_;

import org.androidannotations.api.UiThreadExecutor;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;

public final class QrCodeActivity_ extends QrCodeActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    /**
     * Creates the WebView client before any view is bound, because loadPage, run from
     * onViewChanged, attaches it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        webViewClient = MyWebViewClient_.getInstance_(this, null);
        readIntentExtras();
    }

    /**
     * Leaves url unchanged when there are no extras or no "ruleUrl" key; a key present with a null
     * value sets url to null.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("ruleUrl")) {
                url = extras_.getString("ruleUrl");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerView = hasViews.internalFindViewById(R.id.qrcode_header);
        accountLabel = hasViews.internalFindViewById(R.id.account_label);
        closeButton = hasViews.internalFindViewById(R.id.qrcode_close);
        webView = hasViews.internalFindViewById(R.id.webView);
        // The close listener is attached only when the layout has the close view, so a missing
        // view leaves no close action instead of throwing.
        View view_qrcode_close = this.closeButton;
        if (view_qrcode_close != null) {
            view_qrcode_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    QrCodeActivity_.this.close();
                }

            }
            );
        }
        // Runs after every lookup so setAccountTitle and loadPage see the bound label and WebView.
        setAccountTitle();
        loadPage();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    void showMessage(final String message, final String messageType) {
        // the dialog is shown on the UI thread
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QrCodeActivity_.super.showMessage(message, messageType);
            }
        }
        , 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration inside init_ lands on it, and
        // restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, so the page loads only after the client and
        // url are ready.
        setContentView(R.layout.im_c_qr_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so a new intent can change url; the page is not reloaded until
        // loadPage runs again.
        super.setIntent(newIntent);
        readIntentExtras();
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
