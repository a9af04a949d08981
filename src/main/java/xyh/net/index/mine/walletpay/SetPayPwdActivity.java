/*
 * First password entry: once pwdInput holds getTextLength characters, the entry is passed as the
 * "onePwd" extra to SetPayPwdTwoActivity_ for confirmation.
 */
package xyh.net.index.mine.walletpay;

import android.content.Intent;
import android.widget.TextView;

import xyh.net.base.BaseActivity;
import xyh.net.widget.PwdEditText;

public class SetPayPwdActivity extends BaseActivity {


    TextView titleView;

    PwdEditText pwdInput;

    public void initViews() {

        initBaseView();
        titleView.setText("提现密码");

        pwdInput.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {

            @Override
            public void onTextChange(String text) {

                // Shorter entries do nothing. This screen is not finished, so backing out of the
                // confirmation returns here.
                if (text.length() == pwdInput.getTextLength()) {

                    Intent intent = new Intent(SetPayPwdActivity.this, SetPayPwdTwoActivity_.class);

                    intent.putExtra("onePwd", text);

                    startActivity(intent);

                }

            }

        });
    }

    public void onBack() {

        finish();

    }

}
