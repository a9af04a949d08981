package xyh.net.setting;

import ae.c_2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import api2.DriverApiImpl;

import xyh.net.R;

public final class SettingActivity_
    extends SettingActivity
    implements ae.a_2, ae.b_2
{

    private final c_2 annotationHelper = new c_2();
    private final Map<Class<?> , Object> components = new HashMap<Class<?>, Object> ();

    private void injectDependencies(Bundle savedInstanceState) {
        c_2.b(this);
        apiService = new ApiServiceImpl(this);
        driverApi = new DriverApiImpl(this);
    }

    @Override
    public void checkForUpdate() {
        zd.a_2.e(new zd.a_2.b_2("", 0L, "") {


            @Override
            public void g() {
                try {
                    SettingActivity_.super.checkForUpdate();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showForcedUpdateDialog(final Context context, final String appName, final String updateUrl, final String versionInfo) {
        zd.b_2.d("",
            new Runnable() {
                @Override
                public void run() {
                    SettingActivity_.super.showForcedUpdateDialog(context, appName, updateUrl, versionInfo);
                }

         }, 0L);
    }

    @Override
    public void showLatestVersionDialog(final Context context) {
        zd.b_2.d("",
            new Runnable() {
                @Override
                public void run() {
                    SettingActivity_.super.showLatestVersionDialog(context);
                }

         }, 0L);
    }

    @Override
    public void showOptionalUpdateDialog(final Context context, final String appName, final String updateUrl, final String versionInfo) {
        zd.b_2.d("",
            new Runnable() {
                @Override
                public void run() {
                    SettingActivity_.super.showOptionalUpdateDialog(context, appName, updateUrl, versionInfo);
                }

         }, 0L);
    }

    @Override
    public void logout() {
        zd.a_2.e(new zd.a_2.b_2("", 0L, "") {


            @Override
            public void g() {
                try {
                    SettingActivity_.super.logout();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void showProgress(final String text, final Boolean cancelable) {
        zd.b_2.d("",
            new Runnable() {
                @Override
                public void run() {
                    SettingActivity_.super.showProgress(text, cancelable);
                }

         }, 0L);
    }

    @Override
    void showToast(final String msg, final String status) {
        zd.b_2.d("",
            new Runnable() {
                @Override
                public void run() {
                    SettingActivity_.super.showToast(msg, status);
                }

         }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousInjector = c_2.c(annotationHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousInjector);
        setContentView(2131558537);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.a(this);
    }

    @Override
    public void T(ae.a_2 finder) {
        titleView = (TextView) finder.e(R.id.tv_top_title);
        cacheSizeView = (TextView) finder.e(R.id.tv_cache_memory);
        logoutButton = (LinearLayout) finder.e(R.id.btn_logout);
        View view_rl_account_secure = finder.e(R.id.rl_account_secure);
        View view_rl_clear_cache = finder.e(R.id.rl_clear_cache);
        View view_rl_legal_notices = finder.e(R.id.rl_legal_notices);
        View view_rl_suggest = finder.e(R.id.rl_suggest);
        View view_rl_about = finder.e(R.id.rl_about);
        View view_rl_version = finder.e(R.id.rl_version);
        View view_rl_notify_settings = finder.e(R.id.rl_notify_settings);
        View view_rl_privacy_settings = finder.e(R.id.rl_privacy_settings);
        View view_iv_top_back = finder.e(R.id.iv_top_back);
        if (view_rl_account_secure!= null) {
            view_rl_account_secure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (view_rl_clear_cache!= null) {
            view_rl_clear_cache.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (view_rl_legal_notices!= null) {
            view_rl_legal_notices.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (view_rl_suggest!= null) {
            view_rl_suggest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (view_rl_about!= null) {
            view_rl_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (view_rl_version!= null) {
            view_rl_version.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (view_rl_notify_settings!= null) {
            view_rl_notify_settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (view_rl_privacy_settings!= null) {
            view_rl_privacy_settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onClick(view);
                }
            });
        }
        if (view_iv_top_back!= null) {
            view_iv_top_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.closeActivity();
                }
            });
        }
        if (logoutButton!= null) {
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.showLogoutDialog();
                }
            });
        }
        refreshCacheSize();
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T e(int id) {
        return ((T)findViewById(id));
    }

}
