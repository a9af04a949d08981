package xyh.net.setting.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.rest.spring.annotations.RestService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiService;
import crypto.HmacSigner;
import app.dialog.DialogUtils;
import app.network.RetrofitClient;
import xyh.net.R;
import xyh.net.app.service.MineService;
import xyh.net.application.MyApplication;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.base.BaseActivity;
import xyh.net.bean.UserBean;
import xyh.net.setting.VerifyCodeActivity_;

/**
 * 注销账号
 */
@EActivity(R.layout.setting_account_cancel_activity)
public class AccountCancelActivity extends BaseActivity {

    @ViewById(R.id.phone_text)
    TextView phoneHintText;
    @ViewById(R.id.notice_txt)
    TextView noticeText;

    @Pref
    AppConfigPref_ appConfigPref;
    @RestService
    ApiService accountApi;

    private String mobilePhone;
    private String maskedPhone;

    @AfterViews
    public void loadUserPhone() {
        List<UserBean> list = MyApplication.getDaoSession().getUserBeanDao().loadAll();
        for (int i = 0; i < list.size(); i++) {
            mobilePhone = list.get(i).getMobilePhone();
        }
        maskedPhone = mobilePhone;
        if (!TextUtils.isEmpty(mobilePhone) && mobilePhone.length() > 1) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mobilePhone.length(); i++) {
                char c = mobilePhone.charAt(i);
                if (i >= 3 && i <= mobilePhone.length() - 5) {//中间位过滤
                    sb.append("*");
                } else {
                    sb.append(c);
                }
            }
            maskedPhone = sb.toString();
        }
        phoneHintText.setText("将向" + (maskedPhone == null ? "" : maskedPhone) + "发送验证码以确认注销");
    }

    @Click({R.id.back, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                if (TextUtils.isEmpty(mobilePhone)) {
                    showToast("未获取到手机号", "WARNING");
                    return;
                }
                //先取签名用的时间戳，再发送注销验证码
                RetrofitClient.getRetrofit().create(MineService.class).getTimeTamp().enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.body() == null) {
                            showToast("网络请求错误", "WARNING");
                            return;
                        }
                        handleCodeResponse("" + response.body());
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        showToast("网络请求错误", "WARNING");
                    }
                });
                break;
            default:
                break;
        }
    }

    //发送短信验证码，成功后进入验证码界面（type 2 注销账号）
    @Background
    public void handleCodeResponse(String code) {
        try {
            showLoading("正在发送短信,请稍候...", false);
            Map<String, Object> ret = accountApi.sendAuthSms("" + mobilePhone, code, HmacSigner.hmacSha256(code, "APP_SECRET_PLACEHOLDER"));
            hideLoading();
            String msg = ret.get("msg") + "";
            Boolean success = (Boolean) ret.get("success");
            if (success != null && success) {
                showToast(msg, "SUCCESS");
                Intent intent = new Intent(this, VerifyCodeActivity_.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", "请输入验证码");
                intent.putExtra("phone", mobilePhone);
                intent.putExtra("content", "我们已为你的" + maskedPhone + "的手机发送验证码");
                intent.putExtra("smsToken", ret.get("sms_token") + "");
                startActivity(intent);
                finish();
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    @UiThread
    void showLoading(String title, Boolean isCloseable) {
        DialogUtils.showDialog(this, title, R.drawable.ic_reload, isCloseable);
    }

    @UiThread
    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    @UiThread
    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }
}
