/*
 * Identity check before a payment-password step: the user must type their full phone number,
 * matching the stored one. initPhoneMask shows a masked copy of the stored number and starts
 * watching the input. afterTextChanged enables the next button only once at least 11 characters
 * are typed. A submit tap that matches exactly opens the SMS-code page.
 */
package xyh.net.index.mine.account_manager;

import xyh.net.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import api2.ApiEndpoints;

import app.dialog.DialogUtils;

import xyh.net.utils.Constants;
import app.util.KeyboardUtils;

import xyh.net.base.BaseActivity;
import xyh.net.index.mine.walletpay.GetSmsCodeActivity_;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;

public class PayPwdVerifyNumberActivity
  extends BaseActivity
  implements TextWatcher
{
  EditText phoneInput;
  TextView maskedPhoneText;
  TextView nextButton;
  TextView titleText;
  private String phoneNumber;
  ApiEndpoints smsSender;
  SendSmsPre_ smsRequest;
  
  @Override
  public void afterTextChanged(Editable string)
  {
    // Any input shorter than 11 characters, empty included, keeps the next button disabled; longer
    // input enables it, and the exact match is checked only on submit.
    if ((this.phoneInput.getText().toString().equals("")) || (this.phoneInput.getText().toString().length() < 11))
    {
      this.nextButton.setBackgroundResource(R.drawable.next_button_disabled);
      this.nextButton.setEnabled(false);
    }
    else
    {
      this.nextButton.setBackgroundResource(R.drawable.next_button_enabled);
      this.nextButton.setEnabled(true);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public void initPhoneMask()
  {
    this.titleText.setText("身份认证");
    // Reads the number from a static field, so the mask and the later comparison both depend on
    // its value at this moment.
    this.phoneNumber = Constants.MOBOLE_PHONE;
    this.phoneInput.addTextChangedListener(this);
    if ((!TextUtils.isEmpty(this.phoneNumber)) &&
      (!TextUtils.isEmpty(this.phoneNumber)) && (this.phoneNumber.length() > 1))
    {
      // Keep the first three and last four characters, mask the rest
      StringBuilder str_phone = new StringBuilder();
      for (int i = 0; i < this.phoneNumber.length(); i++)
      {
        char b = this.phoneNumber.charAt(i);
        // Index i is kept when i < 3 or i > length-5; for an 11-character "abcdefghijk", length-5
        // is 6, so indexes 7–10 survive and the result is "abc****hijk".
        if ((i < 3) || (i > this.phoneNumber.length() - 5)) {
          str_phone.append(b);
        } else {
          str_phone.append("*");
        }
      }
      this.maskedPhoneText.setText(str_phone.toString());
    }
  }
  
  public void onClick(View view)
  {
    int id = view.getId();
    if (id != xyh.net.R.id.pay_pwd_back_btn)
    {
      if (id == xyh.net.R.id.pay_pwd_submit_tv)
      {
        KeyboardUtils.hideKeyboard(this);
        // Exact string comparison: surrounding spaces or a different format count as a mismatch,
        // and a null stored number never matches.
        if (!this.phoneInput.getText().toString().equals(this.phoneNumber))
        {
          DialogUtils.showMessage(this, "手机号码输入不正确");
          return;
        }
        // The keyboard is already hidden above, and this page stays on the back stack beneath the
        // SMS-code screen.
        startActivity(new Intent(this, GetSmsCodeActivity_.class));
      }
    }
    else {
      finish();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Only sets the layout; the mask, text watcher and title come from initPhoneMask.
    setContentView(R.layout.activity_verify_number);
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int after, int count) {}
}
