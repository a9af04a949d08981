/*
 * Shows the state of the company certification request. On each resume it fetches the records and
 * checks the success flag. On success it fills the name, abbreviation, logo, business type,
 * address and a status badge from result.companyApply; otherwise it shows the server message or a
 * network error. openEditPage opens the editable form.
 */
package xyh.net.index.mine.certification;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import app.dialog.DialogUtils;
import xyh.net.utils.GlideUtils.GlideUtils;
import api2.ApiEndpoints;
import xyh.net.base.BaseActivity;

public class CompanyAuthStatusActivity extends BaseActivity {

    ImageView logoImage;
    TextView logoPlaceholder;

    TextView companyNameView;
    TextView abbreviationView;
    TextView businessTypeView;
    TextView addressView;
    TextView statusView;
    LinearLayout failLayout;
    TextView failReasonView;
    Button actionButton;

    ApiEndpoints authService;


    public void close() {
        finish();
    }

    /**
     * Every exit closes the loading dialog before showing anything else. The request is blocking,
     * so this must not run on the main thread unless a subclass moves it.
     */
    public void loadStatus() {
        try {
            showLoading("正在加载...", true);
            java.util.Map<String, Object> response = authService.getRecords();
            Boolean success = (Boolean) response.get("success");
            // Concatenating with an empty string turns a missing msg into the text "null" instead
            // of throwing.
            String message = response.get("msg") + "";

            // A null success flag counts as failure, the same as false.
            if (success != null && success) {
                dismissLoading();
                bindCompanyInfo(response);
                return;
            }
            dismissLoading();
            showMessage(message, "WARNING");
        } catch (Exception e) {
            // Any exception ends here with a fixed network-error message, including a response
            // whose success value is not a Boolean.
            e.printStackTrace();
            dismissLoading();
            showMessage("网络连接错误", "WARNING");
        }
    }

    void showLoading(String message, Boolean cancelable) {
        DialogUtils.showDialog(this, message, R.drawable.loading_spinner, cancelable);
    }

    void dismissLoading() {
        DialogUtils.dismissDialogWithDelay(this, 500,300);
    }

    void showMessage(String message,String type) {
        DialogUtils.showStatusDialog(this, message,type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the edit page shows the refreshed status.
        loadStatus();
    }

    public void openEditPage() {
        startActivity(new Intent(this, CompanyAuthActivity_.class));
    }

    @SuppressLint("SetTextI18n")
    public void bindCompanyInfo(Map<String, Object> response) {
        // Returns quietly, leaving the earlier texts in place, when result or companyApply is
        // missing or empty.
        Map result = (Map) response.get("result");
        if (result==null || result.isEmpty()) {
            return;
        }
        Map companyApply = (Map) result.get("companyApply");

        if (companyApply==null || companyApply.isEmpty()) {
            return;
        }

        // The string form of applyStatus must parse as an int; for example, 3 selects the rejected
        // layout.
        int status = Integer.parseInt(companyApply.get("applyStatus") + "");
        String businessType = companyApply.get("businessType")+"";
        companyNameView.setText(companyApply.get("companyName") + "");
        // There is no separator before address: province A, city B, area C and address D give "A B
        // CD". Missing parts print as "null".
        addressView.setText(companyApply.get("provinceName") + " " + companyApply.get("cityName") + " " + companyApply.get("areaName") + companyApply.get("address"));

        // A null or empty abbreviation shows the placeholder text instead.
        if(companyApply.get("companyAbbreviation")==null || "".equals(companyApply.get("companyAbbreviation"))){
            abbreviationView.setText("未填写");
        }else{
            abbreviationView.setText(companyApply.get("companyAbbreviation")+"");
        }
        // The logo image is shown only for a non-empty value; otherwise the placeholder text takes
        // its place.
        if (companyApply.get("companyLogo") != null && !"".equals(companyApply.get("companyLogo"))) {
            logoImage.setVisibility(View.VISIBLE);
            logoPlaceholder.setVisibility(View.GONE);
            GlideUtils.displayNetImage(this,companyApply.get("companyLogo") + "",logoImage,R.color.picker_title_bg);
        }else{
            logoImage.setVisibility(View.GONE);
            logoPlaceholder.setVisibility(View.VISIBLE);
        }
        // Only the string "1" maps to the first label. Any other value, including a missing one
        // that has become "null", gets the second.
        if(businessType.equals("1")){
            businessTypeView.setText("自营");
        }else{
            businessTypeView.setText("挂靠");
        }


        // Cases 1 to 3 set the fail area, the button and the type view explicitly, so a status
        // change on a later resume leaves no stale visibility. The default leaves the badge text
        // as it was.
        switch (status) {
            case 1: // Pending
                failLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                businessTypeView.setVisibility(View.VISIBLE);
                statusView.setText("审核中");
                statusView.setTextColor(getResources().getColor(R.color.status_pending));
                statusView.setBackgroundResource(R.drawable.status_bg_reviewing);
                break;

            case 2: // Approved
                failLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("点击去编辑资料");
                businessTypeView.setVisibility(View.VISIBLE);
                statusView.setText("已通过");
                statusView.setTextColor(getResources().getColor(R.color.status_passed));
                statusView.setBackgroundResource(R.drawable.status_bg_passed);
                break;

            case 3: // Rejected
                failLayout.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("重新填写");
                businessTypeView.setVisibility(View.VISIBLE);
                statusView.setText("未通过");
                // A missing failReason is displayed as "null".
                failReasonView.setText(companyApply.get("failReason") + "");
                statusView.setTextColor(getResources().getColor(R.color.status_failed));
                statusView.setBackgroundResource(R.drawable.status_bg_rejected);
                break;

            // Only this branch hides businessTypeView, and cases 1, 2 and 3 show it again.
            default: // any other status -> hide everything
                failLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                businessTypeView.setVisibility(View.GONE);
                break;
        }
    }
}
