/*
 * Starts a password change for the stored user. Two password fields, each with a show/hide toggle,
 * enable the submit button only when both hold text. Pressing it fetches a server token, requests
 * an SMS code signed with that token, and opens VerifyCodeActivity_ with the phone number and the
 * SMS token. A partly starred copy of the locally stored phone number appears in the prompt. A
 * separate path checks the length of the confirm field, sends MD5 hashes of the entries to
 * updatePassword and closes the screen on success.
 */
package xyh.net.setting.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.greendao.AbstractDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiService;
import crypto.HmacSigner;
import crypto.Md5Hasher;
import app.dialog.DialogUtils;
import app.network.RetrofitClient;
import xyh.net.R;
import xyh.net.application.MyApplication;
import xyh.net.base.BaseActivity;
import xyh.net.bean.UserBean;
import xyh.net.setting.VerifyCodeActivity_;

@EActivity(R.layout.update_pass_activity)
public class UpdatePassActivity extends BaseActivity implements TextWatcher,CompoundButton.OnCheckedChangeListener {
    @ViewById(R.id.edit_pass)
    EditText passwordInput;
    @ViewById(R.id.edit_phonenum)
    EditText confirmInput;
    @ViewById(R.id.but_login)
    Button submitButton;
    @ViewById(R.id.reg_clean)
    CheckBox passwordToggle;
    @ViewById(R.id.reg_clear)
    CheckBox confirmToggle;
    /**
     * accountApi handles the password update; smsApi sends the code.
     */
    @Bean
    ApiService accountApi;
    @Bean
    ApiService smsApi;

    /**
     * Holds the phone of the last row in the local user table; it stays null when the table is
     * empty.
     */
    private String phone;
    /**
     * Holds phone with its middle characters starred, used only in the prompt text. It stays null
     * when phone has fewer than two characters.
     */
    private String maskedPhone;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // reg_clear controls the confirm field and reg_clean the password field. Checked shows
        // plain text and unchecked masks it. After the swap, the cursor is moved back to the end
        // of the text.
        switch (compoundButton.getId()) {
            case R.id.reg_clear:
                if (isChecked) {
                    confirmInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmInput.setSelection(confirmInput.getText().toString().length());
                } else {
                    confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmInput.setSelection(confirmInput.getText().toString().length());
                }
                break;
            case R.id.reg_clean:
                if (isChecked) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void initData(){
        AbstractDao<UserBean, Long> dao = MyApplication.getDaoSession().getUserBeanDao();
        // Each pass re-queries loadAll and overwrites phone, so phone ends as the mobile number of
        // the last row returned.
        for (int i = 0; i < dao.loadAll().size(); i++) {
            phone = dao.loadAll().get(i).getMobilePhone();
        }
        if(!TextUtils.isEmpty(phone) && phone.length() > 1){
            StringBuilder sb = new StringBuilder();
                for (int i =0 ; i< phone.length(); i++){
                    char single = phone.charAt( i );
                    // Keeps the first three and last four characters and stars the rest. For
                    // 13812345678, indices 3 to 6 become stars, giving 138****5678. Seven
                    // characters or fewer get no stars.
                    if (i >=3 && i<=phone.length()-5){
                        sb.append("*");
                    }else{
                        sb.append( single );
                    }
                    maskedPhone = sb.toString();
                }
        }
        // The activity itself is the watcher and check listener for both fields, so
        // afterTextChanged and onCheckedChanged serve both.
        passwordInput.addTextChangedListener(this);
        confirmInput.addTextChangedListener(this);
        confirmToggle.setOnCheckedChangeListener(this);
        passwordToggle.setOnCheckedChangeListener(this);
    }

    @Click(R.id.iv_confirm_back)
    public void back(){
        finish();
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each toggle is hidden while its field is empty or only whitespace. The submit test below
        // uses untrimmed text, so a field of spaces hides its toggle yet still counts as filled.
        if(passwordInput.getText().toString().trim().length() == 0){
            passwordToggle.setVisibility(View.GONE);
        } else {
            passwordToggle.setVisibility(View.VISIBLE);
        }
        if(confirmInput.getText().toString().trim().length() == 0){
            confirmToggle.setVisibility(View.GONE);
        } else {
            confirmToggle.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(passwordInput.getText().toString()) ||
                TextUtils.isEmpty(confirmInput.getText().toString())
                ){
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.nav_bg);
        }else {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.but_bg1);
        }
    }
    @Click(R.id.but_login)
    @Background
    public void fetchToken(){
        // The call is enqueued with Retrofit, so its callbacks run separately. The response body,
        // as text, becomes the token for the SMS request. A null body or a transport failure shows
        // the network-error message.
        RetrofitClient.getRetrofit().create(xyh.net.app.service.MineService.class).getTimeTamp().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showMessage("网络请求错误","WARNING");
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null) {
                    showMessage("网络请求错误","WARNING");
                    return;
                }
                sendSmsCode(""+response.body());
            }
        });
    }
    @Background
    void sendSmsCode(String token){
        try {
            showLoading("正在发送验证码...",false);
            // The token is sent together with an HMAC-SHA256 signature of it from HmacSigner,
            // keyed with the constant string.
            Map map = smsApi.sendPasswordSms(phone, token, HmacSigner.hmacSha256(token, "YOUR_SMS_SIGN_KEY"));
            hideLoading();
            String msg = map.get("msg").toString();
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                // The verification screen receives the phone, the starred number inside its
                // prompt, type 3 and the server's sms_token. A missing sms_token arrives as the
                // text null.
                Intent intent = new Intent(UpdatePassActivity.this, VerifyCodeActivity_.class);
                intent.putExtra("title", "请输入验证码");
                intent.putExtra("phone", phone);
                intent.putExtra("content", "我们已为你的" + maskedPhone + "的手机发送验证码");
                intent.putExtra("type", 3);
                intent.putExtra("smsToken", "" + map.get("sms_token"));
                startActivity(intent);
                showMessage(msg, "SUCCESS");
            } else {
                showMessage(msg, "WARNING");
            }
        }catch (Exception e){
            hideLoading();
            showMessage("网络请求错误", "WARNING");
        }
    }

    void showLoading(String msg,Boolean cancelable) {
        DialogUtils.showDialog(this, msg, R.drawable.load, cancelable);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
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
    @UiThread
    void showMessage(final String msg, final String status){
        DialogUtils.showStatusDialog(this,msg,status);
    }

    @Background
    void submitPasswordChange(){
        try {
            showLoading("正在加载,请稍候...",false);
            // The first argument is the MD5 hash of the new password, and the confirm field's hash
            // fills both remaining arguments. Any exception, including a missing msg or success
            // entry, dismisses the dialog and shows the network-error message.
            Map<String, Object> result = accountApi.updatePassword(
                    Md5Hasher.md5(passwordInput.getText().toString()),
                    Md5Hasher.md5(confirmInput.getText().toString()),
                    Md5Hasher.md5(confirmInput.getText().toString()));
            hideLoading();
            String msg = result.get("msg").toString();
            if ((Boolean) result.get("success")) {
                showMessage(msg, "SUCCESS");
                // The screen closes only after a successful update; a failure keeps it open with
                // the server message.
                finish();
            }  else {
                showMessage(msg,"WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showMessage("网络请求错误","WARNING");
        }
    }

    public void validateAndSubmit(){
        // Only the confirm field is checked. A seven-character entry such as abc1234 gets the
        // length warning; eight or more go on to submitPasswordChange.
        if(confirmInput.getText().length() < 8){
            showMessage("新密码长度不小于8","WARNING");
        } else {
            submitPasswordChange();
        }
    }
}
