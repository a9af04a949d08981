package xyh.net.index.mine.certification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mylhyl.circledialog.CircleDialog;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;
import org.androidannotations.rest.spring.annotations.RestService;

import api2.ApiEndpoints;
import app.dialog.DialogUtils;
import app.driver.api.UploadApi;
import image.ImageFileHelper;
import picker.AddressPicker;
import xyh.net.R;
import xyh.net.base.BaseActivity;

/**
 * 公司认证：填写公司名称、简称、所在地区和详细地址，上传营业执照、道路运输许可证和公司logo后提交审核
 */
@EActivity(R.layout.activity_company_auth)
public class CompanyAuthActivity extends BaseActivity {

    @ViewById(R.id.tv_toolbar_title)
    TextView titleText;
    @ViewById(R.id.et_company_name)
    EditText companyNameEdit;
    @ViewById(R.id.et_company_abbreviation)
    EditText abbreviationEdit;
    @ViewById(R.id.et_company_detail_address)
    EditText addressEdit;
    @ViewById(R.id.ll_discern_info)
    LinearLayout uploadPanel;
    @ViewById(R.id.iv_company_logo)
    ImageView logoImage;
    @ViewById(R.id.iv_company_licence)
    ImageView licenseImage;
    @ViewById(R.id.iv_company_permit)
    ImageView roadPermitImage;
    @ViewById(R.id.tv_company_type)
    TextView titleHint;
    @ViewById(R.id.btn_submit_audit)
    Button submitButton;
    @ViewById(R.id.et_company_address)
    TextView areaText;
    @ViewById(R.id.passenger_province_adcode)
    TextView provinceCodeText;
    @ViewById(R.id.passenger_city_adcode)
    TextView cityCodeText;
    @ViewById(R.id.passenger_area_adcode)
    TextView districtCodeText;
    @ViewById(R.id.ll_self_support)
    LinearLayout ownRoadPanel;
    @ViewById(R.id.rb_company_self_support)
    RadioButton ownRoadRadio;
    @ViewById(R.id.ll_company_anchored)
    LinearLayout otherRoadPanel;
    @ViewById(R.id.rb_company_anchored)
    RadioButton otherRoadRadio;
    @ViewById(R.id.company_type_text)
    TextView roadHintText;
    @ViewById(R.id.tv_company_licence_des)
    TextView secondaryHintText;
    @ViewById(R.id.tv_licence_again)
    TextView roadPermitDeleteText;
    @ViewById(R.id.tv_company_permit_des)
    TextView uploadHintText;
    @ViewById(R.id.tv_permit_again)
    TextView licenseDeleteText;
    @ViewById(R.id.iv_delete_logo)
    ImageView logoDeleteImage;
    @ViewsById({R.id.iv_company_licence, R.id.iv_company_permit, R.id.iv_company_logo})
    List<ImageView> imageViews;

    @Bean
    ImageFileHelper imageFileHelper;
    @Bean
    AddressPicker areaPicker;
    @RestService
    UploadApi photoHelper;
    @RestService
    ApiEndpoints companyApi;

    private static final int REQUEST_GALLERY = 2;

    //经营类型 1 自营（需要道路运输许可证） 2 挂靠
    private String businessType = "1";
    private String companyCode = "";
    //正在选择图片的控件
    private ImageView currentImage;
    //显示用的图片地址和提交用的oss地址
    private String licenseUrl = "";
    private String licenseOss = "";
    private String permitUrl = "";
    private String permitOss = "";
    private String logoUrl = "";
    private String logoOss = "";

    @AfterViews
    void initView() {
        titleText.setText("公司认证");
        selectOwnPermitType();
        refreshImages();
        updateSubmitButton(null, companyNameEdit);
        loadCompanyInfo();
    }

    @Click(R.id.iv_toolbar_left_back)
    void finishActivity() {
        finish();
    }

    @Click({R.id.iv_company_licence, R.id.iv_company_permit, R.id.iv_company_logo})
    void setCurrentImage(ImageView view) {
        currentImage = view;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Click({R.id.btn_submit_audit, R.id.et_company_address, R.id.tv_licence_again, R.id.tv_permit_again, R.id.iv_delete_logo})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_audit:
                if (TextUtils.isEmpty(companyNameEdit.getText().toString().trim())) {
                    showToast("请输入公司名称", "WARNING");
                } else if (TextUtils.isEmpty(provinceCodeText.getText().toString())) {
                    showToast("请选择所在地区", "WARNING");
                } else if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
                    showToast("请输入详细地址", "WARNING");
                } else if (TextUtils.isEmpty(licenseOss)) {
                    showToast("请上传营业执照", "WARNING");
                } else if ("1".equals(businessType) && TextUtils.isEmpty(permitOss)) {
                    showToast("请上传道路运输许可证", "WARNING");
                } else {
                    submitCompany();
                }
                break;
            case R.id.et_company_address:
                hiddenIput(view);
                areaPicker.setListener(new AddressPicker.OnAddressSelectListener() {
                    @Override
                    public void onAddressSelected(View tv_location, String s) {
                        areaText.setText(s);
                        if (TextUtils.isEmpty(provinceCodeText.getText().toString())
                                || TextUtils.isEmpty(cityCodeText.getText().toString())
                                || TextUtils.isEmpty(districtCodeText.getText().toString())) {
                            showToast("请选择有效的地区", "WARNING");
                            clearAreaFields();
                        }
                    }
                });
                areaPicker.createAddressPicker(this, "请选择所在地区", provinceCodeText, cityCodeText, districtCodeText, areaText).show();
                break;
            case R.id.tv_licence_again:
                licenseUrl = "";
                licenseOss = "";
                refreshImages();
                setCurrentImage(licenseImage);
                break;
            case R.id.tv_permit_again:
                permitUrl = "";
                permitOss = "";
                refreshImages();
                setCurrentImage(roadPermitImage);
                break;
            case R.id.iv_delete_logo:
                logoUrl = "";
                logoOss = "";
                refreshImages();
                break;
            default:
                break;
        }
    }

    @Click({R.id.rb_company_anchored, R.id.ll_company_anchored})
    void selectOtherPermitType() {
        businessType = "2";
        otherRoadRadio.setChecked(true);
        ownRoadRadio.setChecked(false);
        updateRoadPermitHint();
    }

    @Click({R.id.rb_company_self_support, R.id.ll_self_support})
    void selectOwnPermitType() {
        businessType = "1";
        ownRoadRadio.setChecked(true);
        otherRoadRadio.setChecked(false);
        updateRoadPermitHint();
    }

    @AfterTextChange({R.id.et_company_name, R.id.et_company_address, R.id.et_company_abbreviation, R.id.et_company_detail_address})
    void updateSubmitButton(Editable text, TextView view) {
        boolean filled = !TextUtils.isEmpty(companyNameEdit.getText().toString().trim())
                && !TextUtils.isEmpty(areaText.getText().toString().trim())
                && !TextUtils.isEmpty(addressEdit.getText().toString().trim());
        submitButton.setEnabled(filled);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GALLERY || resultCode != RESULT_OK || data == null || data.getData() == null || currentImage == null) {
            return;
        }
        final String path = imageFileHelper.getPathFromUri(data.getData());
        if (TextUtils.isEmpty(path)) {
            showToast("获取图片失败", "WARNING");
            return;
        }
        final ImageView target = currentImage;
        showLoading("上传中...", false);
        //上传图片，结果交给 setUploadedImage
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = imageFileHelper.decodeBitmap(path, 1280, 1280);
                    String imageBase64 = imageFileHelper.encodeBitmap(bitmap);
                    bitmap.recycle();
                    Map<String, Object> result = photoHelper.upload(imageBase64);
                    hideLoading();
                    Boolean success = (Boolean) result.get("success");
                    if (success != null && success) {
                        currentImage = target;
                        setUploadedImage("" + result.get("imgUrl"), "" + result.get("ossUrl"));
                    } else {
                        showToast("" + result.get("msg"), "WARNING");
                    }
                } catch (Exception e) {
                    hideLoading();
                    showToast("上传图片过大或网络连接错误", "WARNING");
                }
            }
        }).start();
    }

    //记下上传后的地址，营业执照上传后自动识别公司信息
    @UiThread
    public void setUploadedImage(String url, String fileId) {
        if (currentImage == licenseImage) {
            licenseUrl = url;
            licenseOss = fileId;
            recognizeLicense();
        } else if (currentImage == roadPermitImage) {
            permitUrl = url;
            permitOss = fileId;
        } else if (currentImage == logoImage) {
            logoUrl = url;
            logoOss = fileId;
        }
        refreshImages();
    }

    @UiThread
    public void refreshImages() {
        showImage(licenseImage, licenseUrl);
        showImage(roadPermitImage, permitUrl);
        showImage(logoImage, logoUrl);
        roadPermitDeleteText.setVisibility(TextUtils.isEmpty(licenseUrl) ? View.GONE : View.VISIBLE);
        secondaryHintText.setVisibility(TextUtils.isEmpty(licenseUrl) ? View.VISIBLE : View.GONE);
        licenseDeleteText.setVisibility(TextUtils.isEmpty(permitUrl) ? View.GONE : View.VISIBLE);
        logoDeleteImage.setVisibility(TextUtils.isEmpty(logoUrl) ? View.GONE : View.VISIBLE);
    }

    private void showImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
        } else {
            Glide.with(this).load(url).into(view);
        }
    }

    //自营需要上传道路运输许可证，挂靠不需要
    @UiThread
    public void updateRoadPermitHint() {
        if ("1".equals(businessType)) {
            roadHintText.setText("自营：需上传道路运输许可证");
            uploadHintText.setText("请上传道路运输许可证");
            roadPermitImage.setVisibility(View.VISIBLE);
        } else {
            roadHintText.setText("挂靠：无需上传道路运输许可证");
            uploadHintText.setText("挂靠公司无需上传");
            roadPermitImage.setVisibility(View.GONE);
        }
    }

    //识别营业执照
    @Background
    public void recognizeLicense() {
        try {
            showLoading("正在识别营业执照...", false);
            Map<String, Object> result = companyApi.saveEntry(licenseOss, "1");
            hideLoading();
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                fillCompanyInfo(result);
            } else {
                showToast("" + result.get("msg"), "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("营业执照识别失败，请手动填写", "WARNING");
        }
    }

    @UiThread
    @SuppressLint("SetTextI18n")
    void fillCompanyInfo(Map<String, Object> info) {
        if (info.get("companyName") != null) {
            companyNameEdit.setText("" + info.get("companyName"));
        }
        if (info.get("address") != null) {
            addressEdit.setText("" + info.get("address"));
        }
        if (info.get("companyCode") != null) {
            companyCode = "" + info.get("companyCode");
        }
    }

    //加载已提交过的认证资料，用于重新填写
    @Background
    public void loadCompanyInfo() {
        try {
            Map<String, Object> response = companyApi.getRecords();
            Boolean success = (Boolean) response.get("success");
            if (success != null && success) {
                Map<String, Object> result = (Map<String, Object>) response.get("result");
                if (result != null && result.get("companyApply") != null) {
                    fillApplyInfo((Map<String, Object>) result.get("companyApply"));
                }
            }
        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
        }
    }

    @UiThread
    @SuppressLint("SetTextI18n")
    public void fillApplyInfo(Map<String, Object> info) {
        companyNameEdit.setText(text(info.get("companyName")));
        abbreviationEdit.setText(text(info.get("companyAbbreviation")));
        addressEdit.setText(text(info.get("address")));
        if (info.get("provinceCode") != null) {
            provinceCodeText.setText(text(info.get("provinceCode")));
            cityCodeText.setText(text(info.get("cityCode")));
            districtCodeText.setText(text(info.get("areaCode")));
            areaText.setText(text(info.get("provinceName")) + " " + text(info.get("cityName")) + " " + text(info.get("areaName")));
        }
        companyCode = text(info.get("companyCode"));
        licenseUrl = text(info.get("licenseUrl"));
        licenseOss = text(info.get("licenseUrlOss"));
        permitUrl = text(info.get("roadPermitUrl"));
        permitOss = text(info.get("roadPermitUrlOss"));
        logoUrl = text(info.get("companyLogo"));
        logoOss = logoUrl;
        if ("2".equals(text(info.get("businessType")))) {
            selectOtherPermitType();
        } else {
            selectOwnPermitType();
        }
        refreshImages();
    }

    private static String text(Object value) {
        return value == null ? "" : "" + value;
    }

    @UiThread
    public void clearAreaFields() {
        areaText.setText("");
        provinceCodeText.setText("");
        cityCodeText.setText("");
        districtCodeText.setText("");
    }

    //提交公司认证
    @Background
    void submitCompany() {
        try {
            showLoading("正在提交...", false);
            Map<String, Object> result = companyApi.getOrderDetailExtended(
                    companyNameEdit.getText().toString().trim(),
                    addressEdit.getText().toString().trim(),
                    businessType,
                    licenseOss,
                    "1".equals(businessType) ? permitOss : "",
                    provinceCodeText.getText().toString(),
                    cityCodeText.getText().toString(),
                    districtCodeText.getText().toString(),
                    companyCode,
                    abbreviationEdit.getText().toString().trim(),
                    logoOss);
            hideLoading();
            Boolean success = (Boolean) result.get("success");
            if (success != null && success) {
                showSubmitConfirmDialog("" + result.get("msg"));
            } else {
                showToast("" + result.get("msg"), "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    //提交成功，确认后返回
    @UiThread
    void showSubmitConfirmDialog(String successMessage) {
        new CircleDialog.Builder(this)
                .setWidth(0.8f)
                .setTitle("提交成功")
                .setText(successMessage)
                .setCanceledOnTouchOutside(false)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .show();
    }

    //选择地区前收起软键盘
    @UiThread
    public void hiddenIput(View a) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(a.getWindowToken(), 0);
        }
    }

    @UiThread
    void showLoading(String message, Boolean cancelable) {
        DialogUtils.showDialog(this, message, R.drawable.ic_reload, cancelable);
    }

    @UiThread
    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    @UiThread
    void showToast(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }
}
