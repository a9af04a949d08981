package xyh.net.index.mine.card;

import android.content.Intent;
import android.widget.TextView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiService;
import app.dialog.DialogUtils;
import app.network.RetrofitClient;
import crypto.HmacSigner;
import xyh.net.R;
import xyh.net.app.service.MineService;
import xyh.net.base.BaseActivity;
import xyh.net.setting.VerifyCodeActivity_;
import xyh.net.utils.Constants;

/**
 * 银行卡详情：显示卡名与尾号，解绑先向登录手机号发送验证码，由 VerifyCodeActivity_（type 4）校验后解绑
 */
public class MyCardEditActivity extends BaseActivity {

    TextView titleView;
    TextView bankNameView;
    TextView cardNumberView;

    String accountName;
    String id;
    String shortNumer;
    int type;
    int position;

    ApiService smsApi;

    public void onBackClick() {
        finish();
    }

    public void showCard() {
        titleView.setText("银行卡");
        bankNameView.setText(accountName);
        cardNumberView.setText("**** **** **** " + shortNumer);
    }

    public void onUnbindClick() {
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
                        sendSms("" + response.body());
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        showToast("网络请求错误", "WARNING");
                    }
                });
    }

    void sendSms(String cipherText) {
        try {
            showLoading("正在发送短信,请稍候...", false);
            String phone = Constants.MOBOLE_PHONE;
            Map<String, Object> map = smsApi.sendAuthSms(phone, cipherText, HmacSigner.hmacSha256(cipherText, "YOUR_SMS_SECRET_KEY"));
            hideLoading();
            String msg = "" + map.get("msg");
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                Intent intent = new Intent(this, VerifyCodeActivity_.class);
                intent.putExtra("title", "请输入验证码");
                intent.putExtra("phone", phone);
                intent.putExtra("content", "我们已为你的" + phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "的手机发送验证码");
                intent.putExtra("smsToken", "" + map.get("sms_token"));
                intent.putExtra("type", 4);
                intent.putExtra("id", id);
                startActivity(intent);
            } else {
                showToast(msg, "WARNING");
            }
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
