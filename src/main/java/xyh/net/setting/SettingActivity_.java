/*
 * Subclass of SettingActivity that wires it to the AndroidAnnotations runtime and is the class
 * actually launched. onCreate creates the ApiServiceImpl and DriverApiImpl instances before the
 * parent's onCreate, then sets the layout. Setting the layout triggers onViewChanged, which finds
 * the views, attaches click listeners and fills the cache size. checkForUpdate and logout are
 * moved onto BackgroundExecutor, so their blocking server calls leave the main thread. The
 * progress, toast and update-dialog methods they call are posted to UiThreadExecutor so they touch
 * views only on the UI thread.
 */
package xyh.net.setting;

import org.androidannotations.api.view.OnViewChangedNotifier;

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
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects onViewChanged listeners registered while injection runs. setContentView later fires
     * it to bind the views.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> components = new HashMap<Class<?>, Object> ();

    /**
     * Registers this activity for view callbacks and builds both API clients, passing the activity
     * to each.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiService = new ApiServiceImpl(this);
        driverApi = new DriverApiImpl(this);
    }

    /**
     * Runs the parent's blocking update check on a background task. Each UI step inside it is
     * redirected by the overrides below.
     */
    @Override
    public void checkForUpdate() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SettingActivity_.super.checkForUpdate();
                } catch (Throwable e) {
                    // Errors thrown on the worker thread are passed to the default
                    // uncaught-exception handler instead of being dropped silently.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Each dialog override posts the parent implementation to the UI thread. This lets
     * checkForUpdate call them from its background task.
     */
    @Override
    public void showForcedUpdateDialog(final Context context, final String appName, final String updateUrl, final String versionInfo) {
        UiThreadExecutor.runTask("",
            new Runnable() {
                @Override
                public void run() {
                    SettingActivity_.super.showForcedUpdateDialog(context, appName, updateUrl, versionInfo);
                }

         }, 0L);
    }

    @Override
    public void showLatestVersionDialog(final Context context) {
        UiThreadExecutor.runTask("",
            new Runnable() {
                @Override
                public void run() {
                    SettingActivity_.super.showLatestVersionDialog(context);
                }

         }, 0L);
    }

    @Override
    public void showOptionalUpdateDialog(final Context context, final String appName, final String updateUrl, final String versionInfo) {
        UiThreadExecutor.runTask("",
            new Runnable() {
                @Override
                public void run() {
                    SettingActivity_.super.showOptionalUpdateDialog(context, appName, updateUrl, versionInfo);
                }

         }, 0L);
    }

    /**
     * The server logout and its follow-up run on a background task. Its toasts and progress calls
     * post back to the UI thread.
     */
    @Override
    public void logout() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SettingActivity_.super.logout();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Posted to the UI thread because checkForUpdate and logout call it from a worker thread.
     */
    @Override
    void showProgress(final String text, final Boolean cancelable) {
        UiThreadExecutor.runTask("",
            new Runnable() {
                @Override
                public void run() {
                    SettingActivity_.super.showProgress(text, cancelable);
                }

         }, 0L);
    }

    @Override
    void showToast(final String msg, final String status) {
        UiThreadExecutor.runTask("",
            new Runnable() {
                @Override
                public void run() {
                    SettingActivity_.super.showToast(msg, status);
                }

         }, 0L);
    }

    /**
     * Swaps in this activity's notifier while dependencies are injected, so apiService exists
     * before the parent's onCreate, and then restores the previous notifier. setContentView comes
     * last, so views are bound only after injection.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_setting);
    }

    /**
     * All three setContentView overloads notify listeners after inflating. Any layout change
     * therefore binds the views again through onViewChanged.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * Finds the views by id and attaches listeners. The row clicks all go to the shared onClick,
     * while back and logout go to their own methods. Views missing from the layout are skipped by
     * the null checks.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titleView = finder.internalFindViewById(R.id.tv_top_title);
        cacheSizeView = finder.internalFindViewById(R.id.tv_cache_memory);
        logoutButton = finder.internalFindViewById(R.id.btn_logout);
        View view_rl_account_secure = finder.internalFindViewById(R.id.rl_account_secure);
        View view_rl_clear_cache = finder.internalFindViewById(R.id.rl_clear_cache);
        View view_rl_legal_notices = finder.internalFindViewById(R.id.rl_legal_notices);
        View view_rl_suggest = finder.internalFindViewById(R.id.rl_suggest);
        View view_rl_about = finder.internalFindViewById(R.id.rl_about);
        View view_rl_version = finder.internalFindViewById(R.id.rl_version);
        View view_rl_notify_settings = finder.internalFindViewById(R.id.rl_notify_settings);
        View view_rl_privacy_settings = finder.internalFindViewById(R.id.rl_privacy_settings);
        View view_iv_top_back = finder.internalFindViewById(R.id.iv_top_back);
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
        // The back arrow finishes the activity.
        if (view_iv_top_back!= null) {
            view_iv_top_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.closeActivity();
                }
            });
        }
        // The logout row opens the confirmation dialog, not onClick.
        if (logoutButton!= null) {
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingActivity_.this.showLogoutDialog();
                }
            });
        }
        // Runs only after titleView and cacheSizeView are assigned above, so refreshCacheSize can
        // write to them.
        refreshCacheSize();
    }

    /**
     * Unchecked cast to the caller's expected view type. A wrong type throws ClassCastException at
     * the point of assignment.
     */
    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

}
