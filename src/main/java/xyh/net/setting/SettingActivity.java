/*
 * The settings screen for signed-in users. A click dispatcher opens sub-screens, clears the cache,
 * checks for a new version or asks to log out. The update check and logout call the server through
 * apiService and read a Map that has "success", "result" and "msg" keys. They then show dialogs
 * built with CircleDialog or AlertDialog. showProgress, showToast, the dialog methods,
 * checkForUpdate and logout are package-private or public, so the SettingActivity_ subclass can
 * move them onto the UI thread or a background thread. Login state lives in the static fields
 * Constants.MOBOLE_PHONE and Constants.ACCESS_TOKEN, which this screen clears on logout.
 */
package xyh.net.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import api.ApiService;
import api2.DriverApi;
import cache.CacheUtils;
import xyh.net.utils.Constants;
import app.dialog.DialogUtils;
import activities.LoginStateManager;
import tracking.EventTracker;
import app.update.ApkDownloader;
import app.update.UpdateManager;
import app.anim2.DensityUtil;

import xyh.net.R;
import xyh.net.application.MyApplication;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.account_manager.AccountSecurityActivity_;
import xyh.net.main.login.LoginActivity_;
import xyh.net.setting.about.AboutUsActivity_;
import xyh.net.setting.legal_notices.LegalProvisionsActivity_;
import xyh.net.setting.notify.NotifySettingActivity_;
import xyh.net.setting.notify.PrivacySettingActivity_;
import xyh.net.setting.suggestions.SuggestionsActivity_;
import xyh.net.utils.update.bean.UpdateAppInfo;

/**
 *  设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * Title bar text, bound by view id in SettingActivity_.onViewChanged and set to "设置" by
     * refreshCacheSize.
     */
    TextView titleView;

    /**
     * Shows the cache size string from CacheUtils. It is rewritten after a clear-cache action, so
     * it needs no reload.
     */
    TextView cacheSizeView;

    /**
     * Logout row. SettingActivity_ binds it and wires it to showLogoutDialog instead of onClick.
     */
    LinearLayout logoutButton;

    /**
     * Set in SettingActivity_.injectDependencies before super.onCreate runs. Its blocking calls
     * are only reached through checkForUpdate and logout.
     */
    ApiService apiService;
    DriverApi driverApi;

    /**
     * Holds the most recent optional-update dialog builder. Each call to showOptionalUpdateDialog
     * replaces it.
     */
    private AlertDialog.Builder updateDialogBuilder;

    /**
     * One handler shared by every settings row, matched by view id. Ids that no case lists,
     * including the back and logout views, do nothing here because they have their own listeners.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_account_secure:
                startActivity(new Intent(this, AccountSecurityActivity_.class));
                break;
            case R.id.rl_privacy_settings://隐私设置
                startActivity(new Intent(this, PrivacySettingActivity_.class));
                break;
            case R.id.rl_notify_settings://通知设置
                startActivity(new Intent(this, NotifySettingActivity_.class));
                break;
            case R.id.rl_suggest://意见反馈
                startActivity(new Intent(this, SuggestionsActivity_.class));
                break;
            // Clearing only happens after the user confirms in showClearCacheDialog.
            case R.id.rl_clear_cache://清理缓存
                showClearCacheDialog();
                break;
            case R.id.rl_about://关于我们
                startActivity(new Intent(this, AboutUsActivity_.class));
                break;
            case R.id.rl_legal_notices://法律条款
                startActivity(new Intent(this, LegalProvisionsActivity_.class));
                break;
            // In SettingActivity_ this check runs on a background thread.
            case R.id.rl_version://检查新版本
                checkForUpdate();
                break;
        }
    }

    /**
     * Called from SettingActivity_.onViewChanged after the views are bound, so titleView and
     * cacheSizeView are non-null by then. Any failure while reading the cache size is printed and
     * leaves the old text.
     */
    @SuppressLint("SetTextI18n")
    public void refreshCacheSize() {
        titleView.setText("设置");
        try {
            cacheSizeView.setText("" + CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Target of the back arrow in the title bar.
     */
    public void closeActivity() {
        finish();
    }

    /**
     * The layout is not set here. SettingActivity_.onCreate calls setContentView after this method
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Pairs with onResume so session statistics count only the time the screen is in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 友盟 应用使用情况统计 onPause()
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟 应用使用情况统计 onResume()
        MobclickAgent.onResume(this);
    }

    /**
     * Blocking network call. It is meant to run off the UI thread, as SettingActivity_ does, while
     * showProgress and the dialog methods post back to the UI thread. Any exception, such as a
     * null "success" being unboxed or a missing result map, lands in the catch block, which only
     * hides the progress dialog.
     */
    public void checkForUpdate() {
        try {
            showProgress("正在检测中",true);
            // The version details are read from the "result" map of this response.
            Map<String,Object> map = apiService.getDriverInfo();
            hideProgress();
            // If "success" is absent, unboxing it in the next comparison throws a
            // NullPointerException. If it is false, the progress dialog closes and nothing else is
            // shown.
            Boolean success = (Boolean) map.get("success");
            if (success == true){
                Map<String,Object> desc = (Map<String,Object>) map.get("result");
                UpdateAppInfo result= new UpdateAppInfo();
                result.setAppName(""+desc.get("appName"));
                result.setUpdateUrl(""+desc.get("updateUrl"));
                // Each field goes through string concatenation, so a missing key becomes the text
                // "null". For example, a versionCode of 12 parses to 12, while a missing one
                // throws NumberFormatException and ends in the catch block.
                result.setVersionCode(new Integer(""+desc.get("versionCode")));
                result.setVersionForced(""+desc.get("versionForced"));
                result.setVersionInfo(""+desc.get("versionInfo"));
                result.setVersionName(""+desc.get("versionName"));
                // Compares the versionCode of the installed package with the one from the server.
                // The dialogs appear only when the server number is strictly larger; otherwise the
                // up-to-date dialog is shown.
                PackageManager packageManager = getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                int currentVersion = packageInfo.versionCode; //获得APP当前版本
                int serverVersion = result.getVersionCode(); //获得服务器版本
                if (currentVersion < serverVersion){ //如果服务器版本号大于当前版本号，则提示更新
                    String versionForced = result.getVersionForced();
                    // Maps the versionForced text to a number. Any value other than "0", "1" or
                    // "2" stays at -1 and no dialog is shown.
                    int versionForcedInt = -1;
                    switch (versionForced){
                        case "0":versionForcedInt = 0;
                            break;
                        case "1":versionForcedInt=1;
                            break;
                        case "2":versionForcedInt=2;
                            break;
                        default:break;
                    }
                    // "0" shows the up-to-date dialog even though the server version is newer. "1"
                    // clears the login fields, reports an event, and offers an update that can be
                    // declined by back or outside touch only through the system. "2" shows the
                    // CircleDialog with download and "not now" buttons.
                    switch (versionForcedInt){
                        case 0:showLatestVersionDialog(this); //已是最新版本,无需更新
                            break;
                        case 1:{
                            Constants.MOBOLE_PHONE = ""; //退出登录
                            Constants.ACCESS_TOKEN = "";
                            EventTracker.reportEvent(getApplicationContext(), Constants.EVENT_KEY);
                            showOptionalUpdateDialog(this,result.getAppName(),result.getUpdateUrl(),result.getVersionInfo());
                            break;
                        }

                        case 2:{
                            showForcedUpdateDialog(this,result.getAppName(),result.getUpdateUrl(),result.getVersionInfo());
                            break;}
                        default:break;
                    }
                }else {
                    showLatestVersionDialog(this); //已是最新版本,无需更新
                }
            }
        } catch (Exception e){
            hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Non-cancellable AlertDialog with a single button. The download goes through ApkDownloader
     * only when the system downloads component is enabled; otherwise the user is sent to its
     * settings page.
     */
    public void showOptionalUpdateDialog(Context context, String appName, String updateUrl, String versionInfo) {
        updateDialogBuilder = new AlertDialog.Builder(context);
        updateDialogBuilder.setTitle("版本更新");

        updateDialogBuilder.setMessage(versionInfo);

        updateDialogBuilder
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isDownloadsEnabled(SettingActivity.this)) {
                            openDownloadsSettings(SettingActivity.this);
                        } else {
                            ApkDownloader.showDownloadDialog(SettingActivity.this, updateUrl, appName, "2");
                        }
                    }
                })
                .setCancelable(false).create()
        .show();
    }

    /**
     * The CircleDialog starts the download through UpdateManager. Touches outside it are ignored,
     * but the "暂不更新" button dismisses it without any action. The text area height and the button
     * text sizes are fixed raw values of 100 and 50.
     */
    public void showForcedUpdateDialog(Context context, String appName, String updateUrl, String versionInfo) {

        new CircleDialog.Builder(this)

                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params ) {
                        params.height = 100;
                    }
                })
                .setTitle("版本更新")//设置标题
                .setText(versionInfo)//设置内容
                .setCanceledOnTouchOutside(false)
                .setPositive("立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The download needs the system downloads provider. When that provider is
                        // disabled, the user is sent to its settings and the download is not
                        // started.
                        if (!isDownloadsEnabled(SettingActivity.this)) {
                            openDownloadsSettings(SettingActivity.this);
                            return;
                        }
                        UpdateManager.startOrResumeDownload(SettingActivity.this, updateUrl, versionInfo, appName);
                    }

                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 50;
                    }
                })
                .setNegative("暂不更新", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 50;
                    }
                })
                .show();
    }

    /**
     * Opens the system app-details page for the downloads provider package so the user can
     * re-enable it. If no activity can handle the intent, nothing happens and the user gets no
     * message.
     */
    private void openAppDetailsSettings() {
        final String spScheme = "package:";
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse(spScheme + "com.android.providers.downloads"));
        if (canHandleIntent(intent)) {
            this.startActivity(intent);
        }
    }

    /**
     * Returns true when at least one activity resolves the intent with MATCH_DEFAULT_ONLY. This
     * guards startActivity against ActivityNotFoundException.
     */
    private boolean canHandleIntent(Intent intent) {
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Reads the enabled setting of the downloads provider package. A lookup failure, such as the
     * package being absent, is printed and counts as disabled.
     */
    private boolean isDownloadsAppEnabled() {

        try {
            final String packageName = "com.android.providers.downloads";
            int state = getPackageManager().getApplicationEnabledSetting(packageName);
            // Any state other than the three disabled ones, including the default and explicitly
            // enabled states, counts as enabled.
            if (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Static bridges so the anonymous dialog listeners can reach the private helpers through an
     * explicit activity reference.
     */
    static void openDownloadsSettings(SettingActivity activity) {
        activity.openAppDetailsSettings();
    }

    static boolean isDownloadsEnabled(SettingActivity activity) {
        return activity.isDownloadsAppEnabled();
    }

    /**
     * SettingActivity_ overrides this to post to the UI thread, so it can be called from
     * background work.
     */
    void showProgress(final String text, final Boolean cancelable) {
        DialogUtils.showDialog(this, text, R.drawable.loading_spinner, cancelable);
    }

    /**
     * Called right after each blocking request and in its catch block, so the spinner closes on
     * both success and failure.
     */
    void hideProgress() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    /**
     * An empty stored phone number means no one is logged in, so a warning appears instead of the
     * confirmation dialog.
     */
    public void showLogoutDialog() {
        if (Constants.MOBOLE_PHONE.equals("")) { //用户登出
            showToast("您还未登录", "WARNING");
        } else {

            // Captured so the lambda on the confirm button calls onLogoutConfirm on this instance.
            SettingActivity activity = this;

            new CircleDialog.Builder(this)

                    .configTitle(new ConfigTitle() {
                        @Override
                        public void onConfig(TitleParams params) {
                            // Sizes go through DensityUtil.dpToPx with the application context,
                            // unlike the raw numbers used in the update dialogs.
                            params.height   = DensityUtil.dpToPx(MyApplication.getContext(), 46.0F);
                            params.textSize           = DensityUtil.dpToPx(MyApplication.getContext(), 16.0F);
                        }
                    })
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.padding = new int[]{0, DensityUtil.dpToPx(MyApplication.getContext(), 10.0F), 0, DensityUtil.dpToPx(MyApplication.getContext(), 24.0F)};
                            params.height = DensityUtil.dpToPx(MyApplication.getContext(), 46.0F);
                            params.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16.0F);
                        }
                    })
                    .setTitle("温馨提示")//设置标题
                    .setText("您确定要退出吗？")//设置内容
                    .setPositive("确定", v -> activity.onLogoutConfirm(v)).configPositive(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16.0F);
                            // Blue confirm text and grey cancel text come from the app's color
                            // resources.
                            params.textColor = getResources().getColor(R.color.action_text_blue);
                        }
                    })
                    .setNegative("取消", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16.0F);
                            params.textColor = getResources().getColor(R.color.text_done_grey);
                        }
                    })
                    .show();
        }
    }

    /**
     * Confirm-button hook that hands off to logout. Logout runs on a background thread in
     * SettingActivity_.
     */
    private void onLogoutConfirm(View view) {
        logout();
    }

    /**
     * 登出账号
     */
    public void logout() {
        // Blocking server logout. Local state is cleared only when "success" is true. On a false
        // result the spinner closes and nothing else happens.
        try {
            showProgress("正在退出...",true);
            // 以下是注销接口实现代码
            Map<String,Object> map = apiService.logout();
            hideProgress();
            // The message is read before "success" is checked. A missing "msg" throws, which the
            // catch block reports as a network error.
            String message = map.get("msg").toString();
            if ((Boolean)map.get("success") == true){
                Constants.MOBOLE_PHONE = ""; //退出登录
                Constants.ACCESS_TOKEN = "";
                showToast(message,"SUCCESS");
                EventTracker.reportEvent(getApplicationContext(), Constants.EVENT_KEY);
                // Closes this screen, clears the login state manager, and then opens the login
                // screen. FLAG_ACTIVITY_NEW_TASK lets the launch start a fresh task.
                finish();
                LoginStateManager.clear();
                Intent i = new Intent(this, LoginActivity_.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                showToast("退出成功", "WARNING");
            }
        } catch (Exception e) {
            // Any failure of the request or of the response parsing ends here with a generic
            // network-error status dialog.
            hideProgress();
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * Shows a status dialog, with a status value such as "SUCCESS" or "WARNING", through
     * DialogUtils. SettingActivity_ posts the call to the UI thread.
     */
    void showToast(final String msg, final String status) {
        DialogUtils.showStatusDialog(SettingActivity.this, msg, status);
    }

    /**
     * 最新版本对话框
     * 已是最新版本,无需更新
     */
    public void showLatestVersionDialog(Context context) {
        // Shown when the server version is not newer, or when versionForced is "0". Its confirm
        // button only dismisses the dialog.
        new CircleDialog.Builder(this)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params ) {

                        params.height = 100;

                    }
                })
                .setTitle("版本更新")//设置标题
                .setText("当前已是最新版本无需更新")//设置内容
                .setCanceledOnTouchOutside(false)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }

                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {

                        params.textSize = 50;

                    }
                })
                .show();
    }

    /**
     * 清理缓存对话框
     */
    public void showClearCacheDialog() {
        // Confirmation dialog for clearing the cache. The click handler runs on the UI thread and
        // does the file work there.
        new CircleDialog.Builder(this)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params ) {
                        params.height = 100;
                    }
                })
                .setTitle("清理缓存")//设置标题
                .setText("确认清理缓存？")//设置内容
                .setPositive("确定", new View.OnClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(View v) {
                        try {
                            // CacheUtils reports "暂无缓存" when nothing is cached. In that case the
                            // user is told it is already clean and nothing is deleted.
                            if (CacheUtils.getCacheSize(getApplicationContext()).equals("暂无缓存")) {
                                DialogUtils.showMessage(SettingActivity.this, "已经很干净了");
                            } else {
                                CacheUtils.clearCache(getApplicationContext());
                                DialogUtils.showMessage(SettingActivity.this, "清除缓存成功");
                                // Reads the size again after clearing so the row shows the new
                                // value without reopening the screen.
                                cacheSizeView.setText("" + CacheUtils.getCacheSize(SettingActivity.this));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        // The raw 50 is overwritten at once, so only the dp-converted size is
                        // used. The negative button below does the same.
                        params.textSize = 50;
                        params.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16.0F);
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textSize = 50;
                        params.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16.0F);
                    }
                })

                .show();
    }

}
