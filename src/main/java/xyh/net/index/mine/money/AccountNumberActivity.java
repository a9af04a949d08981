/*
 * Collects name, ID card, bank card, phone and SMS code for an online bank account application and
 * submits them in one request. The phone first gets a verification code from the SMS API. The
 * returned token is kept and sent back with the form, and a 60-second timer blocks the send link
 * in the meantime. The agreement box and its label share one toggle, and the protocol link fetches
 * a document URL and opens it in a web view. On success a dialog appears, and closing it returns
 * the new account number to the caller.
 */
package xyh.net.index.mine.money;

import xyh.net.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import api2.ApiEndpoints;
import api2.DriverApi;

import app.api.ApiService;
import app.dialog.DialogUtils;

import xyh.net.utils.webview.ebean.WebInfo;

import ui.dialog.MessageDialog;

import xyh.net.base.BaseActivity;
import xyh.net.utils.webview.activity.WebViewActivity_;

/********************************************************************************
* 在线开户页面
********************************************************************************/
public class AccountNumberActivity extends BaseActivity {

    /**
     * Prefill values that initViews copies into the form; a null value leaves the matching input
     * empty.
     */
    String realName;//用户实名
    String accountNumber;//银行账号
    String idCardNumber;//身份证号
    /**
     * Replaced on each successful code request and sent with submitRecord, which pairs the typed
     * code with that request.
     */
    private String smsToken = "";//验证码发送后的token
    private boolean agreementChecked = false;//是否同意协议
    private SmsCountDownTimer smsCountDown;//发送短信的倒计时
    private MessageDialog successDialog;//开户成功弹窗

    EditText realNameInput;
    EditText idCardInput;
    EditText bankCardInput;
    EditText phoneInput;
    EditText verifyCodeInput;
    TextView sendCodeView;
    CheckBox agreementBox;
    Button submitButton;
    ApiService smsApi;
    ApiEndpoints bankAccountApi;
    DriverApi protocolApi;

    /**
     * 校验数据格式
     */
    private boolean validateForm() {
        // Checks run in form order and stop at the first failure, so each tap shows only one
        // warning. Lengths are minimums only: a 17-character ID is rejected, while a 19-character
        // one passes.
        if (realNameInput.getText().toString().equals("")) {
            showMessage("请输入正确的姓名", "WARNING");
            return false;
        }
        if (idCardInput.getText().toString().equals("") || idCardInput.getText().toString().length() < 18) {
            showMessage("请输入正确的身份证号", "WARNING");
            return false;
        }
        if (bankCardInput.getText().toString().equals("")) {
            showMessage("请输入正确的银行卡号", "WARNING");
            return false;
        }
        if (phoneInput.getText().toString().equals("") || phoneInput.getText().toString().length() < 11) {
            showMessage("请输入正确的手机号码", "WARNING");
            return false;
        }
        // The code must have at least six characters, so a five-digit entry fails here before any
        // request is sent.
        if (verifyCodeInput.getText().toString().equals("") || verifyCodeInput.getText().toString().length() < 6) {
            showMessage("验证码错误,请重新输入", "WARNING");
            return false;
        }
        // Reads the checkbox itself rather than agreementChecked, so the box's current state is
        // what counts.
        if (!agreementBox.isChecked()) {
            showMessage("请同意并勾选协议", "WARNING");
            return false;
        }
        return true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (validateForm()) {
                    submitAccount();
                }
                break;
            case R.id.cb_open_back:
            // The box and its label run the same toggle, which flips agreementChecked and sets the
            // box to the new value.
            case R.id.tv_read_note:
                //更新协议是否同意的状态
                if (agreementChecked) {
                    agreementChecked = false;
                    agreementBox.setChecked(false);
                    break;
                }
                agreementChecked = true;
                agreementBox.setChecked(true);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bank_agree:
                openProtocol("杭州银行电子账户开户协议", "hzBankOpenAccountProtocol");
                break;
            case R.id.tv_send_sms:
                // Only emptiness is checked before a code is sent; the 11-character minimum is
                // enforced later, in validateForm.
                if (phoneInput.getText().toString().equals("")) {
                    showMessage("请输入正确的手机号码", "WARNING");
                    return;
                }
                requestSmsCode();
                break;
            default:
                break;
        }
    }

    void requestSmsCode() {
        String phone = phoneInput.getText().toString();
        try {
            showLoadingDialog("正在发送验证码...", false);
            Map<String, Object> resp = smsApi.getPhoneCode(phone);
            hideLoadingDialog();
            String msg = resp.get("msg") + "";
            Boolean success = (Boolean) resp.get("success");
            // The countdown starts only on success, so a failed send leaves the link clickable for
            // an immediate retry. smsCountDown must already exist, and initViews creates it.
            if (success != null && success) {
                showMessage(msg, "SUCCESS");
                smsCountDown.start();
                smsToken = resp.get("sms_token") + "";
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoadingDialog();
            showMessage("网络请求错误", "WARNING");
        }
    }

    /**
     * 提交开户申请
     */
    void submitAccount() {
        try {
            showLoadingDialog("提交中...", false);
            String realName = realNameInput.getText().toString();
            String idCard = idCardInput.getText().toString();
            String bankCard = bankCardInput.getText().toString();
            String phone = phoneInput.getText().toString();
            String smsCode = verifyCodeInput.getText().toString();
            // All five inputs are read at submit time, not from the prefill fields, so any edit to
            // the prefilled values is what gets sent.
            Map<String, Object> resp = bankAccountApi.submitRecord(realName, idCard, bankCard, phone, smsCode, smsToken);
            hideLoadingDialog();
            String msg = resp.get("msg") + "";
            Boolean success = (Boolean) resp.get("success");
            if (success != null && success) {
                // On success the result dialog is built first and the status message after it. The
                // activity stays open until the dialog's button is tapped.
                showSuccessDialog(resp);
                showMessage(msg, "SUCCESS");
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoadingDialog();
            showMessage("网络请求错误", "WARNING");
        }
    }

    void openProtocol(String title, String code) {
        try {
            Map<String, Object> resp = protocolApi.getArticleManagement(code);
            String msg = resp.get("msg") + "";
            Boolean success = (Boolean) resp.get("success");
            String url = resp.get("url") + "";
            if (success != null && success) {
                // Opens the document in the web view, passing the caller's title and the server's
                // URL together in one WebInfo extra named webInfo.
                Intent intent = new Intent(this, WebViewActivity_.class);
                WebInfo webInfo = new WebInfo(title, url);
                intent.putExtra("webInfo", webInfo);
                startActivity(intent);
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            showMessage("网络请求错误", "WARNING");
        }
    }

    public void updateSubmitButton(Editable text, TextView input) {
        // Enables submit only when all five inputs are non-empty. It reads the fields directly
        // rather than the text passed in, and format checks wait for validateForm on tap.
        if (!realNameInput.getText().toString().equals("")
                && !idCardInput.getText().toString().equals("")
                && !bankCardInput.getText().toString().equals("")
                && !phoneInput.getText().toString().equals("")
                && !verifyCodeInput.getText().toString().equals("")) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.submit_button_enabled);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.submit_button_disabled);
        }
    }

    public void initViews() {
        initBaseView();
        //填充表单
        realNameInput.setText(realName);
        bankCardInput.setText(accountNumber);
        idCardInput.setText(idCardNumber);
        //实例化定时器
        smsCountDown = new SmsCountDownTimer(60000L, 1000L);
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so its ticks stop writing to sendCodeView after the activity
        // is gone.
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
        super.onDestroy();
    }

    void showLoadingDialog(String msg, Boolean cancel) {
        DialogUtils.showDialog(this, msg, R.drawable.loading_spinner, cancel);
    }

    void hideLoadingDialog() {
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    void showMessage(String msg, String type) {
        DialogUtils.showStatusDialog(AccountNumberActivity.this, msg, type);
    }

    /**
     * 短信码验证码倒数定时器
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeView.setClickable(true);
            sendCodeView.setTextColor(Color.parseColor("#387AEB"));
            sendCodeView.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Turning off clicks on every tick keeps the link blocked for the whole countdown;
            // onFinish turns them back on.
            sendCodeView.setClickable(false);
            sendCodeView.setTextColor(Color.parseColor("#CCCCCC"));
            // Integer division drops the remainder, so 59400 ms shows as 59 seconds.
            sendCodeView.setText("重新获取(" + millisUntilFinished / 1000L + "秒)");
        }
    }

    /**
     * 开户成功弹窗提醒
     */
    void showSuccessDialog(final Map<String, Object> resp) {
        successDialog = new MessageDialog(this, R.style.common_dialog)
                .setMessageText("恭喜您! 开户成功")
                .setButtonsVisible(false)
                .setCancelText("我知道了")
                .setCancelTextColor(R.color.dialog_text)
                .setCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        // Returns the new account number as the accNo extra with RESULT_OK, then
                        // closes, so the caller receives it through its activity result.
                        Intent intent = new Intent();
                        intent.putExtra("accNo", resp.get("accNo") + "");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }).showCentered();
    }
}
