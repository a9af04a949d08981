package xyh.net.setting.about;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import app.dialog.DialogUtils;
import xyh.net.R;
import xyh.net.application.bean.AppConfig;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.application.bean.CompanyInfoVo;
import xyh.net.base.BaseActivity;

/**
 * 关于我们
 */
@EActivity(R.layout.net_about_us_layout)
public class AboutUsActivity extends BaseActivity {

    @ViewById(R.id.tv_toolbar_title)
    TextView titleText;
    @ViewById(R.id.tv_version)
    TextView versionText;
    @ViewById(R.id.tv_tele_400)
    TextView tele400Text;
    @ViewById(R.id.tv_qq)
    TextView qqText;
    @ViewById(R.id.tv_wechat)
    TextView wechatText;
    @ViewById(R.id.tv_email)
    TextView emailText;
    @ViewById(R.id.tv_company_name)
    TextView companyNameText;

    @Pref
    AppConfigPref_ appConfigPref;

    //公司信息，取自缓存的应用配置
    private CompanyInfoVo companyInfo;

    @AfterViews
    public void loadCompanyInfo() {
        titleText.setText("关于我们");
        try {
            versionText.setText("版本号 V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            versionText.setText("");
        }
        AppConfig appConfig = AppConfig.getAppConfig(appConfigPref.appConfigJsonStr().get());
        if (appConfig == null || appConfig.getCompanyInfoVo() == null) {
            showToast("获取公司信息失败", "WARNING");
            return;
        }
        companyInfo = appConfig.getCompanyInfoVo();
        tele400Text.setText(companyInfo.getTele400());
        qqText.setText(companyInfo.getQq());
        wechatText.setText(companyInfo.getWechat());
        emailText.setText(companyInfo.getEmail());
        companyNameText.setText(companyInfo.getCompanyName());
    }

    @Click(R.id.iv_toolbar_left_back)
    public void closePage() {
        finish();
    }

    @Click({R.id.tv_tele_400, R.id.tv_qq, R.id.tv_wechat, R.id.tv_email})
    public void onClick(View view) {
        if (companyInfo == null) {
            showToast("获取公司信息失败", "WARNING");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_tele_400:
                callCustomerService(companyInfo.getTele400(), "客服电话");
                break;
            case R.id.tv_qq:
                copyText(companyInfo.getQq(), "QQ号已复制");
                break;
            case R.id.tv_wechat:
                copyText(companyInfo.getWechat(), "微信号已复制");
                break;
            case R.id.tv_email:
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + companyInfo.getEmail()));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    copyText(companyInfo.getEmail(), "邮箱已复制");
                }
                break;
            default:
                break;
        }
    }

    private void copyText(String text, String message) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clip.setText(text);
        showToast(message, "SUCCESS");
    }

    //确认后打开拨号界面拨打客服电话
    @UiThread
    public void callCustomerService(String toTele, String serviceName) {
        if (TextUtils.isEmpty(toTele)) {
            showToast("暂无" + serviceName, "WARNING");
            return;
        }
        new CircleDialog.Builder(this)
                .setWidth(0.8f)
                .setText("是否拨打" + serviceName + "\n" + toTele)
                .setCanceledOnTouchOutside(false)
                .setPositive("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + toTele)));
                    }
                })
                .setNegative("取消", null)
                .show();
    }

    @UiThread
    void showToast(String content, String type) {
        DialogUtils.showStatusDialog(this, content, type);
    }
}
