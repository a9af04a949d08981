/*
 * Shows one credit record: every onResume calls loadCredit, which fetches it by creditRequestId
 * and passes its detail map to showCredit to fill the avatar, name, score and company views. A
 * failure at either step ends in a warning toast.
 */
package xyh.net.index.order;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import app.driver.api2.RemoteApi;
import xyh.net.utils.GlideUtils.GlideUtils;
import app.dialog.DialogUtils;
import xyh.net.base.BaseActivity;

public class CheckCreditActivity
    extends BaseActivity {

    RemoteApi creditService;
    String creditRequestId;
    ImageView avatarView;
    TextView nameView;
    TextView companyView;
    TextView scoreView;

    public void close() {
        finish();
    }

    void loadCredit() {
        try {
            showLoading("加载中...", false);
            Map<String, Object> result = creditService.fetchCaptcha(creditRequestId);
            String msg = result.get("msg") + "";
            Boolean success = (Boolean)result.get("success");
            // detail is read before success is checked; on failure it is ignored.
            Map<String, Object> detail = (Map<String, Object>)result.get("detail");
            // A null success counts as failure, and hideLoading runs on every path, including the
            // exception path.
            if (success != null && success) {
                hideLoading();
                showCredit(detail);
            } else {
                hideLoading();
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    public void refresh() {
        loadCredit();
    }

    void showLoading(String message, Boolean cancelable) {
        DialogUtils.showDialog(this, message, R.drawable.loading_spinner, cancelable);
    }

    void hideLoading() {
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCredit();
    }

    void showToast(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    @SuppressLint("SetTextI18n")
    public void showCredit(Map<String, Object> credit) {
        try {
            GlideUtils.displayNetImage(this, credit.get("headPhoto")+"", avatarView, R.mipmap.icon_mine_heard);
            // authType is parsed as an integer: "1" shows realName, any other number shows
            // applicationPerson, and a non-integer such as "1.0" throws into the catch, leaving
            // the later views unset.
            if (credit.get("authType") != null && java.lang.Integer.parseInt(credit.get("authType") + "") == 1) {
                nameView.setText(credit.get("realName")+"");
            } else {
                nameView.setText(credit.get("applicationPerson") + "");
            }
            if (credit.get("creditScore") != null) {
                scoreView.setText(credit.get("creditScore") + "");
            } else {
                // A missing score shows "0"; a present one is shown as given.
                scoreView.setText("0");
            }
            // The company line is hidden when companyName is null or empty, and nothing here makes
            // it visible again.
            if (credit.get("companyName") != null && !"".equals(credit.get("companyName"))) {
                companyView.setText(credit.get("companyName") + "");
            } else {
                companyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            showToast("网络错误", "WARNING");
        }
    }

}
