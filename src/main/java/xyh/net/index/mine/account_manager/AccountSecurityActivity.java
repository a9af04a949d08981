package xyh.net.index.mine.account_manager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.mylhyl.circledialog.CircleDialog;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.rest.spring.annotations.RestService;

import api2.ApiEndpoints;
import app.dialog.DialogUtils;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.card.MyCardActivity_;
import xyh.net.index.mine.walletpay.bean.SendSmsPre_;
import xyh.net.setting.account.AccountCancelActivity_;
import xyh.net.setting.account.MobilePhoneActivity_;
import xyh.net.utils.Constants;

/**
 * 账户与安全：支付宝绑定、手机号、银行卡、提现密码和注销账号
 */
@EActivity(R.layout.activity_account_security)
public class AccountSecurityActivity extends BaseActivity {

    @ViewById(R.id.title)
    TextView titleView;
    @ViewById(R.id.alipayView)
    TextView alipayView;
    @ViewById(R.id.smsView)
    TextView phoneView;
    @ViewById(R.id.bankCardNumberView)
    TextView bankCardNumberView;
    @ViewById(R.id.bindBankCard)
    TextView bankCardButton;
    @ViewById(R.id.passwordView)
    TextView payPasswordView;

    @Pref
    SendSmsPre_ smsPrefs;
    @RestService
    ApiEndpoints accountService;

    //支付宝绑定状态 0未绑定
    private int aliStatus = 0;
    private String aliAccount = "";

    @AfterViews
    public void initViews() {
        titleView.setText("账户与安全");
        String phone = Constants.MOBOLE_PHONE;
        if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
            phoneView.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        } else {
            phoneView.setText(phone);
        }
        loadAccountInfo();
        loadSecurityStatus();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadAccountInfo();
        loadSecurityStatus();
    }

    @Click({R.id.backBtn, R.id.setAlipay, R.id.setPayPassword, R.id.setBankCard, R.id.submitBtn, R.id.setPayPassword2, R.id.setPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.setAlipay:
                if (aliStatus == 0) {
                    requestAuthInfo();
                } else {
                    showMessage("支付宝账号", "已绑定支付宝账号：" + aliAccount);
                }
                break;
            case R.id.setPayPassword:
            case R.id.setPayPassword2:
                //设置或找回提现密码：先核对手机号，再发短信验证码
                startActivity(new Intent(this, PayPwdVerifyNumberActivity_.class));
                break;
            case R.id.setBankCard:
                startActivity(new Intent(this, MyCardActivity_.class));
                break;
            case R.id.setPhone:
                startActivity(new Intent(this, MobilePhoneActivity_.class));
                break;
            case R.id.submitBtn:
                unbindAccount();
                break;
            default:
                break;
        }
    }

    //获取支付宝绑定信息
    @Background
    void loadAccountInfo() {
        try {
            Map<String, Object> result = accountService.getSettings();
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                updateAlipayView(result);
                if (result.get("bankCardNum") != null) {
                    updateBankCardView("" + result.get("bankCardNum"));
                }
            } else {
                showResultDialog("" + result.get("msg"), false);
            }
        } catch (Exception e) {
            showResultDialog("网络请求错误", false);
        }
    }

    //获取提现密码设置状态，并记下找回密码所用的手机号和身份证号
    @Background
    public void loadSecurityStatus() {
        try {
            Map<String, Object> result = accountService.getMonthIncome();
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                smsPrefs.edit().phone().put("" + result.get("phone")).idCard().put("" + result.get("idCard")).apply();
                updatePayPasswordView(Integer.parseInt("" + result.get("isSetPassword")));
            } else {
                showResultDialog("" + result.get("msg"), false);
            }
        } catch (Exception e) {
            showResultDialog("网络请求错误", false);
        }
    }

    //获取支付宝授权签名
    @Background
    void requestAuthInfo() {
        try {
            Map<String, Object> result = accountService.getCurrentTrip();
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                startAuth("" + result.get("sign"));
            } else {
                showResultDialog("" + result.get("msg"), false);
            }
        } catch (Exception e) {
            showResultDialog("网络请求错误", false);
        }
    }

    //拉起支付宝授权，授权结果中的auth_code交给后台绑定
    @UiThread
    public void startAuth(String orderString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> authResult = new AuthTask(AccountSecurityActivity.this).authV2(orderString, true);
                String resultStatus = authResult.get("resultStatus");
                String authCode = null;
                String result = authResult.get("result");
                if (result != null) {
                    for (String item : result.split("&")) {
                        if (item.startsWith("auth_code=")) {
                            authCode = item.substring("auth_code=".length());
                        }
                    }
                }
                if ("9000".equals(resultStatus) && !TextUtils.isEmpty(authCode)) {
                    submitAuthResult(authCode);
                } else {
                    showResultDialog("支付宝授权失败", false);
                }
            }
        }).start();
    }

    //提交授权码，绑定支付宝
    @Background
    void submitAuthResult(String authCode) {
        try {
            Map<String, Object> result = accountService.checkValue(authCode);
            Boolean success = (Boolean) result.get("success");
            showResultDialog("" + result.get("msg"), success != null && success);
            if (success != null && success) {
                loadAccountInfo();
            }
        } catch (Exception e) {
            showResultDialog("网络请求错误", false);
        }
    }

    //注销账号前查询能否注销
    @Background
    void unbindAccount() {
        try {
            Map<String, Object> result = accountService.getVehicleDetail("1");
            updateLoginOutInfo(result);
        } catch (Exception e) {
            showResultDialog("网络请求错误", false);
        }
    }

    @UiThread
    void updateLoginOutInfo(Map<String, Object> result) {
        Boolean success = (Boolean) result.get("success");
        if (success != null && success) {
            startActivity(new Intent(this, AccountCancelActivity_.class));
        } else {
            showMessage("温馨提示", "" + result.get("msg"));
        }
    }

    @UiThread
    @SuppressLint("SetTextI18n")
    void updateAlipayView(Map<String, Object> aliPayStatus) {
        aliStatus = Integer.parseInt("" + aliPayStatus.get("aliStatus"));
        aliAccount = "" + aliPayStatus.get("aliAccount");
        if (aliStatus == 0) {
            alipayView.setText("未绑定");
        } else {
            alipayView.setText(aliAccount);
        }
    }

    @UiThread
    public void updatePayPasswordView(int ispassword) {
        payPasswordView.setText(ispassword == 0 ? "未设置" : "已设置");
    }

    @UiThread
    void updateBankCardView(String number) {
        if (TextUtils.isEmpty(number) || "0".equals(number)) {
            bankCardNumberView.setText("");
            bankCardButton.setText("去绑定");
        } else {
            bankCardNumberView.setText("已绑定" + number + "张");
            bankCardButton.setText("管理");
        }
    }

    @UiThread
    void showResultDialog(String str, Boolean type) {
        DialogUtils.showStatusDialog(this, str, type ? "SUCCESS" : "WARNING");
    }

    @UiThread
    void showMessage(String title, String msg) {
        new CircleDialog.Builder(this)
                .setWidth(0.8f)
                .setTitle(title)
                .setText(msg)
                .setPositive("确定", null)
                .show();
    }
}
