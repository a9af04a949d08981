/*
 * Confirms the password from the previous step. When pwdInput is full, the entry is compared with
 * firstPwd. A mismatch clears the input and warns; a match is MD5-hashed with Md5Hasher and sent
 * through walletApi.getCityRules. Success shows a dialog whose cancel listener finishes this
 * screen and asks ActivityCollector to finish the earlier screens of the flow. firstPwd and the
 * views must be filled in before initViews.
 */
package xyh.net.index.mine.walletpay;

import xyh.net.R;
import android.widget.TextView;

import java.util.Map;

import api2.ApiEndpoints;
import app.dialog.DialogUtils;
import crypto.Md5Hasher;
import xyh.net.base.ActivityCollector;
import ui.dialog.MessageDialog;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.account_manager.PayPwdVerifyNumberActivity_;
import xyh.net.widget.PwdEditText;

public class SetPayPwdTwoActivity extends BaseActivity {

    TextView titleView;

    TextView tipView;

    PwdEditText pwdInput;

    private MessageDialog successDialog;

    /**
     * Entry from the first step, read from the "onePwd" extra.
     */
    String firstPwd;

    public void initViews() {

        initBaseView();
        titleView.setText("提现密码");
        tipView.setText("请再次输入密码");

        pwdInput.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {

            @Override
            public void onTextChange(String text) {

                if (text.length() == pwdInput.getTextLength()) {

                    // If no first password was passed, firstPwd is null; equals then returns false
                    // and every entry counts as a mismatch.
                    if (text.equals(firstPwd)) {

                        // 完成设置提交密码
                        submitPwd(text);

                    } else {

                        pwdInput.clearText();
                        showMessage("您两次输入的密码不一致,请重试", "WARNING");
                    }
                }

            }

        });
    }

    public void onBack() {

        finish();

    }

    void showLoading(String title, Boolean preventBack) {
        DialogUtils.showDialog(this, title, R.drawable.loading_spinner, preventBack);
    }

    void dismissLoading() {
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    void showMessage(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    // <提交密码接口>
    ApiEndpoints walletApi;

    /**
     * getCityRules receives only the hash, not the raw pwd. The call waits for the network on the
     * calling thread.
     */
    void submitPwd(String pwd) {
        try {

            showLoading("正在加载...", false);

            String psd = Md5Hasher.md5(pwd);

            Map<String, Object> response = walletApi.getCityRules(psd);

            String message = "" + response.get("msg");

            Boolean success = (Boolean) response.get("success");

            if (success != null && success) {

                // The loader is closed in each branch before the result is shown.
                dismissLoading(); // 关闭正在加载窗口

                showSuccessDialog();  // 设置成功提示窗口

            } else {

                dismissLoading();
                showMessage(message, "WARNING");

            }

        } catch (Exception e) {

            dismissLoading();

            showMessage("网络请求错误", "WARNING");
        }
    }

    // 设置成功弹窗
    public void showSuccessDialog() {

        successDialog = new MessageDialog(this, R.style.common_dialog)
                .setCancelText("确定")
                .setCancelTextColor(R.color.dialog_text)
                .setCancelTextSize(16)
                .setMessageText("提现密码设置成功")
                .setButtonsVisible(false)
                .setCancelable2(false)
                .setBackgroundRes(R.drawable.message_dialog_bg)
                .setConfirmListener(new MessageDialog.ConfirmListener() {

                    // Confirm only dismisses the dialog and leaves this screen open.
                    @Override
                    public void onConfirm() {

                        successDialog.dismiss();

                    }
                })
                .setCancelListener(new MessageDialog.CancelListener() {

                    // The cancel side, not confirm, ends the flow. It finishes this activity, then
                    // asks ActivityCollector to finish each listed earlier screen class.
                    @Override
                    public void onCancel() {

                        finish(); // 关闭当前页面

                        // 关闭页面
                        ActivityCollector.finishActivity(SetPayPwdActivity_.class);
                        ActivityCollector.finishActivity(VerifyIDCardActivity_.class);
                        ActivityCollector.finishActivity(GetSmsCodeActivity_.class);
                        ActivityCollector.finishActivity(PayPwdVerifyNumberActivity_.class);

                    }

                }).showCentered();
    }
}
