/*
 * Runs the launch screen. On first run it shows an agreement dialog that cannot be dismissed and
 * waits for an answer. On later runs it starts three background jobs at once: splash ad loading,
 * an app token check and map key setup. loadAds feeds showAds on the UI thread. When ads exist,
 * the skip countdown drives navigation; when none exist, a two-second delayed post does.
 * Navigation ends in LoginActivity_ when Constants.MOBOLE_PHONE is empty and in MainActivity_
 * otherwise, and the isFirstRun flag in the "share" preferences keeps the consent answer between
 * launches.
 */
package xyh.net.start;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import api2.DriverApi;
import xyh.net.utils.Constants;
import app.util.LoginHelper;
import ui.dialog.AgreementDialog;
import xyh.net.utils.GlideUtils.GlideUtils;
import com.bumptech.glide.Glide;
import app.api.ApiService;
import tracking.EventTracker;
import app.dialog.DialogUtils;
import xyh.net.utils.webview.ebean.WebInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.application.MyApplication;
import xyh.net.application.bean.AppConfig;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.bean.AdInfo;
import xyh.net.utils.webview.activity.WebViewActivity_;

@EActivity(xyh.net.R.layout.activity_welcome)
public class WelcomeActivity extends AppCompatActivity {

    @Bean
    DriverApi driverApi;
    @ViewById(R.id.image)
    ImageView imageView;
    @ViewById(R.id.skip_welcome)
    Button skipButton;
    /**
     * Image URL drawn over the splash; showAds sets it to the last ad's image URL, and it stays
     * empty when no ad arrived.
     */
    private String imgUrl = "";
    /**
     * Built in onCreate and started by loadAds or showAds; its onFinish navigates away unless
     * jumped is set.
     */
    private SkipCountDownTimer timer;
    /**
     * Set by skipToMain so SkipCountDownTimer.onFinish returns early instead of opening a second
     * screen.
     */
    private Boolean jumped = false;
    /**
     * Filled by loadAds from the server reply and handed to showAds; entries are only appended.
     */
    private List<AdInfo> adList = new ArrayList<>();
    /**
     * Both preference fields are assigned in initStartup before the dialog can appear, and the
     * dialog's buttons write through editor.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    LoginHelper loginHelper;

    private AgreementDialog privacyDialog;

    /**
     * 数据保存服务
     **/
    @Pref
    AppConfigPref_ appConfigPref;

    @Bean
    ApiService apiService;

    /**
     * 隐私协议弹框
     */
    private void showPrivacyDialog() {
        // The listener routes the dialog's controls: the two document callbacks fetch a URL
        // through openAgreement, and onAgree tells the agree and quit buttons apart by view id.
        privacyDialog = new AgreementDialog(this, R.style.agreement_dialog, new AgreementDialog.AgreementListener() {
            @Override
            public void onUserAgreement(View view) {
                // 隐私协议
                openAgreement("\u9690\u79c1\u653f\u7b56", "driverLegalNote");

            }

            @Override
            public void onPrivacyPolicy(View view) {
                // 服务协议
                openAgreement("\u670d\u52a1\u534f\u8bae", "driverRegisterNote");

            }

            @Override
            public void onAgree(View view) {
                // Tracking payload records the answer given as the isFirstRun value.
                Map<String, String> map = new HashMap<>();
                switch (view.getId()) {
                    case R.id.btn_agreement_agree:
                        //执行之后出启动页，
                        editor.putBoolean("isFirstRun", false);
                        editor.commit();
                        privacyDialog.dismiss();
                        map.put("isFirstRun", "false");
                        EventTracker.trackEvent(getApplicationContext(), Constants.EVENT_KEY, map);
                        // After consent, push registration and Umeng start here, followed by the
                        // same three jobs initStartup runs on later launches.
                        MyApplication application = MyApplication.getInstance();
                        application.registerPush();
                        application.initUmeng();
                        loadAds();
                        checkVersion();
                        initMapApiKeys();
                        break;
                    case R.id.btn_agreement_quit:
                        privacyDialog.dismiss();
                        map.put("isFirstRun", "true");
                        EventTracker.trackEvent(getApplicationContext(), Constants.EVENT_KEY, map);
                        // Storing true makes the dialog appear again on the next launch.
                        editor.putBoolean("isFirstRun", true);
                        editor.commit();
                        // 结束当前页面
                        WelcomeActivity.this.finish();
                        break;
                }
            }
        });
        // Neither back press nor an outside tap closes the dialog, so the user must press one of
        // its buttons.
        privacyDialog.setCancelable(false);
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.showFullWidth();
    }


    /**
     * Runs on a background thread and fetches the document entry for the given key. On a true
     * success flag it opens WebViewActivity_ with the title and the returned url. Otherwise the
     * server's msg goes to showMessage, or a fixed network-error text does on any exception. A
     * missing msg or url becomes the text "null" through concatenation, and a missing success flag
     * counts as failure.
     */
    @Background
    void openAgreement(String title, String url) {
        try {
            Map result = driverApi.getArticleManagement(url);
            String msg = result.get("msg") + "";
            Boolean success = (Boolean) result.get("success");
            String data = result.get("url") + "";
            if (success != null && success) {
                Intent intent = new Intent(this, WebViewActivity_.class);
                WebInfo webInfo = new WebInfo(title, data);
                intent.putExtra("webInfo", webInfo);
                startActivity(intent);
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            showMessage("\u7f51\u7edc\u8bf7\u6c42\u9519\u8bef", "WARNING");
        }
    }

    /**
     * @param message 错误信息
     */
    @UiThread
    void showMessage(String message, String status) {
        // Posted to the UI thread so background methods such as openAgreement can show the status
        // dialog.
        DialogUtils.showStatusDialog(this, message, status);
    }
    /**
     * 跳过广告
     */
    @Click(R.id.skip_welcome)
    public void skipToMain() {
        // Set before navigating so a running countdown does nothing when it finishes.
        jumped = true;
        // Disabling the button stops a second tap from launching another screen before finish
        // takes effect.
        this.skipButton.setClickable(false);
        if (Constants.MOBOLE_PHONE.equals("")) {
            startActivity(new Intent(this, LoginActivity_.class));
        } else {
            startActivity(new Intent(this, MainActivity_.class));
        }
        finish();
    }

    /**
     * Ticks once per second while an ad is shown; on finish it leaves for login or main unless the
     * user already skipped.
     */
    class SkipCountDownTimer extends CountDownTimer {
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long leaveTime) {
            // Shows whole seconds left, for example 5400 ms remaining gives 5400 / 1000 = 5.
            skipButton.setText((leaveTime / 1000) + " \u8df3\u8fc7");
        }

        @Override
        public void onFinish() {
            if (jumped) {
                return;
            }
            skipButton.setVisibility(View.INVISIBLE);
            finish();
            // Same destination rule as skipToMain: an empty Constants.MOBOLE_PHONE leads to login.
            if (Constants.MOBOLE_PHONE.equals("")) {
                startActivity(new Intent(WelcomeActivity.this, LoginActivity_.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
            } else {
                startActivity(new Intent(WelcomeActivity.this, MainActivity_.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
            }
        }
    }

    /**
     * 获取广告
     */
    @Background
    public void loadAds() {
        // Runs on a background thread and requests the start-picture list with the argument "2".
        // Each advList entry becomes an AdInfo whose title fields take imgTitl and whose image
        // fields take imgUrl, and the list then goes to showAds. A false success flag, or any
        // exception including a null flag failing to unbox, skips the ads and starts the timer
        // instead.
        try {
            Map<String, Object> result = apiService.startPictureManagement("2");
            if ((Boolean) result.get("success")) {
                Map<String, Object> data = (Map<String, Object>) result.get("result");
                List<Map> advInfoList = (List<Map>) data.get("advList");
                for (Map<String, Object> advInfo : advInfoList) {
                    AdInfo adInfo = new AdInfo();
                    adInfo.setAdTitle(advInfo.get("imgTitl") + "");
                    // A jumpUrl of "#" leaves the ad URL unset, so that ad carries no link.
                    if (!advInfo.get("jumpUrl").equals("#")) {
                        adInfo.setAdUrl(advInfo.get("jumpUrl") + "");
                    }
                    adInfo.setTitle(advInfo.get("imgTitl") + "");
                    adInfo.setActivityImg(advInfo.get("imgUrl") + "");
                    adInfo.setImgUrl(advInfo.get("imgUrl") + "");
                    adList.add(adInfo);
                }
                showAds(adList);
            } else {
                timer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            timer.start();
        }
    }

    /**
     * 获取应用授权，失败时交由 loginHelper 处理
     */
    @Background
    public void checkVersion() {
        try {
            // Requests the app auth token; a false success flag clears the session through
            // loginHelper, and errors are only printed, so startup goes on either way.
            Map<String, Object> hashMapResult = apiService.getAppAuthToken();
            boolean success = (boolean) hashMapResult.get("success");
            if (!success) {
                loginHelper.clearSession();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示广告
     */
    @UiThread
    public void showAds(List<AdInfo> adList) {
        try {
            // With ads, the loop leaves imgUrl as the last entry's URL, the skip button appears,
            // and the timer drives navigation. With none, a post delayed 2000 ms on the image view
            // does the navigating.
            if (adList.size() > 0) {
                for (AdInfo AdInfo : adList) {
                    imgUrl = AdInfo.getImgUrl();
                }
                this.skipButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(imgUrl)) {
                    GlideUtils.displayNetImage(WelcomeActivity.this, imgUrl, imageView, R.drawable.splash);
                }
                timer.start();
            } else {
                //无广告则显示默认启动图
                if (!TextUtils.isEmpty(imgUrl)) {
                    GlideUtils.displayNetImage(WelcomeActivity.this, this.imgUrl, imageView, R.drawable.splash);
                }
                //延时跳转到主界面
                imageView.postDelayed(() -> {
                // Runs after 2000 ms; the countdown is not started on this path, so this post
                // alone moves on.
                if (Constants.MOBOLE_PHONE.equals("")) {
                    WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this, LoginActivity_.class));
                } else {
                    WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this, MainActivity_.class));
                }
                finish();
                }, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    public void initStartup() {
        // Glide shows the bundled splash image at once, before any ad reply arrives.
        Glide.with(this).load(R.drawable.splash).into(imageView);

        //添加获取是否是第一次启动的标识符
        preferences = getSharedPreferences("share", MODE_PRIVATE);
        // A missing key reads as true, so a fresh install gets the privacy dialog.
        boolean isFirstRun = preferences.getBoolean("isFirstRun", true);
        // The editor is kept in a field so the dialog's buttons can write the answer.
        editor = preferences.edit();
        //如果用户第一次启动 ,则隐私协议
        if (isFirstRun) {
            showPrivacyDialog();
        } else {
            //执行之后出启动页，
            loadAds();
            checkVersion();
            initMapApiKeys();
        }
    }

    /**
     * 获取高德地图key
     * 获取后分别设置高德地图apikey,定位apikey,查询apikey
     */
    @Background
    public void initMapApiKeys() {
        // Fetches login info on a background thread. On success the whole reply map is serialized
        // to JSON, parsed into AppConfig and saved in appConfigPref. Its mKey is then set for
        // maps, search services and location, and the map privacy notice is marked as shown and
        // agreed. Failures are only printed, which leaves the keys unset.
        try {
            Map<String, Object> result = apiService.getLoginInfo();
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                String appConfigJsonStr = JSON.toJSONString(result);
                AppConfig appConfig = JSON.parseObject(appConfigJsonStr, AppConfig.class);
                // apply saves asynchronously, and the raw JSON string is what is stored, not the
                // parsed object.
                appConfigPref.edit().appConfigJsonStr().put(appConfigJsonStr).apply();

                MapsInitializer.setApiKey(appConfig.getmKey());
                ServiceSettings.getInstance().setApiKey(appConfig.getmKey());
                AMapLocationClient.setApiKey(appConfig.getmKey());
                MapsInitializer.updatePrivacyShow(this, true, true);
                MapsInitializer.updatePrivacyAgree(this.getApplicationContext(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here because loadAds and showAds start it; it runs 6000 ms in total with 1000 ms
        // ticks.
        timer = new SkipCountDownTimer(6000, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so Umeng can time the visible session of this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
