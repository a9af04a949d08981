/*
 * Collects a bank card number, a branch and a phone number, then starts SMS verification for
 * binding the card; it also offers a customer-service call. openBranchSelect returns the bank and
 * branch names through onActivityResult. updateSubmitButton enables smsCodeButton once all three
 * fields are filled. requestSmsCode masks the phone, fetches a token through Retrofit and hands it
 * to sendSms. On success sendSms opens VerifyCodeActivity_ with the card fields, the masked-phone
 * text and the returned token. The call flow runs checkCallPermission, showCallDialog, permission
 * request 123 and onRequestPermissionsResult, and opens app settings under code 234 once the
 * prompt can no longer be shown. onStart reloads realName to show a masked greeting.
 */
package xyh.net.index.mine.card;

import xyh.net.R;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import crypto.HmacSigner;

import app.dialog.DialogUtils;

import java.util.Map;

import app.network.RetrofitClient;

import androidx.core.content.ContextCompat;

import app.driver.api2.RemoteApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyh.net.app.service.MineService;

import api.ApiService;

import app.anim2.DensityUtil;

import xyh.net.application.MyApplication;
import xyh.net.application.bean.AppConfig;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.certification.AccountOpenBranchActivity_;
import xyh.net.setting.VerifyCodeActivity_;

public class MyCardAddActivity extends BaseActivity {
    TextView titleText;

    TextView rightText;

    TextView promptText;

    EditText bankNumberEdit;

    EditText branchEdit;

    EditText phoneEdit;

    Button smsCodeButton;

    /**
     * Static, so every instance shares it; loadRealName writes it and showRealName reads it.
     */
    private static String realName = "";

    RemoteApi remoteApi;

    /**
     * Both names are set together from the branch screen's result; bankName is later sent as
     * accountName in sendSms.
     */
    private String branchName = "";

    private String bankName = "";

    /**
     * Written only by maskPhone, which returns without touching it for empty or one-character
     * input, so the value from an earlier call stays.
     */
    private String maskedPhone = "";

    ApiService smsApi;

    AppConfigPref_ appConfigPref;

    public void openCorCardActivity() {
        Intent intent = new Intent(this, MyCardAddCorActivity_.class);
        startActivity(intent);
    }

    /**
     * Reads the three fields directly, so it gives the same result whichever field changed.
     * Enabled state and background are switched together, so they always match.
     */
    public void updateSubmitButton(Editable text, TextView hello) {
        if (!TextUtils.isEmpty(bankNumberEdit.getText().toString())
                && !TextUtils.isEmpty(branchEdit.getText().toString())
                && !TextUtils.isEmpty(phoneEdit.getText().toString())) {
            smsCodeButton.setEnabled(true);
            smsCodeButton.setBackgroundResource(R.drawable.confirm_button_enabled);
        } else {
            smsCodeButton.setEnabled(false);
            smsCodeButton.setBackgroundResource(R.drawable.confirm_button_disabled);
        }
    }

    public void goBack() {
        finish();
    }

    public void requestSmsCode() {
        // Runs before the token request so that maskedPhone is ready when sendSms builds the
        // verification text.
        maskPhone(phoneEdit.getText().toString());
        RetrofitClient.getRetrofit().create(MineService.class)
                .getTimeTamp()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A missing body is reported as a network error and sendSms is not called.
                        if (response.body() == null) {
                            showToast("网络请求错误", "WARNING");
                            return;
                        }
                        String smsToken = "" + response.body();
                        sendSms(smsToken);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On failure only a warning is shown; sendSms is not called.
                        showToast("网络请求错误", "WARNING");
                    }
                });
    }

    public void sendSms(String smsToken) {
        try {
            showLoading("正在发送短信,请稍候...", false);

            String phone = phoneEdit.getText().toString();

            // Sends the phone number and token, together with a signature from
            // HmacSigner.hmacSha256 computed over the token.
            Map<String, Object> map = smsApi.sendAuthSms(
                    phone + "", smsToken,
                    HmacSigner.hmacSha256(smsToken, "YOUR_SMS_SECRET_KEY")

            );
            // The loading dialog is hidden before the response is read, and the catch block hides
            // it too, so neither path leaves it open.
            hideLoading();
            String msg = map.get("msg").toString();
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                showToast(msg, "SUCCESS");
                Intent intent = new Intent(this, VerifyCodeActivity_.class);
                intent.putExtra("title", "请输入验证码");
                intent.putExtra("phone", phoneEdit.getText().toString());
                intent.putExtra("content", "我们已为你的" + maskedPhone + "的手机发送验证码");
                // Forwards the sms_token from this response, not the token this method received.
                intent.putExtra("smsToken", "" + map.get("sms_token"));
                // Type 5 and the card fields go to VerifyCodeActivity_; the card number, branch
                // and bank name are read at send time.
                intent.putExtra("type", 5);
                intent.putExtra("accountAddress", branchEdit.getText().toString());
                intent.putExtra("accountName", bankName);
                intent.putExtra("accountNumber", bankNumberEdit.getText().toString());
                startActivity(intent);
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误",
                    "WARNING");
        }
    }

    public void checkCallPermission() {
        // showCallDialog is reached on every API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showCallDialog();
        } else {
            showCallDialog();
        }
    }

    void showCallDialog() {
        // If the result is not PERMISSION_GRANTED, permission is requested under code 123 and no
        // dialog opens this time; onRequestPermissionsResult calls showCallDialog again after a
        // grant.
        int res = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (res != PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 123);
            }
        } else {
            new CircleDialog.Builder(this)
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.padding = new int[]{0, DensityUtil.dpToPx(MyApplication.getContext(), 24), 0, DensityUtil.dpToPx(MyApplication.getContext(), 24)};
                            params.height = DensityUtil.dpToPx(MyApplication.getContext(), 46);
                            params.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16);
                        }
                    })
                    .setWidth(0.8F)
                    .setText("是否拨打客服电话")
                    .setTextColor(getResources().getColor(R.color.dialog_text))
                    .setCanceledOnTouchOutside(false)
                    .setRadius(DensityUtil.dpToPx(MyApplication.getContext(), 2.0f))
                    .setPositive("拨打", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The number is read from the stored app-config JSON when the button
                            // is pressed, using tele400 as the tel: target. ACTION_CALL dials
                            // directly, which requires the CALL_PHONE permission checked above.
                            String nowJsonStr = appConfigPref.appConfigJsonStr().get();
                            AppConfig appConfig = AppConfig.getAppConfig(nowJsonStr);
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + appConfig.getCompanyInfoVo().getTele400()));
                            startActivity(intent);
                        }
                    })
                    .configPositive(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.height = DensityUtil.dpToPx(MyApplication.getContext(), 46);
                            params.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16);
                            params.textColor = getResources().getColor(R.color.dialog_button_blue);
                        }
                    })
                    .setNegative("取消", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textColor = getResources().getColor(R.color.dialog_text);
                            params.height = DensityUtil.dpToPx(MyApplication.getContext(), 46);
                            params.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Code 234 returns from the app-settings screen. The result code is ignored and the
            // permission is checked again, with a toast reporting the outcome.
            if (requestCode == 234) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] Permission = {(Manifest.permission.CALL_PHONE)};
                    int res = 0;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        res = ContextCompat.checkSelfPermission(this, (Permission[0]));
                    }
                    if (res != PackageManager.PERMISSION_GRANTED) {
                        showToast("打电话权限获取失败，请重新获取权限", "WARNING");
                    } else {
                        showToast("获取打电话权限成功", "SUCCESS");
                    }
                    return;
                }
            } else if (requestCode == 2) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        if (data.getExtras() != null) {
                            String result1 = data.getExtras().getString("bankName");
                            String result2 = data.getExtras().getString("branchName");
                            bankName = result1;
                            branchName = result2;
                            branchEdit.setText(result2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown while handling a result ends in this generic warning.
            showToast("网络错误", "WARNING");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            // An empty grantResults array is treated as a denial and sends the user straight to
            // app settings.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("获取打电话权限成功", "SUCCESS");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showCallDialog();
                    }
                } else {
                    //如果没有获取权限，那么可以提示用户去设置界面--->应用权限开启此权限
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On Android, rationale returns false once the user has chosen not to be
                        // asked again, so only that case leads to the settings screen.
                        if (shouldShowRequestPermissionRationale(permissions[0])) {
                            showToast("您还没有获取打电话权限，会影响您的使用", "WARNING");
                        } else {
                            showToast("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 234);
                        }
                    }
                }
            } else {
                showToast("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 234);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadRealName();
    }

    public void loadRealName() {
        try {
            // On success it stores realName and updates the greeting. realName is built by
            // concatenation, so a missing value becomes "null".
            Map<String, Object> map = remoteApi.fetchHomeData();

            String msg = "" + map.get("msg");
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                realName = "" + map.get("realName");
                showRealName();
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
        }
    }

    // Keeps the first three and last four characters, masks the rest with '*'
    public void maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Single-character input is left unmasked, and maskedPhone keeps its previous value.
        if (phone.length() <= 1) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char c = phone.charAt(i);
            // Keeps indices 0 to 2 and the last four characters. For example, "12345678901"
            // (length 11) masks indices 3 to 6 and gives "123****8901". Input of seven characters
            // or fewer has no index in range and comes back unchanged.
            if (i >= 3 && i <= phone.length() - 5) {
                stringBuilder.append("*");
            } else {
                stringBuilder.append(c);
            }
        }
        maskedPhone = stringBuilder.toString();
    }

    void showLoading(String msg, Boolean cancel) {
        // Passes the cancel flag through to DialogUtils.showDialog; sendSms passes false.
        DialogUtils.showDialog(this, msg, R.drawable.loading_spinner, cancel);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(MyCardAddActivity.this, msg, type);
    }

    public void openBranchSelect() {
        Intent intent = new Intent(this, AccountOpenBranchActivity_.class);
        // The result comes back under code 2 and is handled in onActivityResult.
        startActivityForResult(intent, 2);
    }

    public void resetTitle() {
        titleText.setText("");
        rightText.setText("添加对公账户");
        rightText.setTextColor(getResources().getColor(R.color.action_text_blue));
    }

    @SuppressLint("SetTextI18n")
    public void showRealName() {
        // Shows only the last character, for example "abc" gives "您好,*c". realName must be
        // non-empty, because substring(-1) throws.
        promptText.setText("您好,*" + realName.substring(realName.length() - 1));
    }
}
