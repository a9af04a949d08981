/*
 * Shows a member's rights page. On each resume it fetches the member record, fills the account and
 * validity labels, and puts the phone number in the input if the input is empty. A radio group
 * sets the recharge kind in rightsType. The recharge button sends the phone text with that kind to
 * the API, then opens an H5 payment page on success or shows a warning dialog otherwise. The
 * network methods here run their requests inline; the subclass moves them to a background thread
 * and sends the dialog, navigation and view updates to the UI thread.
 */
package xyh.net.index.mine.equity;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Map;

import api2.ApiEndpoints;

import app.dialog.DialogUtils;

import xyh.net.utils.JumpUtil;
import xyh.net.utils.Constants;

import xyh.net.base.BaseActivity;
import xyh.net.main.advertising.H5PayActivity_;

public class MemberRightsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, TextWatcher {

    TextView titleView;
    TextView memberAccountView;
    TextView serviceValidView;
    EditText phoneInput;
    RadioGroup typeGroup;
    ImageView clearButton;
    ApiEndpoints rightsApi;
    //充值申请类型
    private String rightsType = "tel";

    /**
     * Dispatches on the clicked view's id. Recharge sends a request, renew opens the recharge
     * screen, the delete icon empties the phone box (which hides the icon again through
     * afterTextChanged), and back closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                submitRecharge();
                break;
            case R.id.btn_renew:
                JumpUtil.overlay(MemberRightsActivity.this, InterestsRechargeActivity_.class);
                break;
            case R.id.iv_del_phone:
                phoneInput.setText("");
                break;
            case R.id.iv_toolbar_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void submitRecharge() {
        try {
            showLoadingDialog("正在加载...", true);
            // The server gets the phone text and rightsType together, so the radio choice made
            // before tapping is what is sent. The phone text is not length-checked here.
            Map<String, Object> resp = rightsApi.getByIdAndType(phoneInput.getText().toString(), rightsType);
            hideLoadingDialog();
            String msg = resp.get("msg") + "";
            // A missing or false success flag both go to the warning branch. A non-Boolean value
            // would throw ClassCastException and end in the generic network-error dialog.
            Boolean success = (Boolean) resp.get("success");
            if (success != null && success) {
                //跳转H5支付
                openH5Pay(resp);
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoadingDialog();
            showMessage("网络请求错误", "WARNING");
        }
    }

    public void loadMemberInfo() {
        try {
            showLoadingDialog("正在加载...", true);
            Map<String, Object> resp = rightsApi.getTotalIncome();
            hideLoadingDialog();
            String msg = resp.get("msg") + "";
            Boolean success = (Boolean) resp.get("success");
            // The member map is read before success is checked, but it is used only when success
            // is true and the map is present; otherwise nothing on screen changes.
            Map<String, Object> member = (Map<String, Object>) resp.get("member");
            if (success != null && success) {
                if (member != null) {
                    bindMemberInfo(member);
                }
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoadingDialog();
            showMessage("加载失败，请检查网络后重试", "WARNING");
        }
    }

    public void initViews() {
        titleView.setText("会员权益");
        typeGroup.setOnCheckedChangeListener(this);
        phoneInput.addTextChangedListener(this);
    }

    void showLoadingDialog(String msg, Boolean cancel) {
        DialogUtils.showDialog(this, msg, R.drawable.loading_spinner, cancel);
    }

    void hideLoadingDialog() {
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int position) {
        // Maps each radio button id to the type code sent with the recharge. An unknown id keeps
        // the previous choice, which starts as tel before any tap.
        switch (position) {
            case R.id.radio_oil_card_recharge:
                rightsType = "gas";
                break;
            case R.id.radio_other_interests:
                rightsType = "equity";
                break;
            case R.id.radio_prepaid_refill:
                rightsType = "tel";
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so the labels refresh when this screen comes
        // back into view, for example after the payment page closes.
        loadMemberInfo();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the clear icon only while the box has text; typing one digit shows it and deleting
        // that digit hides it.
        if (phoneInput.getText().toString().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    void showMessage(String msg, String type) {
        DialogUtils.showStatusDialog(MemberRightsActivity.this, msg, type);
    }

    public void openH5Pay(Map<String, Object> data) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.TITLE, data.get("h5Title") + "");
        bundle.putString(Constants.LINK_URL, data.get("h5Url") + "");
        JumpUtil.overlay(this, H5PayActivity_.class, bundle);
    }

    @SuppressLint("SetTextI18n")
    public void bindMemberInfo(Map<String, Object> data) {
        String memberPhone = data.get("memberPhone") + "";
        // Prefills only an empty box, so a number the user typed survives the reload that runs on
        // every resume. The cursor is then moved to the end of the inserted text.
        if (phoneInput.getText().toString().length() <= 0) {
            phoneInput.setText(memberPhone);
            phoneInput.setSelection(phoneInput.getText().toString().length());
        }
        memberAccountView.setText("会员账号:    " + memberPhone);
        serviceValidView.setText("服务有效期:    " + data.get("startTimeStr") + " 至 " + data.get("endTimeStr"));
    }
}
