/*
 * Runs a login screen where the user types an SMS code into six one-character boxes, with a resend
 * button locked by a 60-second countdown. The screen sends the code, verifies it, and then either
 * hands a new user to password setup or logs an existing user in and stores the session. The
 * phone, smsToken and isNew values arrive as intent extras; smsToken is replaced after each
 * successful resend and reused by both verify and login. The blocking service calls and the UI
 * calls here are written without thread switching, and the subclass SmsCodeLoginActivity_ moves
 * each one onto the right thread. The focus, text and delete handlers together pass the typing
 * cursor from box to box.
 */
package xyh.net.main.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import tracking.EventTracker;
import xyh.net.utils.Constants;
import crypto.HmacSigner;
import app.dialog.DialogUtils;
import xyh.net.base.ActivityCollector;
import app.network.RetrofitClient;
import xyh.net.app.service.MineService;
import app.anim2.DensityUtil;

import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.application.MyApplication;
import xyh.net.base.BaseActivity;
import xyh.net.bean.DaoSession;
import xyh.net.bean.UserBean;

public class SmsCodeLoginActivity extends BaseActivity{

    /**
     * The six code boxes form one code in this field order: submitSmsCode joins them from 1 to 6,
     * and the focus moves in onCodeTextChanged and onDeleteKey follow the same order.
     */
    EditText codeInput1;

    EditText codeInput2;

    EditText codeInput3;

    EditText codeInput4;

    EditText codeInput5;

    EditText codeInput6;

    /**
     * Resend button; while a countdown runs, CodeCountDownTimer owns its label and whether it can
     * be clicked.
     */
    TextView getCodeButton;

    TextView phoneHint;

    /**
     * Holds only the most recently started timer, which is the one onDestroy cancels.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * 60 * 1000 = 60000 ms; with the 1000 ms tick used in startCountDown, the label counts down
     * from about 60s.
     */
    private long countdownMillis = 60 * 1000;
    /**
     * Set only by onCodeFocusChanged; onDeleteKey dereferences it, so a box must have gained focus
     * before the first delete key.
     */
    EditText focusedInput;
    String phone;
    /**
     * Starts as the intent extra and is overwritten when a resend succeeds; verify and login send
     * whichever value is current.
     */
    String smsToken;
    /**
     * 1 selects the registration path in submitSmsCode; any other value, including the default 0
     * when the extra is absent, logs in.
     */
    int isNew;
    //取消注销账号-api
    ApiClient accountCancelService;
    /**
     * Its methods return a response map directly instead of taking a callback, so callers block
     * until the server answers.
     */
    api.ApiService loginService;

    public void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after startCountDown has run at least once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Locks the resend button while counting down and unlocks it at the end; every tick sets
     * clickable to false again.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Unlocks resending once the full countdown has elapsed.
            getCodeButton.setText("重新获取");
            getCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setClickable(false);
            // Integer division truncates: 59400 ms left shows "(59s)" and 999 ms shows "(0s)".
            getCodeButton.setText("重新获取 (" + millisUntilFinished / 1000 + "s)");
        }
    }

    void showLoading(String tip, Boolean isStart){
        DialogUtils.showDialog(this,tip, R.drawable.ic_loading_load,isStart);
    }
    void hideLoading(){
        DialogUtils.dismissDialogBlocking(500,300);
    }
    void showToast(String msg, String status){DialogUtils.showStatusDialog(this,msg,status);}

    /**
     * First fetches a string from getTimeTamp and passes the raw body to handleSendSmsResponse as
     * cipherText. Retrofit delivers these callbacks on the Android main thread, which is why the
     * blocking send runs in the overridden handleSendSmsResponse.
     */
    public void requestSmsCode() {
        RetrofitClient.getRetrofit()
                .create(MineService.class)
                .getTimeTamp()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A missing body is reported as a network error and no code is sent.
                        if (response.body() == null) {
                            showToast("网络请求错误","WARNING");
                            return;
                        }
                        // String concatenation turns the body into text.
                        String cipherText = ""+response.body();
                        handleSendSmsResponse(cipherText);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        showToast("网络请求错误","WARNING");
                    }
                });
    }

    /**
     * Sends the phone, cipherText and an HMAC-SHA256 of cipherText. On success it stores the
     * returned sms_token and restarts the countdown, so a new code invalidates the earlier token
     * held here.
     */
    void handleSendSmsResponse(String cipherText) {
        try {
            //后端获取发送短信
            showLoading("正在加载,请稍候...",false);
            Map<String,Object> result = loginService.sendLoginSms(""+phone,cipherText, HmacSigner.hmacSha256(cipherText, "YOUR_SIGN_KEY"));
            hideLoading();
            String msg = ""+result.get("msg");
            // A missing or false success is treated as failure; a value that is not a Boolean
            // throws and falls into the catch below.
            Boolean success = (Boolean)result.get("success");
            if(success !=null && success){
                showToast(msg,"SUCCESS");
                // Concatenation turns a missing token into the text "null" instead of a null
                // reference.
                smsToken = ""+result.get("sms_token");
                startCountDown(countdownMillis);
            }else{
                showToast(msg,"WARNING");
            }
        }catch (Exception e){
            hideLoading();
            showToast("网络请求错误","WARNING");
        }
    }
    @SuppressLint("SetTextI18n")
    public void onSmsSent() {
        initBaseView();
        phoneHint.setText("验证码已发送至   " + phone);

        startCountDown(countdownMillis);
    }

    public void startCountDown(long countdownMillis) {
        countDownTimer = new CodeCountDownTimer(countdownMillis, 1000);
        countDownTimer.start();
    }

    /**
     * Returns early on empty text, so clears made by the focus and delete handlers neither move
     * focus nor submit. The switch matches the changed view's id against code_input_1..5 and moves
     * to the next box only if that box is empty; there is no case for the sixth box, so focus
     * stays there.
     */
    void onCodeTextChanged(TextView textView, Editable editable) {
        if (editable.toString().equals("")) {
            return;
        }

        switch (textView.getId()) {
            case R.id.code_input_1:
                focusIfEmpty(codeInput2);
                break;

            case R.id.code_input_2:
                focusIfEmpty(codeInput3);
                break;

            case R.id.code_input_3:
                focusIfEmpty(codeInput4);
                break;

            case R.id.code_input_4:
                focusIfEmpty(codeInput5);
                break;

            case R.id.code_input_5:
                focusIfEmpty(codeInput6);
                break;
        }

        // Every non-empty edit checks all six boxes again, so changing any box after the code is
        // complete submits again.
        if (!codeInput1.getText().toString().equals("") &&
                !codeInput2.getText().toString().equals("") &&
                !codeInput3.getText().toString().equals("") &&
                !codeInput4.getText().toString().equals("") &&
                !codeInput5.getText().toString().equals("") &&
                !codeInput6.getText().toString().equals("")) {
            submitSmsCode();
        }
    }

    /**
     * Joins the boxes in order; for example "1","2","3","4","5","6" becomes "123456", which is
     * verified against phone and smsToken.
     */
    void submitSmsCode() {
        try {
            showLoading("正在加载...",false);
            String verificationCode = codeInput1.getText().toString()+codeInput2.getText().toString()+codeInput3.getText().toString()+
                    codeInput4.getText().toString()+codeInput5.getText().toString()+codeInput6.getText().toString();
            //检测验证码
            Map<String,Object> result = loginService.verifyAuthSms(""+phone,smsToken,verificationCode);
            hideLoading();
            String msg = ""+result.get("msg");
            Boolean success = (Boolean)result.get("success");
            if(success !=null && success){
                // finish() runs only on the new-user path. The login path finishes the screen
                // itself after a successful login, so errors can still be shown here.
                hideLoading();
                // The new user gets smsToken, phone and the verified code in the intent, and this
                // screen closes.
                if(isNew == 1){//新用户-注册
                    Intent intent = new Intent(this, SetNewUserPwdActivity_.class);
                    intent.putExtra("smsToken",smsToken);
                    intent.putExtra("phone",phone);
                    intent.putExtra("code",verificationCode);
                    startActivity(intent);
                    finish();
                }else{//老用户-登录
                    // The code that was just verified is sent again with the login request.
                    login(verificationCode);
                }
            }else{
                showToast(msg,"WARNING");
            }
        }catch (Exception e){
            hideLoading();
            showToast("网络请求错误","WARNING");
        }
    }
    /**
     * Sends the phone, smsToken, code and the push service device id. On success it saves the
     * user, sets the global session constants, reports a login event, closes the login screen and
     * opens the main screen.
     */
    public void login(String code){
        try{
            showLoading("正在登录...",false);
            Map<String,Object> result = loginService.loginDriverWithSms(phone, smsToken, code, ""+PushServiceFactory.getCloudPushService().getDeviceId(),"");
            hideLoading();
            //根据msg显示弹出框
            String msg = ""+result.get("msg");
            Boolean success = (Boolean)result.get("success");
            if(success !=null && success){
                hideLoading();
                showToast(msg,"SUCCESS");
                //获取access-token 保存至变量内
                String accessToken = ""+result.get("Access-Token");
                // The cast is unchecked; a missing user object makes the next line throw into the
                // catch below.
                Map<String,Object> user = (Map<String,Object>)result.get("user");
                String phone = ""+user.get("mobilePhone");
                String uuid = ""+user.get("uuid");
                //将用户信息存入数据库
                DaoSession daoSession = MyApplication.getDaoSession();
                UserBean userBean = new UserBean();
                userBean.setAccessToken(accessToken);
                userBean.setMobilePhone(phone);
                userBean.setUuid(uuid);
                // Keeps a single stored user row: insert when the table is empty, otherwise
                // update.
                if(daoSession.getUserBeanDao().loadAll().size() == 0){
                    daoSession.insert(userBean);
                }else{
                    daoSession.update(userBean);
                }
                //登录成功跳转
                Intent intent = new Intent();
                //变量赋值
                Constants.ACCESS_TOKEN = accessToken;
                // The session values are also kept in static fields for other screens to read.
                Constants.MOBOLE_PHONE = phone;
                Constants.USER_UUID = ""+user.get("uuid");
                Map<String,String> customFields = new HashMap();
                customFields.put("MOBOLE_PHONE",phone);
                customFields.put("USER_UUID",uuid);
                Map<String,String> properties = customFields;
                //事件上报 埋点
                EventTracker.trackEvent(this,Constants.LOGIN_EVENT,properties);
                //关闭登录页面
                ActivityCollector.finishActivity(LoginActivity_.class);
                // Opens the main screen, then returns RESULT_OK to the caller before this screen
                // finishes.
                startActivity(new Intent(this, MainActivity_.class));
                setResult(RESULT_OK, intent);
                finish();
            }else{
                hideLoading();
                // A loginOutIng value is parsed from its text form; a non-numeric value throws
                // into the catch. Only status 1 shows a dialog, and other values show neither a
                // dialog nor a toast.
                if(result.get("loginOutIng") != null){
                    showCancellingDialog(Integer.parseInt(""+result.get("loginOutIng")));
                    return;
                }else{
                    showToast(msg,"WARNING");
                }
            }
        }catch (Exception e){
            hideLoading();
            showToast("网络请求错误","WARNING");
        }
    }

    /******撤销注销*****/
    void showCancellingDialog(int status){
        // Only status 1 opens the revoke prompt; every other status returns with nothing shown.
        if(status == 1){
            new CircleDialog.Builder(this)
                    .setText("该账号正在注销审核中，撤销注销\n可登录，是否立即撤销？")
                    .setWidth(0.8f)
                    .setRadius(DensityUtil.dpToPx(MyApplication.getContext(),2))
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            // All sizes are given in dp and converted to pixels through
                            // DensityUtil.
                            params.height = DensityUtil.dpToPx(MyApplication.getContext(),46);
                            params.padding = new int[]{0,DensityUtil.dpToPx(MyApplication.getContext(),28),0,DensityUtil.dpToPx(MyApplication.getContext(),28)};
                            params.textColor = getResources().getColor(R.color.black_16);
                            params.textSize = DensityUtil.dpToPx(MyApplication.getContext(),16);
                        }
                    })
                    .configPositive(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.height = DensityUtil.dpToPx(MyApplication.getContext(),43); // 设置高度
                            params.textColor =getResources().getColor(R.color.grey_250);//全局文字颜色
                            params.textSize = DensityUtil.dpToPx(MyApplication.getContext(),16);//全局文字大小;
                        }
                    })
                    .setPositive("立即撤销", view -> {
                        //立即撤销接口
                        onRevokeClick(view);
                    })
                    .setNegative("暂不撤销", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textSize = DensityUtil.dpToPx(MyApplication.getContext(),16);//全局文字大小;
                            params.height = DensityUtil.dpToPx(MyApplication.getContext(),43); // 设置高度
                            params.textColor =getResources().getColor(R.color.black_16);//全局文字颜色
                        }
                    })
                    .show();
        }
    }

    /**
     * Click target of the dialog's positive button.
     */
    private void onRevokeClick(View v) {
        revokeCancellation();
    }
    /**
     * Sends the phone to accountCancelService.logout and shows the server's message. It does not
     * retry the login, so the user has to submit the code again.
     */
    void revokeCancellation(){
        try {
            showLoading("正在撤销,请稍候...", true);
            Map<String, Object> result = accountCancelService.logout(phone);
            hideLoading();
            //根据msg显示弹出框
            String msg = "" + result.get("msg");
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                hideLoading();
                showToast(msg, "SUCCESS");
            } else {
                hideLoading();
                showToast(msg, "WARNING");
            }
        }catch (Exception e){
            hideLoading();
            showToast("网络请求错误","WARNING");
        }
    }

    /**
     * Clears a box when it gains focus, so typing replaces its digit. That clear fires
     * onCodeTextChanged with empty text, which returns early.
     */
    void onCodeFocusChanged(EditText editText, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }

        this.focusedInput = editText;
        editText.setText("");
    }

    /**
     * Clears the focused box and moves back one box. Gaining focus clears the previous box through
     * onCodeFocusChanged, so one delete empties both boxes; on the first box only the clear
     * happens.
     */
    public void onDeleteKey() {
        focusedInput.setText("");

        switch (focusedInput.getId()) {
            case R.id.code_input_2:
                focusInput(codeInput1);
                break;

            case R.id.code_input_3:
                focusInput(codeInput2);
                break;

            case R.id.code_input_4:
                focusInput(codeInput3);
                break;

            case R.id.code_input_5:
                focusInput(codeInput4);
                break;

            case R.id.code_input_6:
                focusInput(codeInput5);
                break;
        }
    }

    /**
     * Moves focus only into an empty box, because gaining focus would erase a digit already there.
     */
    public void focusIfEmpty(EditText editText) {
        if (editText.getText().toString().equals("")) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
    }

    public void focusInput(EditText editText) {
        // requestFocus has no effect on a view that cannot take focus, so both focusable flags are
        // set first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
}
