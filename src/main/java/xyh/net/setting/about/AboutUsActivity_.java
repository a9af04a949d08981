package xyh.net.setting.about;

import viewinject.ActivityInjector;
import viewinject.ViewBinder;
import viewinject.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;
import uithread.ThreadUtils;

public final class AboutUsActivity_
    extends AboutUsActivity
    implements ViewFinder, ViewBinder
{

    private final ActivityInjector injectionHelper = new ActivityInjector();
    private final Map<Class<?>, Object> injectedBeans = new HashMap<Class<?>, Object>();

    private void injectDependencies(Bundle savedInstanceState) {
        appConfigPref = new AppConfigPref_(this);
        ActivityInjector.bindComponents(this);
    }

    @Override
    void showToast(final String content,final String type) {
        ThreadUtils.runDelayed("", new Runnable() {


            public void run() {
                AboutUsActivity_ .super.showToast(content,type);
            }

        }
        , 0L);
    }

    @Override
    public void bind(ViewFinder holder) {
        titleText = holder.findView(2131363568);
        versionText = holder.findView(R.id.tv_version);
        tele400Text = holder.findView(R.id.tv_tele_400);
        qqText = holder.findView(R.id.tv_qq);
        wechatText = holder.findView(R.id.tv_wechat);
        emailText = holder.findView(R.id.tv_email);
        companyNameText = holder.findView(R.id.tv_company_name);
        View view = holder.findView(2131362493);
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
        loadCompanyInfo();
    }

    @Override
    public<T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInjector previousContext = ActivityInjector.setCurrent(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        ActivityInjector.setCurrent(previousContext);
        setContentView(R.layout.net_about_us_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.injectViews(this);
    }

    @Override
    public void callCustomerService(final String toTele,final String serviceName) {
        ThreadUtils.runDelayed("", new Runnable() {


            public void run() {
                AboutUsActivity_ .super.callCustomerService(toTele,serviceName);
            }

        }
        , 0L);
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
