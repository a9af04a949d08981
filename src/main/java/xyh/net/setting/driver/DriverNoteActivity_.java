package xyh.net.setting.driver;

import ae.c_2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import webview.WebClientFactory;

public final class DriverNoteActivity_
    extends DriverNoteActivity
    implements ae.a_2, ae.b_2
{

    private final c_2 viewNotifier = new c_2();
    private final Map<Class<?>, Object> beanCache = new HashMap<>();

    private void initComponents(Bundle savedInstanceState) {
        c_2.b(this);
        webViewClient = WebClientFactory.getInstance(this, null);

    }

    @Override
    public void T(final ae.a_2 sourceView) {
        headerView = ((View) sourceView.e(2131362810));
        titleView = ((TextView) sourceView.e(2131362814));
        backButton = sourceView.e(2131362811);
        webView = ((WebView) sourceView.e(2131363650));
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    closeActivity();
                }

            });
        }

        initTitleBar();
        loadWebPage();
    }

    @Override
    public <T extends View> T e(int id) {
        return ((T) findViewById(id));
    }

    @Override
    void showNotice(final String mess, final String type) {
        zd.b_2.d("" , new Runnable() {
            @Override
            public void run() {
                DriverNoteActivity_.super.showNotice(mess, type);
            }
        } , 0);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.c(viewNotifier);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
        setContentView(2131558472);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.a(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.a(this);
    }

}
