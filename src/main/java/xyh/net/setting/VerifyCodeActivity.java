/*
 * Implements an SMS-code check screen. It shows a title and a message, starts a 60-second resend
 * countdown, and submits the entered code as soon as six characters are typed. The code goes with
 * the stored smsToken to an endpoint chosen by `type`. On success it runs a follow-up that also
 * depends on `type`: saving the new phone number, opening the next screen, or calling a card,
 * identity or coordinator API. Resend first fetches a seed, signs it with HMAC-SHA256 and requests
 * a new code, which replaces smsToken. The API methods return their result map directly, so
 * VerifyCodeActivity_ runs the network methods on a background thread and posts the dialog and
 * timer methods back to the main thread.
 */
package xyh.net.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyh.net.base.ActivityCollector;
import api2.ApiEndpoints;
import org.greenrobot.eventbus.EventBus;
import app.driver.api2.RemoteApi;
import xyh.net.index.order.event.UpdateBankEvent;
import crypto.HmacSigner;
import app.dialog.DialogUtils;
import app.network.RetrofitClient;
import xyh.net.setting.account.event.UpdateInfoEvent;
import xyh.net.app.service.MineService;
import xyh.net.utils.JumpUtil;
import xyh.net.utils.Constants;
import api.ApiService;

import xyh.net.R;
import xyh.net.application.MyApplication;
import xyh.net.base.BaseActivity;
import xyh.net.bean.UserBean;
import xyh.net.index.bean.CoordinatorBean;
import xyh.net.index.mine.account_manager.CoordinatorProActivity_;
import xyh.net.index.mine.account_manager.CoordinatorVerifyActivity_;
import xyh.net.index.mine.card.MyCardAddActivity_;
import xyh.net.index.mine.card.MyCardEditActivity_;
import xyh.net.index.mine.certification.BankCardActivity_;
import xyh.net.index.mine.certification.bean.IdentityInfo;
import xyh.net.setting.account.CancelAuditActivity_;
import xyh.net.setting.account.MobilePhoneActivity_;
import xyh.net.setting.account.NewPhoneActivity_;
import xyh.net.setting.account.SetLoginPwdActivity_;
import xyh.net.widget.PwdEditText;

/**
 * 短信验证码
 */
public class VerifyCodeActivity extends BaseActivity {

    /**
     * Views are assigned by VerifyCodeActivity_.onViewChanged before fillTexts and setupPwdListener
     * run.
     */
    TextView titleText;//标题
    TextView contentText;//显示的手机号
    PwdEditText pwdInput;//密码输入框
    TextView resendButton;//重发按钮
    ApiService accountApi;//api
    //界面上可能携带的数据
    int type=0;// type 0是修改手机号 1是更换手机号 2是取消审核 3是修改密码验证码
    //用户更改银行卡号可能存在的信息
    IdentityInfo identityInfo;
    //用户更改银行卡号可能存在的信息
    String id;
    String accountAddress;//银行卡的开户地址
    String accountNumber;//银行卡的卡号
    String accountName;//银行卡开户名
    /**
     * Also sent, as "" + phone, with every resend and with the checks for types other than 2. A
     * null phone therefore goes out as the text "null".
     */
    String phone;//如果是添加银行卡 银行预留手机号
    /**
     * Arrives as an extra and is overwritten by each successful resend. Every code check sends the
     * current value.
     */
    String smsToken;
    /**
     * Only the most recent timer is kept here, and onDestroy cancels it.
     */
    private CodeCountDownTimer countDownTimer;
    String title;
    String content;
    CoordinatorBean coordinatorBean;//形象大使

    @SuppressLint("SetTextI18n")
    public void fillTexts() {
        //显示标题和提示内容，并开始倒计时
        titleText.setText(title);
        contentText.setText(content);
        startCountDown(60 * 1000);
    }
    /**
     * tv_resend fetches a seed asynchronously through Retrofit and passes it to verifyAndSendCode.
     * The countdown keeps the button unclickable until onFinish runs.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_resend:
                 RetrofitClient.getRetrofit().create(MineService.class).getTimeTamp().enqueue(new Callback<String>(){
                     @Override
                     public void onResponse(Call<String> call, Response<String> response) {
                        // A missing body is reported as a network error and no code is sent.
                        if (response.body() == null) {
                            showToast("网络请求错误", "WARNING");
                            return;
                        }
                        // Concatenating with "" turns the body into the seed string that is signed
                        // and sent.
                        verifyAndSendCode(""+response.body());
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
    /**
     * The listener fires on every text change. Because showToast clears the field, each result
     * leaves the user typing a new code from empty.
     */
    public void setupPwdListener(){
        //设置验证码输入监听器
        pwdInput.setOnTextChangeListener(txt->{
            onCodeComplete(txt);
        });
    }
    //验证码输入完成的回调
    private void onCodeComplete(String txt) {
        // Only an exact length of six submits. Five characters wait, and the empty text produced
        // by clearText is ignored.
        if (txt.length()==6){
            submitCode(txt);
        }
    }
   //启动重发按钮的倒计时
    public void startCountDown(long millisInFuture){
        countDownTimer = new CodeCountDownTimer(millisInFuture, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no tick or finish updates resendButton
        // after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
    void showLoading(String msg, Boolean cancel) {//显示加载弹窗
        DialogUtils.showDialog(this, msg, R.drawable.ic_reload, cancel);
    }

   void hideLoading() {//隐藏加载弹窗
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    /**
     * The input is cleared before every result dialog, success or warning, so a shown result is
     * never resubmitted by the listener.
     */
    void showToast(String msg, String type) {//显示结果提示弹窗
        pwdInput.clearText();
        DialogUtils.showStatusDialog(this, msg, type);
    }
    //校验验证码，成功后按type执行后续操作
    void submitCode(String validateCode) {
        try {
             switch (type){
                 case 1:
                    response = accountApi.updatePhone(phone + "", smsToken, validateCode);
                     break;
                 case 2:
                     response = accountApi.logoutWithToken(smsToken, validateCode);
                     break;
                 default:
                     response = accountApi.verifyAuthSms(phone + "", smsToken, validateCode);
                     break;
             }
            hideLoading();
            // A missing "msg" key becomes the text "null" through the concatenation.
            String msg = response.get("msg") + "";
            Boolean success = (Boolean) response.get("success");
            if (success != null && success) {
                switch (type){
                    case 1:
                        // Every cached UserBean row gets the new phone, keeping the local database
                        // in step with the change before the global Constants value is updated.
                        AbstractDao<UserBean, ?> userBeanDao= MyApplication.getDaoSession().getUserBeanDao();
                        List<UserBean> userBeans=userBeanDao.loadAll();
                        for(int i=0;i<userBeans.size();i++){
                            userBeans.get(i).setMobilePhone(phone);
                            userBeanDao.update(userBeans.get(i));
                        }
                        Constants.MOBOLE_PHONE=phone;
                        // ActivityCollector is asked to finish the phone-change screens and any
                        // VerifyCodeActivity_ it holds, then this activity finishes itself.
                        ActivityCollector.finishActivity(NewPhoneActivity_.class);
                        ActivityCollector.finishActivity(MobilePhoneActivity_.class);
                        ActivityCollector.finishActivity(VerifyCodeActivity_.class);
                        finish();
                        showToast("手机号修改成功","SUCCESS");
                        EventBus.getDefault().post(new UpdateInfoEvent());
                        break;
                    case 2:
                        JumpUtil.overlay(this,CancelAuditActivity_.class);
                        finish();
                        showToast(msg, "SUCCESS");
                        break;
                    case 3:
                        // Type 3 hands the verified code, phone and smsToken to
                        // SetLoginPwdActivity_ as extras.
                        Intent intent=new Intent(VerifyCodeActivity.this,SetLoginPwdActivity_.class);
                        intent.putExtra("code",validateCode);
                        intent.putExtra("phone",phone);
                        intent.putExtra("smsToken",smsToken);
                        startActivity(intent);
                        finish();
                        showToast(msg, "SUCCESS");
                        break;
                    // Types 4 to 7 do not finish here. Each follow-up shows its own result and
                    // closes the screen only on success.
                    case 4:
                        unbindCard();
                        break;
                    case 5:
                        addCard();
                        break;
                    case 6:
                        submitIdentity();
                        break;
                    case 7://认证形象大使信息
                        submitCoordinator();
                        break;
                    default:
                        startActivity(new Intent(VerifyCodeActivity.this, NewPhoneActivity_.class));
                        finish();
                        showToast(msg, "SUCCESS");
                        break;
                }
            } else {
                showToast(msg, "WARNING");
            }
        }catch (Exception e){
            hideLoading();
            showToast("网络请求错误","WARNING");
        }

    }
    //提交形象大使的认证信息：CoordinatorBean
    ApiEndpoints apiEndpoints;
    /**
     * Sends the six coordinatorBean fields through getTripSummary. On success it closes
     * CoordinatorProActivity_ and CoordinatorVerifyActivity_, reopens CoordinatorVerifyActivity_
     * and finishes. On failure the screen stays open so another code can be entered.
     */
    void submitCoordinator(){
        try{
            showLoading("正在加载,请稍候...",false);
            Map<String,Object> response=apiEndpoints.getTripSummary(coordinatorBean.getName(),coordinatorBean.getIdCard(),coordinatorBean.getBankCard(),coordinatorBean.getBankCardAddress(),coordinatorBean.getBankCardPhone(),coordinatorBean.getImgUrl());
            hideLoading();
            String msg=response.get("msg")+"";
            Boolean success=(Boolean)response.get("success");
            if(success!=null&&success){
                ActivityCollector.finishActivity(CoordinatorProActivity_.class);
                ActivityCollector.finishActivity(CoordinatorVerifyActivity_.class);
                JumpUtil.overlay(VerifyCodeActivity.this, CoordinatorVerifyActivity_.class);
                finish();
                showToast(msg,"SUCCESS");
            }else{
                showToast(msg,"WARNING");
            }
        }catch (Exception e){
            showToast("网络请求错误", "WARNING");
            hideLoading();
        }
    }
    //修改银行卡
    RemoteApi cardApi;//获取远程服务的类
    private Map<String, Object> response;// 验证码接口的返回结果，发送成功时含sms_token
    /**
     * Calls saveVehicle with two fixed "1" arguments followed by the card address, number, holder
     * name and reserved phone from the extras. On success it posts UpdateBankEvent, closes
     * MyCardAddActivity_ and returns RESULT_OK to the caller.
     */
    public void addCard() {
        try {
            showLoading("提交中", false);
            Map<String,Object> response=cardApi.saveVehicle("1","1",accountAddress,accountNumber,accountName,phone);
            hideLoading();
            String msg = response.get("msg") + "";
            Boolean success = (Boolean) response.get("success");
            if (success != null && success) {
                EventBus.getDefault().post(new UpdateBankEvent());
                showToast(msg, "SUCCESS");
                ActivityCollector.finishActivity(MyCardAddActivity_.class);
                setResult(RESULT_OK, new Intent());
                finish();
            } else {//添加失败
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {//出现异常
            showToast("网络请求错误", "WARNING");
            hideLoading();
        }
    }
    //解绑银行卡
    public void unbindCard() {
        try {
            showLoading("正在解绑...", false);
            Map<String,Object> response=cardApi.fetchMessageCount(id);
            hideLoading();
            String msg = response.get("msg") + "";
            Boolean success = (Boolean) response.get("success");
            if (success != null && success) {
                ActivityCollector.finishActivity(MyCardEditActivity_.class);
                EventBus.getDefault().post(new UpdateBankEvent());
                showToast(msg, "SUCCESS");
                finish();
            } else {//解绑失败
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {//出现异常
            showToast("网络请求错误", "WARNING");
            hideLoading();
        }
    }
    //提交认证信息
    public void submitIdentity(){
        try {
            showLoading("正在认证,请稍候...",false);
            Map<String,Object> response=apiEndpoints.updateRecord(identityInfo.getRealName(),identityInfo.getIdCard(),identityInfo.getAccountName(),identityInfo.getAccountNumber(),identityInfo.getPhone(),identityInfo.getAccountAdress());
            hideLoading();
            String msg = response.get("msg") + "";
            Boolean success = (Boolean) response.get("success");
            if (success != null && success) {
                showToast(msg, "SUCCESS");//提交成功 弹窗显示后退出界面
                showSuccessDialog();
            } else {//认证失败
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {//出现异常
            showToast("网络请求错误", "WARNING");
            hideLoading();
        }
    }
    /**
     * The dialog is as wide as the display and cannot be dismissed by back or an outside touch. A
     * plain thread waits 3000 ms, then dismisses it, posts UpdateBankEvent, closes
     * BankCardActivity_ and finishes with RESULT_OK. If the sleep is interrupted, none of these
     * steps run.
     */
    void showSuccessDialog() {//认证成功后的画面展示
        View v = LayoutInflater.from(this).inflate(R.layout.activity_success_telbind, null);
        Dialog dialog = new Dialog(VerifyCodeActivity.this, R.style.LoginDialog);
        dialog.setContentView(v, new RelativeLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(),
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    dialog.dismiss();
                    EventBus.getDefault().post(new UpdateBankEvent());
                    ActivityCollector.finishActivity(BankCardActivity_.class);
                    setResult(RESULT_OK, new Intent());
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }
    //用获取到的签名种子重新发送验证码
    void verifyAndSendCode(String seed) {
        try {
            showLoading("正在加载,请稍候...", Boolean.FALSE);
            switch (type) {
                case 1:
                    response = accountApi.sendUpdatePhoneSms("" + phone, seed, HmacSigner.hmacSha256(seed, "YOUR_SIGN_KEY"));
                    break;
                case 3:
                    response = accountApi.sendPasswordSms("" + phone, seed, HmacSigner.hmacSha256(seed, "YOUR_SIGN_KEY"));
                    break;
                default: //发送手机验证码（修改手机号/取消审核）
                    response = accountApi.sendAuthSms("" + phone, seed, HmacSigner.hmacSha256(seed, "YOUR_SIGN_KEY"));
                    break;
            }
            hideLoading();
            String msg = response.get("msg") + "";
            Boolean success = (Boolean) response.get("success");
            if (success != null && success) {
                showToast(msg, "SUCCESS");
                startCountDown(60 * 1000);
                smsToken = response.get("sms_token") + "";
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
           hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }
    /**
     * onTick greys out the button and shows the remaining whole seconds. onFinish makes it
     * clickable again, restoring its text and the orange color.
     */
    class CodeCountDownTimer extends CountDownTimer {//验证码的计时器
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            resendButton.setClickable(false);
            resendButton.setText(millisUntilFinished/1000 + "s");
            resendButton.setTextColor(Color.parseColor("#CCCCCC"));
        }
        @Override
        public void onFinish() {
            resendButton.setText("重新发送");
            resendButton.setClickable(true);
            resendButton.setTextColor(Color.parseColor("#FC9153"));
        }
    }
}
