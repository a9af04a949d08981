/*
 * Shows the stored user's phone number with its middle digits masked, and turns characters 14 to
 * 18 of the service text into a link that offers to dial the service line. Tapping next fetches a
 * server timestamp; requestSmsCode signs it with HMAC-SHA256, asks the account API to text a code
 * to the stored number and, on success, opens the verification screen with the masked number and
 * returned sms_token. setupViews fills mobilePhone and maskedPhone, which the button flow reads
 * later, so it has to run first. Call permission uses request code 123 for the system prompt and
 * 234 for the return from the app settings page.
 */
package xyh.net.setting.account;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import java.util.List;
import java.util.Map;

import api.ApiService;
import crypto.HmacSigner;
import app.dialog.DialogUtils;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import app.network.RetrofitClient;
import androidx.core.content.ContextCompat;
import xyh.net.app.service.MineService;
import app.anim2.DensityUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyh.net.R;
import xyh.net.application.MyApplication;
import xyh.net.application.bean.AppConfig;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.base.BaseActivity;
import xyh.net.bean.UserBean;
import xyh.net.setting.VerifyCodeActivity_;

/**
 * 手机号码
 */
public class MobilePhoneActivity extends BaseActivity {


    /**
     * Its layout text must be at least 18 characters long, because setupViews places a span over
     * indices 14 to 18.
     */
    TextView servicePhoneLink;

    TextView phoneLabel;

    TextView maskedPhoneView;
    AppConfigPref_ appConfigPref;

    /**
     * Read from the local user table in setupViews and sent as the SMS target; null when the table
     * is empty.
     */
    private String mobilePhone;
    /**
     * Masked form of mobilePhone shown on screen and passed to the verification screen; stays null
     * when the number is empty or one character long.
     */
    private String maskedPhone;

    public void setupViews() {
        phoneLabel.setText("手机号码");
        // The loop overwrites mobilePhone for every row, so only the last stored user's number is
        // kept; an empty table leaves it null and the masking below is skipped.
        List<UserBean> list = MyApplication.getDaoSession().getUserBeanDao().loadAll();
        for (int i = 0; i < list.size(); i++) {
            mobilePhone = list.get(i).getMobilePhone();
        }

        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(mobilePhone)) {
            if (mobilePhone.length() > 1) {
                for (int i = 0; i < mobilePhone.length(); i++) {

                    char c = mobilePhone.charAt(i);  //依次取得每个字符.
                    // Positions 3 through length-5 become asterisks, so the first three and last
                    // four characters stay visible. For "13812345678" (length 11) indices 3 to 6
                    // are replaced, giving "138****5678". A number of seven or fewer characters
                    // gets no asterisks.
                    if (i >= 3 && i <= mobilePhone.length() - 5) {//中间位过滤
                        sb.append("*"); //用*替换中间位
                    } else {
                        sb.append(c); //其他不做修改
                    }
                }
                maskedPhone = sb.toString();
                maskedPhoneView.setText(maskedPhone + "");
            }

        }


        // The span covers characters 14 up to, but not including, 18 of the existing text; setSpan
        // throws if the text is shorter than 18 characters.
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder(servicePhoneLink.getText().toString());
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showCallServiceDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in blue without the default underline.
                ds.setColor(Color.parseColor("#007AFF"));
                ds.setUnderlineText(false);

            }
        }, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // transparent highlight stops a coloured block showing on press.
        servicePhoneLink.setMovementMethod(LinkMovementMethod.getInstance());
        servicePhoneLink.setHighlightColor(ContextCompat.getColor(MobilePhoneActivity.this, R.color.transparent));
        servicePhoneLink.setText(spanableInfo);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mobile_phone:
                //下一步按钮请求手机短信
                RetrofitClient.getRetrofit().create(MineService.class).getTimeTamp().enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.body() == null) {
                            showMessage("网络请求错误", "WARNING");
                            return;
                        }
                        requestSmsCode("" + response.body());

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        showMessage("网络请求错误", "WARNING");
                    }
                });
                break;
            case R.id.iv_toolbar_left_back:
                finish();
                break;


        }
    }

    ApiService accountApi;

    /**
     * sendAuthSms returns the reply map directly. The map is expected to hold "msg", a Boolean
     * "success" and "sms_token". Any exception, including a missing "msg" key failing on toString,
     * goes to the catch block, which hides the loading dialog and shows a generic network error.
     */
    public void requestSmsCode(String timestamp) {
        try {

            showLoading("正在发送短信,请稍候...", false);
            final Map ret = accountApi.sendAuthSms("" + mobilePhone, timestamp, HmacSigner.hmacSha256(timestamp, "APP_SECRET_PLACEHOLDER"));
            hideLoading();
            String errorMsg = ret.get("msg").toString();
            Boolean isSuccess = (Boolean) ret.get("success");
            // A missing "success" value counts as failure.
            if (isSuccess != null && isSuccess) {
                showMessage(errorMsg, "SUCCESS");
                Intent scIntent = new Intent(MobilePhoneActivity.this, VerifyCodeActivity_.class);
                scIntent.putExtra("title", "请输入验证码");
                scIntent.putExtra("phone", mobilePhone);
                // The verification screen gets the masked number for display and the raw number
                // for later use.
                scIntent.putExtra("content", "我们已为你的" + maskedPhone + "的手机发送验证码");
                scIntent.putExtra("smsToken", ret.get("sms_token") + "");
                startActivity(scIntent);
            } else {
                showMessage(errorMsg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showMessage("网络请求错误", "WARNING");

        }
    }

    /**
     * Without the CALL_PHONE grant this only starts the request (code 123) on API 23 and up; the
     * dialog appears once onRequestPermissionsResult reports a grant. On older versions nothing
     * happens when the check fails.
     */
    void showCallServiceDialog() {
        if (ContextCompat.checkSelfPermission(MobilePhoneActivity.this, android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 123);
            }
        } else {
            new CircleDialog.Builder(MobilePhoneActivity.this)
                    .configText(new ConfigText() { //设置内容字体和高度等
                        @Override
                        public void onConfig(TextParams textParams) {
                            // Vertical padding, height and text size are given in dp and converted
                            // to pixels, so the dialog scales with screen density.
                            textParams.padding = new int[]{0, DensityUtil.dpToPx(MyApplication.getContext(), 24), 0, DensityUtil.dpToPx(MyApplication.getContext(), 24)};
                            textParams.height = DensityUtil.dpToPx(MyApplication.getContext(), 46);
                            textParams.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16);

                        }
                    })
                    .setWidth(0.8f)
                    .setText("是否拨打客服电话")
                    .setTextColor(getResources().getColor(R.color.billing_selected_bg))
                    .setCanceledOnTouchOutside(false)
                    .setRadius(DensityUtil.dpToPx(MyApplication.getContext(), 2))
                    .setPositive("拨打", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The service number is parsed from the saved app config JSON each
                            // time the button is pressed, so it follows the latest stored config.
                            AppConfig appConfig = AppConfig.getAppConfig(appConfigPref.appConfigJsonStr().get());
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + appConfig.getCompanyInfoVo().getTele400()));
                            startActivity(callIntent);
                        }
                    })
                    .configPositive(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams button) {
                            button.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16);
                            button.textColor = getResources().getColor(R.color.titleColor);

                        }
                    })
                    .setNegative("取消", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams button) {
                            button.textColor = getResources().getColor(R.color.billing_selected_bg);
                            button.textSize = DensityUtil.dpToPx(MyApplication.getContext(), 16);

                        }
                    })
                    .show();
        }

    }

    void showLoading(String msg, Boolean cancelOutside) {
        DialogUtils.showDialog(this, msg, R.drawable.loading_spinner, cancelOutside);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    void showMessage(String msg, String status) {
        DialogUtils.showStatusDialog(MobilePhoneActivity.this, msg, status);

    }

    /**
     * Code 234 marks the return from the app settings page opened after a permanent denial. It
     * only re-checks CALL_PHONE and reports the result; it does not reopen the call dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 234:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] PERMISSIONS =
                                {
                                        android.Manifest.permission.CALL_PHONE
                                };
                        if (ContextCompat.checkSelfPermission(MobilePhoneActivity.this, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                            // 未获取拨打电话权限
                            showMessage("打电话权限获取失败，请重新获取权限", "WARNING");
                        } else {
                            // 获取拨打电话权限成功
                            showMessage("手动获取打电话权限成功", "SUCCESS");
                        }
                    }
                } catch (Exception e) {
                    showMessage("选择错误，请重新选择", "WARNING");

                }

                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showMessage("获取打电话权限成功", "SUCCESS");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            showCallServiceDialog();
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(permissions[0])) {
                                showMessage("您还没有获取打电话权限，会影响您的使用", "WARNING");
                            } else {
                                showMessage("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                                // 如果没有授予该权限，就去应用设置页让用户手动授权
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 234);
                            }
                        }
                    }
                } else {
                    showMessage("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 234);
                }
            }
        }
    }
}
