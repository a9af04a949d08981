/*
 * Collects a new phone number and sends a code to it. The next button is enabled only while the
 * input holds at least 11 characters. Tapping it fetches a server timestamp, and submitNewPhone
 * signs it with HMAC-SHA256 and asks the account API for a change-number SMS. On success this
 * screen closes and the verification screen opens with type 1. On failure the server message goes
 * to showPhoneRegisteredDialog. addInputWatcher must be called before the button state follows the
 * input.
 */
package xyh.net.setting.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import java.util.Map;

import api.ApiService;
import crypto.HmacSigner;
import app.dialog.DialogUtils;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import app.network.RetrofitClient;
import xyh.net.app.service.MineService;
import app.anim2.DensityUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyh.net.R;
import xyh.net.application.MyApplication;
import xyh.net.base.BaseActivity;
import xyh.net.setting.VerifyCodeActivity_;

public class NewPhoneActivity extends BaseActivity
    implements TextWatcher {

  EditText phoneInput;

  Button nextButton;
  ApiService accountApi;


    @Override
    public void afterTextChanged(Editable editable) {
        // Only the character count is checked, not digits, and anything of 11 or more characters
        // enables the button; "1381234567" (10 characters) keeps it disabled.
        if (phoneInput.getText().toString().length()>=11){
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.btn_select_bg);
        }
        else {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.btn_unselect_bg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

  public void addInputWatcher() {
      phoneInput.addTextChangedListener(this);
  }

    void showLoading(String msg, Boolean cancelOutside) {
        DialogUtils.showDialog(this, msg, R.drawable.loading_spinner, cancelOutside);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    void showMessage(String msg, String status) {
        DialogUtils.showStatusDialog(this, msg, status);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                //提交按钮网络请求
                RetrofitClient.getRetrofit().create(MineService.class).getTimeTamp()
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                if (response.body() == null) {
                                    showMessage("网络请求错误", "WARNING");
                                    return;
                                }
                                // The server timestamp string is both sent and signed, so request
                                // and signature use the same value.
                                String timestamp = "" + response.body();
                                submitNewPhone(timestamp);

                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                showMessage("网络请求错误", "WARNING");
                            }
                        });

                break;
            case R.id.backw:
                finish();
                break;


        }
    }

    public void submitNewPhone(String timestamp) {
        try {
            showLoading("正在加载,请稍候...", false);
            // The number is sent exactly as typed; sendUpdatePhoneSms returns the reply map
            // directly, and any exception lands in the catch block with a generic network error.
            final Map ret = accountApi.sendUpdatePhoneSms("" + phoneInput.getText().toString(), timestamp, HmacSigner.hmacSha256(timestamp, "APP_SECRET_PLACEHOLDER"));
            hideLoading();
            String msg = "" + ret.get("msg");
            Boolean isSuccess = (Boolean) ret.get("success");
            if (isSuccess != null && isSuccess) {
                showMessage(msg, "SUCCESS");
                //短信发送成功则结束当前页面
                NewPhoneActivity.this.finish();
                Intent vcIntent = new Intent(NewPhoneActivity.this, VerifyCodeActivity_.class);
                vcIntent.putExtra("title", "请输入新手机号码验证码");
                vcIntent.putExtra("phone", phoneInput.getText().toString());
                vcIntent.putExtra("content", "验证码已发送至" + phoneInput.getText().toString());
                vcIntent.putExtra("smsToken", ret.get("sms_token") + "");
                // type 1 is set only in this flow; MobilePhoneActivity's request sends no type
                // extra.
                vcIntent.putExtra("type", 1);
                startActivity(vcIntent);
            } else {
                showPhoneRegisteredDialog("" + ret.get("msg"));
            }
        } catch (Exception e) {
            hideLoading();
            showMessage("网络请求错误", "WARNING");

        }
    }

    /**
     * The text must match the server's already-registered message character for character to get
     * the modal dialog, which shows the same text with a line break added; any other text,
     * including "null" when msg is absent, appears as a warning status message.
     */
    public void showPhoneRegisteredDialog(String msg) {
        if (msg.equals("该手机号已被注册,请更换号码并重新输入")) {

            new CircleDialog.Builder(NewPhoneActivity.this).setText("该手机号已被注册,请更换号码并\n重新输入").setTextColor(getResources().getColor(R.color.billing_selected_bg)).setRadius(DensityUtil.dpToPx(MyApplication.getContext(), 2))
                    .setWidth(0.8f)
                    .configText(new ConfigText() { //设置内容字体和高度等
                        @Override
                        public void onConfig(TextParams textParams) {
                            textParams.height = DensityUtil.dpToPx(MyApplication.getContext(), 46);
                            // The padding here is in raw pixels, while height and text size are
                            // converted from dp.
                            textParams.padding = new int[] {0, 50, 0, 50};
                            textParams.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16);

                        }
                    }).setPositive("我知道了", null).configPositive(new ConfigButton() {
                @Override public void onConfig(ButtonParams button) {

                    button.textColor = getResources().getColor(R.color.titleColor);

                }
            }).show();
        } else {
                showMessage(msg, "WARNING");

            }

    }
}
