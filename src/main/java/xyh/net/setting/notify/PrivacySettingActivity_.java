/*
 * Runs the privacy push settings screen with two switches, one for content and one for adverts.
 * onCreate installs a private notifier, registers this object, creates the API service, and then
 * sets the layout. Setting the layout fires onViewChanged, which binds the title, both switches,
 * the back view and a reload view, and then starts loadSettings and initTitle. Methods that change
 * views are posted to the main thread, and hideLoading is delayed by two seconds. loadSettings,
 * updateAdvertPush and updateContentPush run on background threads, and any failure is passed to
 * the default uncaught-exception handler.
 */
package xyh.net.setting.notify;

import xyh.net.R;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.UiThreadExecutor;

public final class PrivacySettingActivity_
    extends PrivacySettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, fired by each setContentView overload to run onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beanCache = new HashMap<>();

    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before the layout is set, because onViewChanged immediately starts
        // loadSettings.
        api = new ApiServiceImpl(this);

    }

    @Override
    public void onViewChanged(final HasViews sourceView) {
        titleView = sourceView.internalFindViewById(R.id.tv_toolbar_title);
        contentSwitch = sourceView.internalFindViewById(R.id.bt_content_enable_push_setting);
        advertSwitch = sourceView.internalFindViewById(R.id.bt_advertis_enable_push_setting);
        View view_other2index = sourceView.internalFindViewById(R.id.iv_toolbar_left_back);
        // The back view is optional. When present, it calls close.
        if (view_other2index!= null) {
            view_other2index.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    close();
                }

            });
        }
        View view_reload = sourceView.internalFindViewById(R.id.tv_reload);
        // The reload view is also optional. When present, clicks go to reload.
        if (view_reload!= null) {
            view_reload.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    reload();
                }

            });
        }

        // loadSettings hands its work to a background thread and returns, so initTitle runs
        // without waiting for the result.
        loadSettings();
        initTitle();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void loadSettings() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("" , 0 ,"") {
            @Override
            public void execute() {
                try {
                    // Runs off the main thread. Any switch update from here must go through
                    // setAdvertChecked or setContentChecked, which post to the UI.
                    PrivacySettingActivity_.super.loadSettings();
                } catch (Throwable e) {
                    // Any Throwable, errors included, goes to the default uncaught-exception
                    // handler instead of being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showLoading(final String msg, final Boolean cancelable) {
        // Posted to the main thread with no delay, so background tasks can show the indicator.
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.showLoading(msg, cancelable);
            }
        } , 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration targets the current static notifier. So viewNotifier is swapped in around
        // initComponents and super.onCreate, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, and onViewChanged then binds the views and starts
        // loading.
        setContentView(R.layout.activity_privacy_notify_setting);
    }

    @Override
    void showMessage(final String msg, final String status) {
        // Posted so that messages from the background tasks reach the UI on the main thread.
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.showMessage(msg, status);
            }
        } , 0);
    }

    @Override
    public void setAdvertChecked(final Boolean checked) {
        // This setter takes a boxed Boolean, unlike setContentChecked, so a null passed in is
        // carried unchanged into the posted task.
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.setAdvertChecked(checked);
            }
        } , 0);
    }

    @Override
    public void setContentChecked(final boolean checked) {
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.setContentChecked(checked);
            }
        } , 0);
    }

    @Override
    public void hideLoading() {
        // The 2000 ms delay keeps the indicator visible for two more seconds after the call, even
        // when the work has already finished.
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.hideLoading();
            }
        } , 2000);
    }

    @Override
    public void setListeners() {
        // Posts with equal delay run in order. So switch states posted before setListeners are
        // applied before the listeners are attached.
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.setListeners();
            }
        } , 0);
    }

    /**
     * Each setContentView overload notifies after installing the view, so the lookups in
     * onViewChanged succeed.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void updateAdvertPush(final boolean checked) {
        // Sends the advert switch state from a background thread, so the caller on the main thread
        // is not blocked.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("" , 0 ,"") {
            @Override
            public void execute() {
                try {
                    PrivacySettingActivity_.super.updateAdvertPush(checked);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateContentPush(final boolean checked) {
        // Same background handling as updateAdvertPush, but for the content switch. The two
        // updates are separate tasks with no set order between them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("" , 0 ,"") {
            @Override
            public void execute() {
                try {
                    PrivacySettingActivity_.super.updateContentPush(checked);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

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

}
