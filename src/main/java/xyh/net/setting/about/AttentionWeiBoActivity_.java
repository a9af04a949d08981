package xyh.net.setting.about;

import viewinject.ActivityInjector;
import viewinject.ViewBinder;
import viewinject.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import uithread.ThreadUtils;
import webclient.WebClientFactory;
import xyh.net.R;

public final class AttentionWeiBoActivity_
    extends AttentionWeiBoActivity
    implements ViewFinder, ViewBinder
{

    private final ActivityInjector injectionHelper = new ActivityInjector();
    private final Map<Class<?>, Object> injectedBeans = new HashMap<Class<?>, Object>();

    private void injectDependencies(Bundle savedInstanceState) {
        ActivityInjector.bindComponents(this);
        webViewClient = WebClientFactory.create(this, null);
    }

    @Override
    public void bind(ViewFinder holder) {
        headerView = holder.findView(R.id.titlebar);
        titleView = holder.findView(R.id.layoutTitle);
        backButton = holder.findView(R.id.buttonBack);
        webView = holder.findView(R.id.webView);
        {
            View view = backButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        AttentionWeiBoActivity_.this.closePage();
                    }

                }
                );
            }
        }
        showTitle();
        loadWeiBoWeb();
    }

    @Override
    public<T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    void showMessage(final String message, final String type) {
        ThreadUtils.runDelayed("", new Runnable() {


            public void run() {
                AttentionWeiBoActivity_ .super.showMessage(message, type);
            }

        }
        , 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInjector previousContext = ActivityInjector.setCurrent(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.setCurrent(previousContext);
        setContentView(R.layout.net_setting_attention_weibo_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.injectViews(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.injectViews(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.injectViews(this);
    }

}
