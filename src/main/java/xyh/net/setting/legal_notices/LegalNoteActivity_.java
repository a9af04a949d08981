/*
 * Connects LegalNoteActivity to its layout. onCreate swaps in a private notifier, registers this
 * object and creates the web client, then sets the layout. Setting the layout triggers
 * onViewChanged, which binds the toolbar, title, back button and WebView, attaches the close
 * action, and then calls initTitleBar followed by loadWebPage. showNotice is redirected so the
 * dialog is always shown from the main thread.
 */
package xyh.net.setting.legal_notices;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import xyh.net.utils.webview.ebean.MyWebViewClient_;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

public final class LegalNoteActivity_
    extends LegalNoteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. This activity registers with it, and each setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beanCache = new HashMap<>();

    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before the layout exists, so it is ready when onViewChanged leads to
        // loadWebPage.
        webViewClient = MyWebViewClient_.getInstance_(this, null);

    }

    @Override
    public void onViewChanged(final HasViews sourceView) {
        headerView = sourceView.internalFindViewById(R.id.my_toolbar);
        titleView = sourceView.internalFindViewById(R.id.my_toolbar_textView_title);
        backButton = sourceView.internalFindViewById(R.id.my_toolbar_layout_left_back);
        webView = sourceView.internalFindViewById(R.id.webview);
        // If the layout has no back view, no listener is attached and nothing is dereferenced.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    closeActivity();
                }

            });
        }

        // These calls need the fields assigned just above, so they must stay after the lookups.
        initTitleBar();
        loadWebPage();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    void showNotice(final String mess, final String type) {
        // Queued on the main thread, so callers on any thread can use it. The dialog is shown once
        // the queue reaches it.
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                LegalNoteActivity_.super.showNotice(mess, type);
            }
        } , 0);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to the current static notifier. That is why
        // viewNotifier is installed around initComponents and the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Firing the notifier here runs onViewChanged, which loads the page.
        setContentView(R.layout.activity_legal_note);
    }

    /**
     * Notification follows the view install in each overload, so onViewChanged can look up the
     * views that were just added.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

}
