/*
 * Collects a company's base details (name, address, account, bank and two people's names and ID
 * cards) for certification. A draft is kept in CompanyPreferences_, stamped with
 * Constants.USER_UUID, and is written back into the fields only when that stamp matches. On the
 * first onStart, loadData fetches user info. fillFromResult then copies photo fields into
 * companyApply and fills the text fields: it fills only the blank-in-draft fields when the draft
 * belongs to the current user, and all fields otherwise. Submitting checks that no field is empty,
 * saves the draft, copies the fields into companyApply and passes it to CompanyPhotoInfoActivity_.
 * CompanyBaseInfoActivity_ assigns the views, preferences and api.
 */
package xyh.net.index.mine.company;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import api2.HttpApiClient;
import app.dialog.DialogUtils;
import xyh.net.utils.Constants;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.company.bean.CompanyApply;
import xyh.net.index.mine.company.bean.CompanyPreferences_;

public class CompanyBaseInfoActivity extends BaseActivity {
/**
 * Set to TRUE in the constructor and cleared by the first onStart, so loadData runs once per
 * instance.
 */
private Boolean loadOnStart;

    View rootView;
    View backButton;
    TextView titleView;
    LinearLayout headerLayout;
    private TextView saveButton;

    EditText nameEdit;
    EditText addressEdit;
    EditText publicAccountEdit;
    EditText publicAccountNumberEdit;
    EditText bankAddressEdit;
    EditText frNameEdit;
    EditText frIdCardEdit;
    EditText fzrNameEdit;
    EditText fzrIdCardEdit;

    Button submitButton;

    CompanyPreferences_ preferences;

    CompanyApply companyApply;

    HttpApiClient api;

    public CompanyBaseInfoActivity(){
        this.loadOnStart = Boolean.TRUE;
    }
    public void onBackClick() {
        this.finish();
    }

    /**
     * Overwrites all nine fields. Each key must be present with a non-null value, otherwise
     * toString throws NullPointerException.
     */
    private void fillFromMap(Map<String, Object> result) {
        nameEdit.setText(result.get("name").toString());
        addressEdit.setText(result.get("address").toString());
        publicAccountEdit.setText(result.get("publicAccount").toString());
        publicAccountNumberEdit.setText(result.get("publicAccountNumber").toString());
        bankAddressEdit.setText(result.get("bankAddress").toString());
        frNameEdit.setText(result.get("frName").toString());
        frIdCardEdit.setText(result.get("frIdCard").toString());
        fzrNameEdit.setText(result.get("fzrName").toString());
        fzrIdCardEdit.setText(result.get("fzrIdCard").toString());
    }

    /**
     * Each test reads the saved draft, not the EditText. A field takes the server value only where
     * the draft stored an empty string for it. Example: if the draft has name "" and address "A",
     * name comes from result and address keeps the draft text.
     */
    private void fillEmptyFields(Map<String, Object> result) {
        if("".equals(preferences.name().get()))
            nameEdit.setText(result.get("name").toString());

        if("".equals(preferences.address().get()))
            addressEdit.setText(result.get("address").toString());

        if("".equals(preferences.publicAccount().get()))
            publicAccountEdit.setText(result.get("publicAccount").toString());
        if("".equals(preferences.publicAccountNumber().get()))
            publicAccountNumberEdit.setText(result.get("publicAccountNumber").toString());

        if("".equals(preferences.bankAddress().get()))
            bankAddressEdit.setText(result.get("bankAddress").toString());
        if("".equals(preferences.frName().get()))
            frNameEdit.setText(result.get("frName").toString());

        if("".equals(preferences.frIdCard().get()))
            frIdCardEdit.setText(result.get("frIdCard").toString());
        if("".equals(preferences.fzrName().get()))
            fzrNameEdit.setText(result.get("fzrName").toString());

        if("".equals(preferences.fzrIdCard().get()))
            fzrIdCardEdit.setText(result.get("fzrIdCard").toString());
    }

    /**
     * Fields are checked top to bottom and the method returns at the first empty one, so only one
     * warning appears per call. Text made of spaces counts as filled.
     */
    private Boolean validateInputs() {
        if (nameEdit.getText().toString().equals("")) {
            showMessage("请填写公司名称", "WARNING");
            return Boolean.FALSE;
        }
        if (addressEdit.getText().toString().equals("")) {
            showMessage("请填写公司地址", "WARNING");
            return Boolean.FALSE;
        }
        if (publicAccountEdit.getText().toString().equals("")) {
            showMessage("请填写公司对公账户", "WARNING");
            return Boolean.FALSE;
        }
        if (publicAccountNumberEdit.getText().toString().equals("")) {
            showMessage("请填写公司对公账号", "WARNING");
            return Boolean.FALSE;
        }
        if (bankAddressEdit.getText().toString().equals("")) {
            showMessage("请填写开户银行名称", "WARNING");
            return Boolean.FALSE;
        }
        if (frNameEdit.getText().toString().equals("")) {
            showMessage("请填写法人姓名", "WARNING");
            return Boolean.FALSE;
        }
        if (frIdCardEdit.getText().toString().equals("")) {
            showMessage("请填写法人身份证号", "WARNING");
            return Boolean.FALSE;
        }
        if (fzrNameEdit.getText().toString().equals("")) {
            showMessage("请填写负责人姓名", "WARNING");
            return Boolean.FALSE;
        }
        if (fzrIdCardEdit.getText().toString().equals("")) {
            showMessage("请填写负责人身份证id", "WARNING");
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
    /**
     * If "success" is missing, unboxing the null throws NullPointerException. That exception, and
     * any failure from getUserInfo, is caught and only printed, so the form simply stays as it is.
     */
    public void loadData() {
        try {
            Map<String, Object> result = api.getUserInfo();
            if ((Boolean) result.get("success")) {
                fillFromResult(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    void showMessage(final String message, final String type) {
        DialogUtils.showStatusDialog(this,message, type);
    }

    /**
     * Saves the draft without running validateInputs, so incomplete forms can be stored.
     */
    public void onSaveClick() {
        saveToPreferences();
        showMessage("保存成功", "SUCCESS");
    }

    /**
     * companyApply must already exist, which initTitleAndData guarantees. The photo fields that
     * fillFromResult set on it are carried along with the typed fields into the extra.
     */
    public void btn_submit() {
        if (validateInputs()) {
            saveToPreferences();
            companyApply.setName(nameEdit.getText().toString());
            companyApply.setAddress(addressEdit.getText().toString());
            companyApply.setPublicAccount(publicAccountEdit.getText().toString());
            companyApply.setPublicAccountNumber(publicAccountNumberEdit.getText().toString());
            companyApply.setBankAddress(bankAddressEdit.getText().toString());
            companyApply.setFrName(frNameEdit.getText().toString());
            companyApply.setFrIdCard(frIdCardEdit.getText().toString());
            companyApply.setFzrName(fzrNameEdit.getText().toString());
            companyApply.setFzrIdCard(fzrIdCardEdit.getText().toString());
            Intent intent = new Intent(this, CompanyPhotoInfoActivity_.class);
            intent.putExtra("companyApply", companyApply);
            startActivity(intent);
        }
    }

    /**
     * companyApply is created here. fillFromResult and btn_submit dereference it, so this must run
     * before either of them.
     */
    public void initTitleAndData() {
        titleView.setText("公司认证");
        addSaveButton();
        companyApply = new CompanyApply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches the user info on the first start only, so returning to the screen keeps what was
     * typed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(loadOnStart) {
            loadOnStart = Boolean.FALSE;
            loadData();
        }
    }

    /**
     * Stamps the draft with the current Constants.USER_UUID, which restoreFromPreferences and
     * fillFromResult compare against to decide whether the draft belongs to this user.
     */
    public void saveToPreferences() {
        preferences.edit()
                .uuid().put(Constants.USER_UUID)
                .name().put(nameEdit.getText().toString())
                .address().put(addressEdit.getText().toString())
                .publicAccount().put(publicAccountEdit.getText().toString())
                .publicAccountNumber().put(publicAccountNumberEdit.getText().toString())
                .bankAddress().put(bankAddressEdit.getText().toString())
                .frName().put(frNameEdit.getText().toString())
                .frIdCard().put(frIdCardEdit.getText().toString())
                .fzrName().put(fzrNameEdit.getText().toString())
                .fzrIdCard().put(fzrIdCardEdit.getText().toString())
                .apply();
    }

    /**
     * If the stamp differs, for example after another user saved a draft, the fields are left
     * untouched.
     */
    public void restoreFromPreferences() {
        if (preferences.uuid().get().equals(Constants.USER_UUID)) {
            nameEdit.setText(preferences.name().get());
            addressEdit.setText(preferences.address().get());
            publicAccountEdit.setText(preferences.publicAccount().get());
            publicAccountNumberEdit.setText(preferences.publicAccountNumber().get());
            bankAddressEdit.setText(preferences.bankAddress().get());
            frNameEdit.setText(preferences.frName().get());
            frIdCardEdit.setText(preferences.frIdCard().get());
            fzrNameEdit.setText(preferences.fzrName().get());
            fzrIdCardEdit.setText(preferences.fzrIdCard().get());
        }
    }

    /**
     * Expects the response to hold result, then companyApply. If either map is null or empty,
     * nothing changes. All six photo keys must be non-null, or toString throws before any text
     * field is filled.
     */
    public void fillFromResult(Map<String, Object> result) {
        Map<String, Object> userInfo = (Map<String, Object>) result.get("result");
        if(userInfo != null && !userInfo.isEmpty()) {
            Map<String,Object> application = (Map<String, Object>) userInfo.get("companyApply");
            if(application != null && !application.isEmpty()) {
                companyApply.setLicensePhoto(application.get("licensePhoto").toString());
                companyApply.setFrIdZm(application.get("frIdZm").toString());
                companyApply.setFrIdFm(application.get("frIdFm").toString());
                companyApply.setFzrIdZm(application.get("fzrIdZm").toString());
                companyApply.setFzrIdFm(application.get("fzrIdFm").toString());
                companyApply.setFzrHandIdCard(application.get("fzrHandIdCard").toString());
                // A current-user draft wins: only its blank fields are filled from the server.
                // Otherwise every field is overwritten.
                if(preferences.uuid().get().equals(Constants.USER_UUID))
                    fillEmptyFields(application);
                else
                    fillFromMap(application);
            }
        }
    }

    /**
     * No click listener is set on this view here. CompanyBaseInfoActivity_ binds onSaveClick to
     * headerLayout, which contains it.
     */
    public void addSaveButton() {
        saveButton=new TextView(this);
        saveButton.setText("保存");
        saveButton.setTextColor(getResources().getColor(R.color.alviolet));
        saveButton.getPaint().setFakeBoldText(true);
        saveButton.setTextSize(17F);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        // The 14dp right margin is converted to pixels. For example, at density 2.0 it gives 28.0,
        // which the cast truncates to 28.
        lp1.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()), 0);
        lp1.gravity=Gravity.RIGHT;
        saveButton.setLayoutParams(lp1);
        this.headerLayout.addView(saveButton);
    }
}
