/*
 * Drives a six-box SMS code screen. On start it either requests a fresh code or resumes a
 * countdown saved in smsPrefs. It then collects one character per box and submits the joined code
 * together with the token returned by the send call. Text and focus callbacks chain the boxes:
 * focus moves forward as each box is filled and back on the delete key, and submitSmsCode fires
 * once all six boxes are non-empty. SmsCountDownTimer stores the remaining milliseconds on every
 * tick, so a reopened screen resumes where it stopped, and it resets the stored value to 0 when it
 * finishes.
 */
package xyh.net.index.mine.walletpay;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import api2.ApiEndpoints;
import app.dialog.DialogUtils;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;

public class GetSmsCodeActivity extends BaseActivity {

    TextView titleView;

    TextView tipView;

    EditText codeBox1;

    EditText codeBox2;

    EditText codeBox3;

    EditText codeBox4;

    EditText codeBox5;

    EditText codeBox6;

    TextView sendButton;

    SendSmsPre_ smsPrefs;

    @SuppressLint("SetTextI18n")
    public void initPage() {
        initBaseView();
        titleView.setText("身份验证");
        tipView.setText("验证码已发送至" + smsPrefs.phone().get());

        // lastTime keeps the stored remaining time as text. A countdown that ran to its end stores
        // 0, which reads here as "0". A null stored value becomes the text "null", so the separate
        // null test below is still needed.
        String time = "" + smsPrefs.time().get();
        lastTime = time;

        // Nothing stored, or a finished countdown, means a new code is sent. Otherwise the earlier
        // countdown resumes from its remaining milliseconds without a new SMS; for example, 42000
        // stored gives a 42 s countdown.
        if (smsPrefs.time().get() == null || lastTime.equals("0")) {
            requestSmsCode();
        } else {
            startCountDown(smsPrefs.time().get());
        }
    }

    /**
     * Full countdown length, 60 s in milliseconds. It is used only after a fresh code has been
     * sent successfully.
     */
    private long countDownMillis = 60 * 1000;

    ApiEndpoints walletApi;

    void showLoading(String title, Boolean preventBack) {
        DialogUtils.showDialog(this, title, R.drawable.loading_spinner, preventBack);
    }

    void dismissLoading() {
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    void showMessage(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    /**
     * Token from the last successful send. submitSmsCode sends it with the entered code, so before
     * any successful send it is still the empty initial value. It is static, so it outlives this
     * activity instance.
     */
    private static String smsToken = "";

    /**
     * Calls walletApi.getNotices() and waits for its response map, reading "msg" and "success",
     * and on success also "sms_token". A missing or null "success" counts as failure, and the
     * message is shown as a warning.
     */
    void requestSmsCode() {
        try {

            showLoading("正在发送验证码...", false);

            Map<String, Object> response = walletApi.getNotices();

            dismissLoading();

            String message = "" + response.get("msg");
            Boolean success = (Boolean) response.get("success");

            if (success != null && success) {

                showMessage(message, "SUCCESS");

                smsToken = "" + response.get("sms_token");

                // Same test as initPage: the full countDownMillis countdown starts unless a
                // non-zero remaining time is still stored, in which case that remainder is used.
                if (smsPrefs.time().get() == null || lastTime.equals("0")) {

                    startCountDown(countDownMillis);

                } else {

                    //使用存储的剩余时间开始倒计时
                    startCountDown(smsPrefs.time().get());

                }

            } else {

                showMessage(message, "WARNING");

            }

        } catch (Exception e) {

            // Any exception lands here and shows the generic network error after closing the
            // loader. This includes a null response and a "success" value that is not a Boolean
            // (ClassCastException).
            dismissLoading();
            showMessage("网络请求错误", "WARNING");
        }
    }

    public void onBack() {
        finish();
    }

    /**
     * Sends another code. The timer makes sendButton unclickable on every tick and clickable again
     * only in onFinish.
     */
    public void onResendClick() {
        requestSmsCode();
    }

    private SmsCountDownTimer countDownTimer;

    /**
     * length is in milliseconds and ticks come every 1000 ms, so 60000 gives about sixty ticks.
     */
    public void startCountDown(long length) {
        countDownTimer = new SmsCountDownTimer(length, 1000);
        countDownTimer.start();
    }

    // 自定义短信等待倒计时工具
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Re-enables resending and stores 0 both in smsPrefs and in lastTime, so the next initPage
         * or requestSmsCode starts a fresh full countdown.
         */
        @Override
        public void onFinish() {

            sendButton.setText("重新发送");
            sendButton.setClickable(true);
            sendButton.setTextColor(Color.parseColor("#4171FF"));

            smsPrefs.edit().time().put(0).apply();
            lastTime = "0";

        }

        /**
         * Integer division truncates, so 42700 ms left shows 42 in the label. Saving the remainder
         * on every tick is what lets initPage resume after the screen is reopened.
         */
        @Override
        public void onTick(long millisUntilFinished) {

            sendButton.setClickable(false);
            sendButton.setText(millisUntilFinished / 1000 + "s后重新发送");
            sendButton.setTextColor(Color.parseColor("#999999"));

            smsPrefs.edit().time().put(millisUntilFinished).apply();

        }
    }


    private String lastTime;

    /* 验证码的输入光标相关逻辑 */

    EditText focusedBox;

    /**
     * Gaining focus empties the box, so typing into a box always replaces its character. The
     * resulting empty-text change is ignored by onCodeChanged.
     */
    void onCodeFocusChange(EditText codeInput, boolean isFocused) {

        if (isFocused) {

            focusedBox = codeInput;

            codeInput.setText("");
        }

    }

    /**
     * Called after each box's text changes. Empty text returns at once, so the clears from focus
     * changes and delete never move focus or submit. A filled box moves focus to the next box only
     * if that box is empty; box six has no successor. When all six boxes hold text, for example
     * right after the sixth digit, the code is submitted.
     */
    void onCodeChanged(TextView textView, Editable text) {

        if (text.toString().equals("")) return;

        switch (textView.getId()) {
            case R.id.login_sms_code1:
                focusIfEmpty(codeBox2);
                break;
            case R.id.login_sms_code2:
                focusIfEmpty(codeBox3);
                break;
            case R.id.login_sms_code3:
                focusIfEmpty(codeBox4);
                break;
            case R.id.login_sms_code4:
                focusIfEmpty(codeBox5);
                break;
            case R.id.login_sms_code5:
                focusIfEmpty(codeBox6);
                break;
        }

        if (codeBox1.getText().toString().equals("") || codeBox2.getText().toString().equals("") || codeBox3.getText().toString().equals("") || codeBox4.getText().toString().equals("") || codeBox5.getText().toString().equals("") || codeBox6.getText().toString().equals("")) {

        } else submitSmsCode();
    }


    //如果要删除验证码则应该将焦点回到上一个框
    public void onDeleteKey() {

        // Relies on focusedBox having been set by onCodeFocusChange. Box one has no previous box,
        // so delete there only clears it. Moving focus back also clears the previous box through
        // onCodeFocusChange, so one delete in box 4 empties boxes 4 and 3 and leaves the cursor in
        // box 3.
        focusedBox.setText("");

        switch (focusedBox.getId()) {

            case R.id.login_sms_code2:

                focusBox(codeBox1);

                break;
            case R.id.login_sms_code3:

                focusBox(codeBox2);

                break;
            case R.id.login_sms_code4:

                focusBox(codeBox3);

                break;
            case R.id.login_sms_code5:

                focusBox(codeBox4);

                break;
            case R.id.login_sms_code6:

                focusBox(codeBox5);

                break;
        }

    }

    /**
     * Used for forward moves. A box that already holds a character does not take focus, so focus
     * stays in the box just filled.
     */
    public void focusIfEmpty(EditText input) {

        if (input.getText().toString().equals("")) {

            input.setFocusable(true);
            input.setFocusableInTouchMode(true);
            input.requestFocus();
        }
    }

    /**
     * Unconditional form, used when stepping back after delete.
     */
    public void focusBox(EditText input) {

        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();

    }

    // 验证码提交验证
    void submitSmsCode() {
        // Joins the six boxes in order, for example "1","2","3","4","5","6" into "123456". The
        // result is sent with smsToken through walletApi.getByRange, which this method waits on.
        try {

            showLoading("正在加载...", false);

            String smsCode = "" + codeBox1.getText().toString() + codeBox2.getText().toString()
                    + codeBox3.getText().toString() + codeBox4.getText().toString()
                    + codeBox5.getText().toString() + codeBox6.getText().toString();

            Map<String, Object> response = walletApi.getByRange(smsToken, smsCode);

            dismissLoading();

            String message = "" + response.get("msg");

            Boolean success = (Boolean) response.get("success");

            // This screen is finished before VerifyIDCardActivity_ is started, so going back from
            // the next screen does not return here.
            if (success != null && success) {

                finish();

                startActivity(new Intent(this, VerifyIDCardActivity_.class));

            }else{

                showMessage(message, "WARNING");

            }

        } catch (Exception e) {

            dismissLoading();
            showMessage("网络请求错误", "WARNING");
        }

    }

}
