/*
 * Shows two switches, one for content pushes and one for advertising pushes. Both are loaded from
 * a single getNotify response, and each is saved through its own ApiService call when toggled.
 * Loading and saving run on background threads, while dialog and switch updates are posted to the
 * UI thread. Listeners are attached in the finally block of the load, after the loaded states have
 * been posted, so the initial values do not trigger update requests.
 */
package xyh.net.setting.notify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import api.ApiService;

import app.dialog.DialogUtils;
import xyh.net.R;
import xyh.net.base.BaseActivity;

@EActivity(R.layout.privacy_setting_activity)
public class PrivacySettingActivity extends BaseActivity {
    @ViewById(R.id.title_content_switch)
    SwitchButton contentSwitch;
    @ViewById(R.id.title_advert_switch)
    SwitchButton advertSwitch;
    @Bean
    ApiService api;

    @Click({R.id.rl_back})
    public void close(){
        finish();
    }

    /**
     * Reads enableAdvertisPush and enableContentPush from the same result map. Each counts as on
     * only when its text is exactly 1, so an absent key turns that switch off. A non-success
     * response shows the server msg as an error.
     */
    @AfterViews
    @Background
    public void loadSettings(){
        try {
            showLoading("请稍后...",true);
            Map map = api.getNotify();
            hideLoading();
            if((boolean)map.get("success")){
                Map result = (Map) map.get("result");
                if (result != null) {
                    setAdvertChecked("1".equals("" + result.get("enableAdvertisPush")));
                    setContentChecked("1".equals("" + result.get("enableContentPush")));
                }
            }else {
                showMessage(map.get("msg").toString(),"ERROR");
            }
        }catch (Exception e){
            showMessage("网络请求错误","WARNING");
        }finally {
            // Runs on every path, so the switches take effect even when loading failed. The dialog
            // is dismissed again in case the try block threw before its own hideLoading.
            hideLoading();
            setListeners();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Click({R.id.tv_reload})
    public void reload(){
        loadSettings();
    }

    @UiThread
    void showLoading(String msg,Boolean cancelable) {
        DialogUtils.showDialog(this, msg, R.drawable.load, cancelable);
    }

    @UiThread
    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    @UiThread
    void showMessage(final String msg, final String status){
        DialogUtils.showStatusDialog(this,msg,status);
    }

    @UiThread
    public void setAdvertChecked(Boolean checked){
        advertSwitch.setChecked(checked);
    }
    @UiThread
    public void setContentChecked(boolean checked) {
        contentSwitch.setChecked(checked);
    }
    /**
     * Each switch gets its own listener, so toggling one sends only that setting and leaves the
     * other untouched.
     */
    @UiThread
    public void setListeners(){
        contentSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                updateContentPush(isChecked);
            }
        });
        advertSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                updateAdvertPush(isChecked);
            }
        });
    }
    @AfterViews
    @SuppressLint("SetTextI18n")
    public void initTitle(){
        titleView.setText("隐私设置");
    }

    @ViewById(R.id.tv_title_name)
    TextView titleView;
    @Background
    public void updateAdvertPush(final boolean checked){
        try{
            showLoading("请稍后...",true);
            // Sends 1 for on and 0 for off, matching how loadSettings decodes enableAdvertisPush.
            Map result = api.updateAdvertiseNotify(checked ? "1" : "0");
            hideLoading();
            String msg = result.get("msg").toString();
            if((Boolean)result.get("success")){
                showMessage(msg, "SUCCESS");
            }else {
                showMessage(msg, "ERROR");
            }
        }catch (Exception e){
            showMessage("网络请求错误", "WARNING");
        }finally {
            hideLoading();
        }
    }
    @Background
    public void updateContentPush(final boolean checked){
        try{
            showLoading("请稍后...",true);
            // Uses the same 1/0 encoding for the content setting. A missing msg or success entry
            // throws and is shown as a network error.
            Map result = api.updateNotifyContent(checked ? "1" : "0");
            hideLoading();
            String msg = result.get("msg").toString();
            if((Boolean)result.get("success")){
                showMessage(msg, "SUCCESS");
            }else {
                showMessage(msg, "ERROR");
            }
        }catch (Exception e){
            showMessage("网络请求错误", "WARNING");
        }finally {
            hideLoading();
        }
    }
}
