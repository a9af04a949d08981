package xyh.net.setting.account;

import android.content.Intent;

import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.rest.spring.annotations.RestService;

import activities.LoginStateManager;
import api.ApiService;
import app.dialog.DialogUtils;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;

/**
 * 注销审核中：注销申请已提交，退出当前登录
 */
@EActivity(R.layout.setting_account_cancelaudit_activity)
public class CancelAuditActivity extends BaseActivity {

    @RestService
    ApiService accountApi;

    @Click(R.id.commit)
    public void onRetry() {
        DialogUtils.showDialog(this, "正在退出...", R.drawable.ic_reload, false);
        completeCancellation();
    }

    //退出登录并回到登录界面
    @Background
    public void completeCancellation() {
        try {
            Map<String, Object> map = accountApi.logout();
            hideLoading();
            String msg = map.get("msg") + "";
            Boolean success = (Boolean) map.get("success");
            if (success != null && success) {
                Constants.MOBOLE_PHONE = "";
                Constants.ACCESS_TOKEN = "";
                LoginStateManager.clear();
                Intent intent = new Intent(this, LoginActivity_.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    @UiThread
    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    @UiThread
    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }
}
