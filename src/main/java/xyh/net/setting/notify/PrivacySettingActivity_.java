package xyh.net.setting.notify;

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

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beanCache = new HashMap<>();

    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiService = new ApiServiceImpl(this);

    }

    @Override
    public void onViewChanged(final HasViews sourceView) {
        titleView = ((TextView) sourceView.internalFindViewById(2131363568));
        pushSwitch = ((SwitchButton) sourceView.internalFindViewById(2131361932));
        contactsSwitch = ((SwitchButton) sourceView.internalFindViewById(2131361930));
        View view_other2index = sourceView.internalFindViewById(2131362493);
        if (view_other2index!= null) {
            view_other2index.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    closeActivity();
                }

            });
        }

        initViews();
        initTitleBar();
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
                    PrivacySettingActivity_.super.loadSettings();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void updateSetting(final String setting_type, final Boolean value) {
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.updateSetting(setting_type, value);
            }
        } , 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2131558516);
    }

    @Override
    void showMessage(final String mess, final String type) {
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.showMessage(mess, type);
            }
        } , 0);
    }

    @Override
    public void updatePushSetting(final Boolean enable) {
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.updatePushSetting(enable);
            }
        } , 0);
    }

    @Override
    public void updateContactsSetting(final boolean enable) {
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.updateContactsSetting(enable);
            }
        } , 0);
    }

    @Override
    public void refreshSwitchState() {
        UiThreadExecutor.runTask("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.refreshSwitchState();
            }
        } , 2000);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void saveShareSetting(final boolean h) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("" , 0 ,"") {
            @Override
            public void execute() {
                try {
                    PrivacySettingActivity_.super.saveShareSetting(h);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveLocationSetting(final boolean h) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("" , 0 ,"") {
            @Override
            public void execute() {
                try {
                    PrivacySettingActivity_.super.saveLocationSetting(h);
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
