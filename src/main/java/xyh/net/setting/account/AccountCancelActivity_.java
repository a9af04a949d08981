/*
 * Subclass of AccountCancelActivity that supplies its dependencies, binds its views and moves
 * chosen methods onto the right thread. onCreate creates the preference and API objects and
 * registers the activity on its own notifier before the parent's onCreate runs. It then sets the
 * layout, and the setContentView override fires onViewChanged. That binds the phone and notice
 * text views, routes back and confirm clicks to onClick, and calls loadUserPhone. Loading and
 * toast calls are posted to the main thread, while handleCodeResponse runs on a background thread.
 */
package xyh.net.setting.account;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;

public final class AccountCancelActivity_ extends AccountCancelActivity implements HasViews, OnViewChangedListener {
    /**
     * Owned by this activity; onViewChanged is registered on it during onCreate and fired by every
     * setContentView override.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> objectCache = new HashMap<>();

    /**
     * Must run while injector is the current notifier, because registerOnViewChangedListener
     * attaches to whichever notifier replaceNotifier last installed.
     */
    private void injectFields(Bundle savedInstanceState) {
        appConfigPref = new AppConfigPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        accountApi = new ApiServiceImpl(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A view whose id is missing from the layout leaves its field null; the null checks below
        // keep a missing button from throwing.
        phoneHintText = finder.internalFindViewById(R.id.phone_text);
        noticeText = finder.internalFindViewById(R.id.notice_txt);
        View back = finder.internalFindViewById(R.id.back);
        View confirm = finder.internalFindViewById(R.id.confirm);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountCancelActivity_.this.onClick(view);
                }
            });
        }
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountCancelActivity_.this.onClick(view);
                }
            });
        }
        // Runs only after the fields above are assigned, so loadUserPhone can use phoneHintText
        // and noticeText.
        loadUserPhone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injector stays current only across field injection and the parent's onCreate, then the
        // previous notifier is put back.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout here triggers notifyViewChanged through the overridden setContentView,
        // which binds views and then calls loadUserPhone.
        setContentView(R.layout.setting_account_cancel_activity);
    }

    @Override
    public void setContentView(int resId) {
        // Each variant rebinds after inflating; calling one again reassigns the fields, sets new
        // click listeners and reruns loadUserPhone.
        super.setContentView(resId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    void showLoading(final String title, final  Boolean isCloseable) {
        // Callers on any thread can use this, because the parent's dialog code is always run on
        // the main thread, where Android requires view changes.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                AccountCancelActivity_.super.showLoading(title, isCloseable);
            }
        }, 0L);
    }

    @Override
    void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                AccountCancelActivity_.super.hideLoading();
            }
        }, 0L);
    }

    @Override
    void showToast(final String msg, final  String type) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                AccountCancelActivity_.super.showToast(msg, type);
            }
        }, 0L);
    }

    @Override
    public void handleCodeResponse(final String code) {
        // Returns at once, and the parent's handling runs on a background thread, so any view
        // updates it makes go through the main-thread methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AccountCancelActivity_.super.handleCodeResponse(code);
                }catch (Throwable e) {
                    // Any throwable, errors included, is handed to the default uncaught-exception
                    // handler instead of being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread() , e);
                }
            }
        });
    }

}
