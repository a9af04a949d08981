package xyh.net.main.login;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import java.util.Map;

import app.api.ApiService;
import app.dialog.DialogUtils;
import crypto.Md5Hasher;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.base.BaseActivity;

/**
 * 新用户短信验证后设置登录密码：注册后直接登录
 */
public class SetNewUserPwdActivity extends BaseActivity {

    EditText passwordInput;

    EditText confirmInput;

    String smsToken;
    String phone;
    String code;

    ApiService registerApi;

    public void onBackClick() {
        finish();
    }

    public void onSubmitClick() {
        String password = passwordInput.getText().toString();
        String confirm = confirmInput.getText().toString();
        if (password.length() < 8) {
            showToast("密码长度不小于8", "WARNING");
        } else if (!password.equals(confirm)) {
            showToast("两次输入的密码不一致", "WARNING");
        } else {
            register(password, confirm);
        }
    }

    void register(String password, String confirm) {
        try {
            showLoading("正在注册...", false);
            Map<String, Object> result = registerApi.driverRegister(phone, smsToken, code, Md5Hasher.md5(password), Md5Hasher.md5(confirm));
            hideLoading();
            String msg = "" + result.get("msg");
            Boolean success = (Boolean) result.get("success");
            if (success == null || !success) {
                showToast(msg, "WARNING");
                return;
            }
            //注册成功后登录
            showLoading("正在登录...", false);
            Map<String, Object> login = registerApi.driverLogin(phone, Md5Hasher.md5(password), "" + PushServiceFactory.getCloudPushService().getDeviceId());
            hideLoading();
            Boolean loggedIn = (Boolean) login.get("success");
            if (loggedIn != null && loggedIn) {
                showToast("" + login.get("msg"), "SUCCESS");
                LoginActivity.keepSession(this, login);
                startActivity(new Intent(this, MainActivity_.class));
            } else {
                showToast(msg, "SUCCESS");
                startActivity(new Intent(this, LoginActivity_.class));
            }
            finish();
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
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
