package xyh.net.setting.notify;

import ae.c_2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import api.ApiServiceImpl;

public final class PrivacySettingActivity_
    extends PrivacySettingActivity
    implements ae.a_2, ae.b_2
{

    private final c_2 viewNotifier = new c_2();
    private final Map<Class<?>, Object> beanCache = new HashMap<>();

    private void initComponents(Bundle savedInstanceState) {
        c_2.b(this);
        apiService = new ApiServiceImpl(this);

    }

    @Override
    public void T(final ae.a_2 sourceView) {
        titleView = ((TextView) sourceView.e(2131363568));
        pushSwitch = ((SwitchButton) sourceView.e(2131361932));
        contactsSwitch = ((SwitchButton) sourceView.e(2131361930));
        View view_other2index = sourceView.e(2131362493);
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
    public <T extends View> T e(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void loadSettings() {
        zd.a_2.e(new zd.a_2.b_2("" , 0 ,"") {
            @Override
            public void g() {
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
        zd.b_2.d("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.updateSetting(setting_type, value);
            }
        } , 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.c(viewNotifier);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
        setContentView(2131558516);
    }

    @Override
    void showMessage(final String mess, final String type) {
        zd.b_2.d("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.showMessage(mess, type);
            }
        } , 0);
    }

    @Override
    public void updatePushSetting(final Boolean enable) {
        zd.b_2.d("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.updatePushSetting(enable);
            }
        } , 0);
    }

    @Override
    public void updateContactsSetting(final boolean enable) {
        zd.b_2.d("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.updateContactsSetting(enable);
            }
        } , 0);
    }

    @Override
    public void refreshSwitchState() {
        zd.b_2.d("" , new Runnable() {
            @Override
            public void run() {
                PrivacySettingActivity_.super.refreshSwitchState();
            }
        } , 2000);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.a(this);
    }

    @Override
    public void saveShareSetting(final boolean h) {
        zd.a_2.e(new zd.a_2.b_2("" , 0 ,"") {
            @Override
            public void g() {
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
        zd.a_2.e(new zd.a_2.b_2("" , 0 ,"") {
            @Override
            public void g() {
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
        viewNotifier.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.a(this);
    }

}
