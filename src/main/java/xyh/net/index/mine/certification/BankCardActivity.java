package xyh.net.index.mine.certification;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.rest.spring.annotations.RestService;

import api.ApiService;
import api2.ApiEndpoints;
import app.dialog.DialogUtils;
import app.network.RetrofitClient;
import crypto.HmacSigner;
import xyh.net.R;
import xyh.net.app.service.MineService;
import xyh.net.application.bean.AppConfig;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.certification.bean.IdentityInfo;
import xyh.net.setting.VerifyCodeActivity_;
import xyh.net.utils.Constants;

/**
 * 银行卡认证：填写姓名、身份证、银行卡和开户支行，短信验证后提交（VerifyCodeActivity type 6）
 */
@EActivity(R.layout.activity_bank_card)
public class BankCardActivity extends BaseActivity {

    @ViewById(R.id.clear_view)
    TextView clearView;
    @ViewById(R.id.name)
    EditText nameEdit;
    @ViewById(R.id.id_card)
    EditText idCardEdit;
    @ViewById(R.id.error_id_card)
    TextView idCardError;
    @ViewById(R.id.bank_name)
    TextView bankNameView;
    @ViewById(R.id.branch_name)
    TextView branchNameView;
    @ViewById(R.id.card_number)
    EditText cardNumberEdit;
    @ViewById(R.id.open_branch_name)
    EditText branchNameEdit;
    @ViewById(R.id.submit)
    Button submitButton;
    @ViewById(R.id.error_phone)
    TextView phoneError;

    @Extra("identityInfo")
    IdentityInfo identityInfo;
    //"1" 表示银行卡已认证
    @Extra("flag")
    String sourceFlag;

    @Pref
    AppConfigPref_ appConfigPref;
    @RestService
    ApiEndpoints dialogHolder;
    @RestService
    ApiService smsApi;

    private static final int REQUEST_OPEN_BRANCH = 2;
    private static final int REQUEST_BANK_BRANCH = 3;

    private String bankName = "";
    private String phone = "";

    @AfterViews
    void init() {
        TextView title = findViewById(R.id.tv_toolbar_title);
        if (title != null) {
            title.setText("银行卡认证");
        }
        idCardError.setVisibility(View.GONE);
        phoneError.setVisibility(View.GONE);
    }

    @AfterViews
    void initData() {
        phone = Constants.MOBOLE_PHONE;
        if (identityInfo != null) {
            nameEdit.setText(identityInfo.getRealName());
            idCardEdit.setText(identityInfo.getIdCard());
            cardNumberEdit.setText(identityInfo.getAccountNumber());
            branchNameEdit.setText(identityInfo.getAccountAdress());
            if (!TextUtils.isEmpty(identityInfo.getAccountName())) {
                bankName = identityInfo.getAccountName();
                bankNameView.setText(bankName);
            }
            if (!TextUtils.isEmpty(identityInfo.getPhone())) {
                phone = identityInfo.getPhone();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @AfterViews
    void afterViews() {
        if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
            clearView.setText("验证码将发送至" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        }
        if ("1".equals(sourceFlag)) {
            submitButton.setText("已认证");
            submitButton.setEnabled(false);
        }
    }

    @Click(R.id.img_close)
    public void closeActivity() {
        finish();
    }

    //搜索开户支行，返回银行名和支行名
    @Click(R.id.open_branch)
    public void openAccountOpenBranch() {
        startActivityForResult(new Intent(this, AccountOpenBranchActivity_.class), REQUEST_OPEN_BRANCH);
    }

    //按所选银行和城市挑选支行
    @Click(R.id.branch_name)
    public void openBankBranchPicker() {
        if (TextUtils.isEmpty(bankName)) {
            showToast("请先选择开户银行", "WARNING");
            return;
        }
        Intent intent = new Intent(this, BankBranchActivity_.class);
        intent.putExtra("bankName", bankName);
        intent.putExtra("bankLogo", "");
        startActivityForResult(intent, REQUEST_BANK_BRANCH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_OPEN_BRANCH) {
            bankName = data.getStringExtra("bankName");
            bankNameView.setText(bankName);
            branchNameEdit.setText(data.getStringExtra("branchName"));
        } else if (requestCode == REQUEST_BANK_BRANCH) {
            branchNameEdit.setText(data.getStringExtra("bankBranchName"));
        }
    }

    //确认后拨打客服电话
    @Click(R.id.open_card_call)
    public void showCallPermissionNotice() {
        AppConfig appConfig = AppConfig.getAppConfig(appConfigPref.appConfigJsonStr().get());
        if (appConfig == null || appConfig.getCompanyInfoVo() == null) {
            showToast("获取客服电话失败", "WARNING");
            return;
        }
        String tele = appConfig.getCompanyInfoVo().getTele400();
        new CircleDialog.Builder(this)
                .setWidth(0.8f)
                .setText("是否拨打客服电话\n" + tele)
                .setPositive("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tele)));
                    }
                })
                .setNegative("取消", null)
                .show();
    }

    @Click(R.id.submit)
    public void submitBankCard() {
        String idCard = idCardEdit.getText().toString().trim();
        idCardError.setVisibility(View.GONE);
        phoneError.setVisibility(View.GONE);
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            showToast("请输入姓名", "WARNING");
            return;
        }
        if (idCard.length() != 15 && idCard.length() != 18) {
            idCardError.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(cardNumberEdit.getText().toString().trim())) {
            showToast("请输入银行卡号", "WARNING");
            return;
        }
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(branchNameEdit.getText().toString().trim())) {
            showToast("请选择开户支行", "WARNING");
            return;
        }
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            phoneError.setVisibility(View.VISIBLE);
            return;
        }
        sendSmsCode(phone);
    }

    //取签名时间戳并发送短信，成功后带上认证信息进入验证码界面
    @Background
    public void sendSmsCode(String phone) {
        try {
            showLoading("正在发送短信,请稍候...", false);
            String timestamp = RetrofitClient.getRetrofit().create(MineService.class).getTimeTamp().execute().body();
            if (timestamp == null) {
                DialogUtils.dismissDialogBlocking(500, 300);
                showToast("网络请求错误", "WARNING");
                return;
            }
            Map<String, Object> map = smsApi.sendAuthSms(phone, timestamp, HmacSigner.hmacSha256(timestamp, "YOUR_SMS_SECRET_KEY"));
            DialogUtils.dismissDialogBlocking(500, 300);
            String msg = map.get("msg") + "";
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                showToast(msg, "SUCCESS");
                IdentityInfo info = new IdentityInfo();
                info.setRealName(nameEdit.getText().toString().trim());
                info.setIdCard(idCardEdit.getText().toString().trim());
                info.setAccountName(bankName);
                info.setAccountNumber(cardNumberEdit.getText().toString().trim());
                info.setAccountAdress(branchNameEdit.getText().toString().trim());
                info.setPhone(phone);
                Intent intent = new Intent(this, VerifyCodeActivity_.class);
                intent.putExtra("type", 6);
                intent.putExtra("identityInfo", info);
                intent.putExtra("title", "请输入验证码");
                intent.putExtra("phone", phone);
                intent.putExtra("content", "我们已为你的" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) + "的手机发送验证码");
                intent.putExtra("smsToken", "" + map.get("sms_token"));
                startActivity(intent);
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            DialogUtils.dismissDialogBlocking(500, 300);
            showToast("网络请求错误", "WARNING");
        }
    }

    @UiThread
    void showLoading(String content, Boolean isCancelable) {
        DialogUtils.showDialog(this, content, R.drawable.ic_reload, isCancelable);
    }

    @UiThread
    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }
}
