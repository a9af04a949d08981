/*
 * Sets a new login password after SMS verification. The typed password is MD5-hashed and sent to
 * resetPassword together with the accountName, smsToken and verifyCode fields. A checkbox switches
 * the input between hidden and plain text, and the submit button is enabled only while the input
 * is non-empty. A tap is refused below 8 characters. On success, UpdatePassActivity_ is closed
 * through ActivityCollector and this screen finishes too.
 */
package xyh.net.setting.account;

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

import java.util.Map;

import crypto.Md5Hasher;
import app.dialog.DialogUtils;
import xyh.net.base.ActivityCollector;
import api.ApiService;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.setting.password.UpdatePassActivity_;

public class SetLoginPwdActivity extends BaseActivity
        implements TextWatcher, CompoundButton.OnCheckedChangeListener {
    ApiService accountApi;
    String accountName;
    String verifyCode;
    String smsToken;

    EditText passwordInput;
    CheckBox showPasswordBox;
    Button submitButton;

    /**
     * Must run before typing for the checkbox visibility and submit button state to follow the
     * input.
     */
    public void addListeners() {
        passwordInput.addTextChangedListener(this);

        showPasswordBox.setOnCheckedChangeListener(this);


    }

    void showLoading(String msg, Boolean cancelOutside) {
        DialogUtils.showDialog(this, msg, R.drawable.loading_spinner, cancelOutside);
    }

    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    //提交更改登录密码信息
    public void submitNewPassword() {
        try {
            showLoading("正在加载,请稍候...", false);
            // There is one input field, so the same MD5 digest is passed in both password
            // positions; resetPassword returns the reply map directly and any exception falls to
            // the catch block.
            final Map ret = accountApi.resetPassword(accountName,
                    smsToken,
                    verifyCode,
                    Md5Hasher.md5(passwordInput.getText().toString()),
                    Md5Hasher.md5(passwordInput.getText().toString())
            );
            hideLoading();
            String msg = "" + ret.get("msg");
            Boolean isSuccess = (Boolean) ret.get("success");
            if (isSuccess != null && isSuccess) {
                showMessage(msg, "SUCCESS");
                //重置密码成功后则销毁UpdatePassActivity_页面
                ActivityCollector.finishActivity(UpdatePassActivity_.class);
                SetLoginPwdActivity.this.finish();

            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showMessage("网络请求错误", "WARNING");

        }
    }

    void showMessage(String msg, String status) {
        DialogUtils.showStatusDialog(SetLoginPwdActivity.this, msg, status);

    }

    //输入密码框是否隐藏获取进行切换显示
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // A checked box shows plain text and an unchecked box masks it; both branches then put the
        // cursor after the last character.
        if (b) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordInput.setSelection(passwordInput.getText().toString().length());
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordInput.setSelection(passwordInput.getText().toString().length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    //输入框变化监听加转化
    @Override
    public void afterTextChanged(Editable editable) {

        // A whitespace-only input such as "   " hides the checkbox because of trim, while the
        // untrimmed check below still enables submit.
        if (passwordInput.getText().toString().trim().length() == 0) {
            showPasswordBox.setVisibility(View.GONE);
        } else {
            showPasswordBox.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(passwordInput.getText().toString())||!TextUtils.isEmpty(passwordInput.getText().toString())) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.btn_select_bg);
        }else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.btn_unselect_bg);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backw:
                finish();
                break;
            case R.id.update_submit://重置登录密码提交按钮
                // Only the lower bound of 8 is enforced here, counting untrimmed characters; a
                // password under 8 is rejected before any request is made.
                if (passwordInput.getText().toString().length() < 8) {
                    showMessage("请输入8-16位密码", "WARNING");
                    return;
                }
                submitNewPassword();
                break;
        }
    }
}
