package xyh.net.main.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiService;
import app.dialog.DialogUtils;
import app.network.RetrofitClient;
import crypto.HmacSigner;
import crypto.Md5Hasher;
import tracking.EventTracker;
import xyh.net.MainActivity_;
import xyh.net.utils.Constants;
import xyh.net.R;
import xyh.net.app.service.MineService;
import xyh.net.application.MyApplication;
import xyh.net.base.ActivityCollector;
import xyh.net.base.BaseActivity;
import xyh.net.bean.DaoSession;
import xyh.net.bean.UserBean;
import xyh.net.main.register.RegisterNoteActivity_;
import xyh.net.setting.password.UpdatePassActivity_;

/**
 * 手机号 + 密码登录，另可转短信验证码登录、注册协议和忘记密码
 */
public class LoginActivity extends BaseActivity {

    EditText phoneInput;

    EditText passwordInput;

    //登录-api
    ApiService loginApi;
    //短信-api
    api.ApiService smsService;

    public void onLoginClick() {
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (phone.length() != 11) {
            showToast("请输入正确的手机号", "WARNING");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码", "WARNING");
        } else {
            login(phone, password);
        }
    }

    public void login(String phone, String password) {
        try {
            showLoading("正在登录...", false);
            Map<String, Object> result = loginApi.driverLogin(phone, Md5Hasher.md5(password), "" + PushServiceFactory.getCloudPushService().getDeviceId());
            hideLoading();
            String msg = "" + result.get("msg");
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                showToast(msg, "SUCCESS");
                keepSession(this, result);
                startActivity(new Intent(this, MainActivity_.class));
                finish();
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * 保存登录返回的 Access-Token 与用户信息（同短信验证码登录）
     */
    static void keepSession(Activity activity, Map<String, Object> result) {
        String accessToken = "" + result.get("Access-Token");
        Map<String, Object> user = (Map<String, Object>) result.get("user");
        String phone = "" + user.get("mobilePhone");
        String uuid = "" + user.get("uuid");
        //将用户信息存入数据库
        DaoSession daoSession = MyApplication.getDaoSession();
        UserBean userBean = new UserBean();
        userBean.setAccessToken(accessToken);
        userBean.setMobilePhone(phone);
        userBean.setUuid(uuid);
        if (daoSession.getUserBeanDao().loadAll().size() == 0) {
            daoSession.insert(userBean);
        } else {
            daoSession.update(userBean);
        }
        Constants.ACCESS_TOKEN = accessToken;
        Constants.MOBOLE_PHONE = phone;
        Constants.USER_UUID = uuid;
        Map<String, String> properties = new HashMap<>();
        properties.put("MOBOLE_PHONE", phone);
        properties.put("USER_UUID", uuid);
        //事件上报 埋点
        EventTracker.trackEvent(activity, Constants.LOGIN_EVENT, properties);
        ActivityCollector.finishActivity(LoginActivity_.class);
    }

    //短信验证码登录：先取时间戳，再发送登录短信
    public void onSmsLoginClick() {
        String phone = phoneInput.getText().toString().trim();
        if (phone.length() != 11) {
            showToast("请输入正确的手机号", "WARNING");
            return;
        }
        RetrofitClient.getRetrofit()
                .create(MineService.class)
                .getTimeTamp()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.body() == null) {
                            showToast("网络请求错误", "WARNING");
                            return;
                        }
                        sendLoginSms(phone, "" + response.body());
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        showToast("网络请求错误", "WARNING");
                    }
                });
    }

    void sendLoginSms(String phone, String cipherText) {
        try {
            showLoading("正在发送短信,请稍候...", false);
            Map<String, Object> result = smsService.sendLoginSms(phone, cipherText, HmacSigner.hmacSha256(cipherText, "YOUR_SIGN_KEY"));
            hideLoading();
            String msg = "" + result.get("msg");
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                Intent intent = new Intent(this, SmsCodeLoginActivity_.class);
                intent.putExtra("phone", phone);
                intent.putExtra("smsToken", "" + result.get("sms_token"));
                //新用户验证后设置密码
                intent.putExtra("isNew", result.get("isNew") != null ? Integer.parseInt("" + result.get("isNew")) : 0);
                startActivity(intent);
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    public void onForgetPasswordClick() {
        startActivity(new Intent(this, UpdatePassActivity_.class));
    }

    public void onRegisterNoteClick() {
        startActivity(new Intent(this, RegisterNoteActivity_.class));
    }

    void showLoading(String tip, Boolean cancelable) {
        DialogUtils.showDialog(this, tip, R.drawable.ic_loading_load, cancelable);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    void showToast(String msg, String status) {
        DialogUtils.showStatusDialog(this, msg, status);
    }
}
