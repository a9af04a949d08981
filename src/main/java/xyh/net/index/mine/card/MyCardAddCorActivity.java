package xyh.net.index.mine.card;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Map;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.rest.spring.annotations.RestService;
import org.greenrobot.eventbus.EventBus;

import app.dialog.DialogUtils;
import app.driver.api2.RemoteApi;
import xyh.net.R;
import xyh.net.application.bean.AppConfig;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.base.ActivityCollector;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.certification.AccountOpenBranchActivity_;
import xyh.net.index.order.event.UpdateBankEvent;

/**
 * 添加对公账户：户名为认证的公司名，填写账号并选择开户支行后提交
 */
@EActivity(R.layout.activity_my_card_add_cor)
public class MyCardAddCorActivity extends BaseActivity {

    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.tv_company_name)
    TextView companyNameView;
    @ViewById(R.id.et_account_number)
    EditText cardNumberEdit;
    @ViewById(R.id.et_branch)
    EditText branchEdit;
    @ViewById(R.id.btn_submit_cor)
    Button submitButton;

    @Pref
    AppConfigPref_ appConfigPref;
    @RestService
    RemoteApi cardApi;

    private static final int REQUEST_BRANCH = 2;
    private static final int REQUEST_CALL = 123;

    private String companyName = "";
    //开户银行名，和支行一起由支行选择界面返回
    private String bankName = "";

    @AfterViews
    public void resetTitle() {
        titleView.setText("添加对公账户");
        submitButton.setEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadCompanyInfo();
    }

    @Click(R.id.btn_back)
    public void onBackClick() {
        finish();
    }

    @Click(R.id.iv_change_branch)
    public void openBranchPicker() {
        startActivityForResult(new Intent(this, AccountOpenBranchActivity_.class), REQUEST_BRANCH);
    }

    @AfterTextChange({R.id.et_account_number, R.id.et_branch})
    public void updateSubmitState(Editable text, TextView view) {
        boolean filled = !TextUtils.isEmpty(cardNumberEdit.getText().toString())
                && !TextUtils.isEmpty(branchEdit.getText().toString());
        submitButton.setEnabled(filled);
    }

    @Click(R.id.btn_submit_cor)
    public void onSubmitClick() {
        if (TextUtils.isEmpty(companyName)) {
            showToast("未获取到公司名称", "WARNING");
            return;
        }
        submitCard();
    }

    //拨打客服电话，需要电话权限
    @Click(R.id.iv_phone)
    public void requestCallPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
            return;
        }
        AppConfig appConfig = AppConfig.getAppConfig(appConfigPref.appConfigJsonStr().get());
        if (appConfig == null || appConfig.getCompanyInfoVo() == null) {
            showToast("获取客服电话失败", "WARNING");
            return;
        }
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + appConfig.getCompanyInfoVo().getTele400())));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestCallPermission();
            } else {
                showToast("您还没有获取打电话权限，会影响您的使用", "WARNING");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BRANCH && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            bankName = data.getExtras().getString("bankName");
            branchEdit.setText(data.getExtras().getString("branchName"));
        }
    }

    //取认证的公司名作为户名
    @Background
    public void loadCompanyInfo() {
        try {
            Map<String, Object> map = cardApi.fetchHomeData();
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                companyName = map.get("companyName") == null ? "" : "" + map.get("companyName");
                showCompanyName();
            } else {
                showToast("" + map.get("msg"), "WARNING");
            }
        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
        }
    }

    //保存对公账户（type 2），成功后关闭添加银行卡的界面并通知刷新
    @Background
    public void submitCard() {
        try {
            showLoading("提交中", false);
            Map<String, Object> map = cardApi.saveVehicle("2", "1", branchEdit.getText().toString(),
                    cardNumberEdit.getText().toString(), bankName, "");
            dismissLoading();
            String msg = map.get("msg") + "";
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                EventBus.getDefault().post(new UpdateBankEvent());
                showToast(msg, "SUCCESS");
                ActivityCollector.finishActivity(MyCardAddActivity_.class);
                finish();
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            dismissLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    @UiThread
    @SuppressLint("SetTextI18n")
    public void showCompanyName() {
        companyNameView.setText("户名：" + companyName);
    }

    @UiThread
    void showLoading(String msg, Boolean cancel) {
        DialogUtils.showDialog(this, msg, R.drawable.ic_reload, cancel);
    }

    @UiThread
    void dismissLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    @UiThread
    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }
}
