/*
 * Asks for an identity card number and enables the next button only when the trimmed input is at
 * least 18 characters long. The number is sent through walletApi.getContent. A successful response
 * opens SetPayPwdActivity_ while this screen stays on the stack; a failure shows the returned
 * message. Views, prefs and walletApi must be assigned before initListeners, initViews or verify
 * are called.
 */
package xyh.net.index.mine.walletpay;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import api2.ApiEndpoints;
import app.dialog.DialogUtils;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;

class IdCardVerifyActivity extends BaseActivity {

    TextView titleView;

    EditText idCardInput;

    Button nextButton;

    TextView tailText;

    // 本地保存的身份证信息
    SendSmsPre_ prefs;

    //监听输入框改变按钮状态
    public void initListeners() {

        idCardInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {

                String code = idCardInput.getText().toString().trim();

                // The gate is length only. Seventeen characters after trimming keep the button
                // disabled; 18 or more, such as 19, enable it.
                if (code.equals("") || code.length() < 18) {

                    nextButton.setClickable(false);
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.verify_next_disabled);

                } else {

                    nextButton.setClickable(true);
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.verify_next_enabled);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}

        });

    }

    @SuppressLint("SetTextI18n")
    public void initViews() {

        titleView.setText("身份验证");

        initBaseView();

        // Shows the stored idCard value from prefs after the fixed prefix text.
        tailText.setText("尾号" + prefs.idCard().get());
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

    ApiEndpoints walletApi;

    public void verify() {

        verifyIdCard();
    }

    /**
     * Waits on walletApi.getContent on whatever thread invokes it, then reads "msg" and "success"
     * from the response map.
     */
    void verifyIdCard() {

        String idCard = idCardInput.getText().toString().trim();

        try {

            showLoading("正在校验...", false);

            Map<String, Object> response = walletApi.getContent(idCard);

            dismissLoading();

            String message = "" + response.get("msg");

            Boolean success = (Boolean) response.get("success");

            // A null or false "success" shows the message as a warning. A non-Boolean value throws
            // ClassCastException and ends in the generic network error.
            if (success != null && success) {

                startActivity(new Intent(this, SetPayPwdActivity_.class));

            } else {

                showMessage(message, "WARNING");

            }

        } catch (Exception e) {

            dismissLoading();
            showMessage("网络请求错误", "WARNING");
        }


    }

}
