/*
 * Abstract base for the app's screens that wires shared lifecycle behaviour. In onCreate it forces
 * portrait, registers the activity with LoginStateManager, ActivityStack and DialogUIUtils,
 * attaches the optional presenter, and registers a receiver for the logout broadcast. onCreate
 * also sets a white light status bar and installs the RetrofitClient config. onDestroy undoes the
 * presenter, LoginStateManager and receiver steps, and onResume and onPause report to Umeng
 * analytics. Subclasses also get dialog and status-bar helpers, plus a permission-result path for
 * request code 127 that ends in onPermissionGranted or a settings hint.
 */
package xyh.net.base;

import xyh.net.R;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;

import okhttp3.Interceptor;

import xyh.net.app.base.IPresenter;
import xyh.net.application.MyApplication;
import xyh.net.main.login.LoginActivity_;

import xyh.net.base.ActivityCollector;
import activities.LoginStateManager;
import app.anim2.DensityUtil;
import app.dialog.DialogUtils;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.dou361.dialogui.DialogUIUtils;
import app.network.ApiConfig;
import app.network.RetrofitClient;
import org.springframework.util.StringUtils;

@SuppressWarnings({"unchecked"})
public abstract class BaseActivity<T extends IPresenter> extends RxAppCompatActivity {
    public BaseActivity() {
        // onRequestPermissionsResult matches the literal 127 rather than this field, so changing
        // one value means changing the other as well.
        permissionRequestCode = 127;
    }
    protected T presenter;
    // 防止登录多次弹出
    public static Boolean loginOutDialogShowing = false;
    private LoginOutReceiver loginOutReceiver;
    // Set to this in onCreate and read through getHostActivity as the logout dialog's owner. The
    // cast to FragmentActivity holds because RxAppCompatActivity descends from FragmentActivity.
    private Activity hostActivity2;
    private final int permissionRequestCode;

    static Activity getHostActivity(BaseActivity baseActivity) {
        return baseActivity.hostActivity2;
    }

    // Each live BaseActivity registers its own instance, so a single broadcast reaches every open
    // screen. Only the push_driver value "login_out" leads to any action; other broadcasts on the
    // same action are ignored.
    class LoginOutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            final String content = bundle.getString("content");
            String pushDriver = bundle.getString("push_driver");
            // A missing or empty push_driver extra carries no command, so nothing happens.
            if (!StringUtils.isEmpty(pushDriver)) {
                try {
                    if (pushDriver.equals("login_out")) {
                        // Only the newest open screen, the one on top, shows the dialog.
                        int top = LoginStateManager.activities.size() - 1;
                        if (!BaseActivity.loginOutDialogShowing && top >= 0 && LoginStateManager.activities.get(top) == BaseActivity.this) {
                            // The builder receives the broadcast's content extra and a 确定
                            // listener. Its chain runs only while the shared flag is false, and
                            // sets the flag once the dialog is shown.
                            new CircleDialog.Builder((FragmentActivity) BaseActivity.this.getHostActivity(BaseActivity.this))
                                    .setCanceledOnTouchOutside(false)
                                    .configText(new ConfigText() {
                                        @Override
                                        public void onConfig(TextParams params) {
                                            params.height = 100;
                                        }
                                    })
                                    .setTitle("警告")
                                    .setText(content)
                                    .setPositive("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The flag is cleared before navigating. The stack is
                                            // cleared and LoginActivity_ opened whenever
                                            // LoginStateManager holds any activity.
                                            loginOutDialogShowing = false;
                                            if (LoginStateManager.activities.size() > 0) {
                                                LoginStateManager.clear();
                                                Intent intent1 = new Intent(BaseActivity.this.getApplicationContext(), LoginActivity_.class);
                                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                BaseActivity.this.startActivity(intent1);
                                            }

                                        }
                                    })
                                    .configPositive(new ConfigButton() {
                                        @Override
                                        public void onConfig(ButtonParams params) {
                                            params.textSize = 50;
                                        }
                                    })
                                    .show();
                            BaseActivity.loginOutDialogShowing = true;
                        } else {
                            // A logout broadcast arriving while the flag is true builds no dialog,
                            // since a logout dialog is already on screen; nor does one reaching
                            // a screen below the top.
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 抬头状态栏透明化
     */
    protected void applyTransparentStatusBar() {
        // Clearing TRANSLUCENT_STATUS and adding DRAWS_SYSTEM_BAR_BACKGROUNDS are both required
        // for setStatusBarColor to take effect. LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content
        // draw beneath the now-transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) //5.0
        {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //set translucent decor view
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // setStatusBarColor does not exist before Lollipop, so the translucent flag is the
            // only option there.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //dialog 需要的相关参数
    protected void showConfirmDialog(String title, String message, final String positiveButtonText,
                                     String negativeButtonText, ConfigText callback,
                                     View.OnClickListener positiveButtonListener,
                                     View.OnClickListener negativeListener) {
        // Sizes are converted from dp to pixels once, up front. They are final because the
        // anonymous callbacks below capture them.
        final int padding = DensityUtil.dpToPx(MyApplication.getContext(), 24f);
        final int textSize = DensityUtil.dpToPx(MyApplication.getContext(), 14f);
        final int dividerHeight = DensityUtil.dpToPx(MyApplication.getContext(), 16f);
        final int buttonHeight = DensityUtil.dpToPx(MyApplication.getContext(), 43f);
        final int buttonTextSize = DensityUtil.dpToPx(MyApplication.getContext(), 16f);
        CircleDialog.Builder builder = new CircleDialog.Builder(this)
                .setTitle(title)
                .setText(message)
                .setWidth(0.8f)
                .setRadius(dividerHeight)
                .setPositive(positiveButtonText, positiveButtonListener)
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.height = buttonHeight;
                        params.textSize = buttonTextSize;
                        params.textColor = BaseActivity.this.getResources().getColor(R.color.dialog_positive_text);
                    }
                });
        // TextUtils.isEmpty treats null as empty, so passing a null negativeButtonText skips this
        // branch, and negativeListener is then never used.
        if (!TextUtils.isEmpty(negativeButtonText)) {
            builder.setNegative(negativeButtonText, negativeListener).configNegative(new ConfigButton() {
                @Override
                public void onConfig(ButtonParams params) {
                    params.height = buttonHeight;
                    params.textSize = buttonTextSize;
                    params.textColor = BaseActivity.this.getResources().getColor(R.color.dialog_text);
                }
            });
        }
        // A caller-supplied callback replaces the default one entirely. The 24 dp padding and 14
        // dp text size apply only when callback is null.
        if (callback != null) {
            builder.configText(callback);
        } else {
            builder.configText(new ConfigText() {
                @Override
                public void onConfig(TextParams params) {
                    params.padding = new int[]{padding, padding, padding, padding};
                    params.textSize = textSize;
                }
            });
        }
        builder.show();
    }

    /**
     * check Activity has Translucent theme set
     * <p>
     * !setTheme(R.style.Translucent)
     * -> java.lang.RuntimeException: Only fullscreen opaque activities can request orientation
     *
     * @return true if Activity has Translucent theme set
     */
    public boolean isActivityTranslucent() {
        // Reaches hidden platform members by reflection. Any failure, such as a missing field or
        // method or a hidden-API restriction, is caught and leaves the result false, so an unknown
        // state is treated as opaque.
        boolean result = false;
        try {
            TypedArray a = obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window")
                    .get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (Boolean) method.invoke(null, a);
            method.setAccessible(false);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return result;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Only API 26 exactly is checked. At that level a translucent activity's request is
        // dropped instead of passed to super, while every other level always passes it through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isActivityTranslucent()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 初始化配置
     */
    void initApiConfig() {
        // Runs on every BaseActivity creation, so each new screen installs the same config again,
        // with an empty interceptor array and isDebug returning true.
        RetrofitClient.setConfig(new ApiConfig() {
            @Override
            public String getBaseUrl() {
                return "https://api.company.example/api/";
            }

            @Override
            public Interceptor[] getInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public boolean isDebug() {
                return true;
            }
        });
    }

    /**
     * 状态栏浅色
     */
    protected void applyLightStatusBar() {
        // Below API 23 nothing changes, because the light-status-bar flag exists only from M.
        // setSystemUiVisibility replaces all visibility flags, so a subclass that calls
        // applyTransparentStatusBar after super.onCreate drops the light-bar flag set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // 设置浅色状态栏
        }
    }

    // Called by subclasses once their views are bound: gives the screen the shared white, light status bar.
    protected void initBaseView() {
        applyLightStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request goes through the override above, so on API 26 a translucent activity keeps
        // its orientation instead of failing.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LoginStateManager.register(this);
        ActivityCollector.push(this);
        DialogUIUtils.init(this);
        hostActivity2 = this;
        loginOutReceiver = new LoginOutReceiver();
        // presenter stays null unless a subclass assigns it before calling super.onCreate. In that
        // case no attach happens here, and the matching detach in onDestroy is also skipped.
        if (presenter != null) {
            presenter.attachView(this, this);
        }
        IntentFilter intentFilter = new IntentFilter("xyh.net.MESSAGE_RECEIVED_ACTION");
        // From TIRAMISU on, the receiver is registered with RECEIVER_NOT_EXPORTED, so only
        // broadcasts from within this app reach it. Earlier levels use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginOutReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginOutReceiver, intentFilter);
        }
        // 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        applyLightStatusBar();
        initApiConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        LoginStateManager.unregister(this);
        // Must pair with the registerReceiver call in onCreate. Otherwise the destroyed activity's
        // receiver would stay registered.
        this.unregisterReceiver(loginOutReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics needs onPause paired with onResume in every activity, and this base
        // class supplies both.
        MobclickAgent.onPause(this);
    }

    // Reached for request code 127 when the first result is not granted, or when the result array
    // is empty, which happens on a cancelled request.
    private void onPermissionDenied() {
        DialogUtils.showMessage(BaseActivity.this, "请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！");
    }

    // Empty hook that subclasses override to continue after a 127 request succeeds. Only
    // grantResults[0] is checked, so when several permissions are requested together, the first
    // one alone decides.
    public void onPermissionGranted() {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 127: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                } else {
                    // Permission Denied
                    onPermissionDenied();
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
