/*
 * Collects a vehicle-manager verification form: name, ID number, region, address, bank card,
 * fleet, and four photo slots. Tapping a slot opens the camera or the gallery, and
 * onActivityResult gets the image back. It queues the slot in uploadTargets and starts
 * uploadPhoto, which sends the image as Base64 and stores the returned URL on driverApply. Form
 * text is cached in shared preferences under the current user uuid, and each start fetches any
 * existing application from the server to fill the form. confirmSubmit copies the views into
 * driverApply, validates, asks for confirmation, then submitApply sends everything. The uploads,
 * the fetch and the submit share one serial background queue, so they never overlap.
 */
package xyh.net.index.mine.myself;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.rest.spring.annotations.RestService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.dialog.DialogUtils;
import image.ImageFileHelper;
import com.bigkoo.pickerview.OptionsPickerView;
import app.driver.api.UploadApi;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.dou361.dialogui.listener.DialogUIItemListener;
import picker.AddressPicker;
import xyh.net.utils.Constants;
import api2.ApiEndpoints;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.myself.bean.DriverApply;
import xyh.net.index.mine.myself.bean.DriverPreferences_;
import xyh.net.index.mine.myself.company.CompanyListActivity_;
import com.bm.library.Info;
import com.bm.library.PhotoView;

/**
 * AndroidAnnotations binds the layout, and its generated subclass injects the view, bean,
 * preference and REST fields below; they can only be used once injection has run.
 */
@EActivity(R.layout.my_self_layout)
public class MyselfActivity extends BaseActivity implements AddressPicker.OnAddressSelectListener {

    @ViewById(R.id.global_top_center_text)
    TextView titleText;

    @ViewById(R.id.global_top_line)
    View topLine;

    @ViewById(R.id.global_top_layout)
    LinearLayout topBar;

    /**
     * Label that addSaveButton creates at view setup and appends to the top bar.
     */
    private TextView tvSave;

    /**
     * Holds the values submitApply sends. Photo URLs are written per slot by setUploadedUrl and
     * handleApplyResult, and form text by confirmSubmit. initView replaces the injected instance
     * with a new one.
     */
    @Bean
    DriverApply driverApply;

    /**
     * Local cache of the form. Its uuid entry is compared with Constants.USER_UUID to decide
     * whether the cached values belong to the current user.
     */
    @Pref
    DriverPreferences_ preferences;

    /**
     * Used for getOverview when loading and for submitApplication when sending.
     */
    @RestService
    ApiEndpoints apiService;
    // 姓名
    @ViewById
    EditText nameEdittext;
    // 身份证
    @ViewById
    EditText idCardEdittext;
    // 所在地区
    @ViewById
    EditText areaEdittext;
    // 详细地址
    @ViewById
    EditText homeAddressEdittext;
    // 银行卡-持卡人
    @ViewById
    EditText bankCardNameEdittext;
    // 银行卡号
    @ViewById
    EditText bankCardNumberEdittext;
    // 开户银行
    @ViewById
    EditText bankAddressEdittext;
    // 所属车队
    @ViewById
    EditText companyNameEdittext;
    // 所属车队 uuid
    @ViewById
    EditText companyUuidEdittext;

    /**
     * Panel holding the enlarged photo; the fade animations run on it.
     */
    @ViewById(R.id.preview_panel)
    View previewPanel;

    /**
     * Its visibility decides whether Back closes the preview or leaves the screen.
     */
    @ViewById(R.id.overlayout)
    View previewOverlay;

    @ViewById
    LinearLayout photoLayout;

    @ViewById
    ImageView photo0;

    /**
     * Set before the camera launches so the capture is written to this file, or set from the
     * gallery result; the result handler decodes it from here.
     */
    private String currentPhotoPath;

    @ViewById
    PhotoView preview_image;

    /**
     * Size and position of the tapped thumbnail, taken when the preview opens, so the close
     * animation can shrink the image back to the same spot.
     */
    private Info photoTransition;
    /**
     * Slot the user last tapped; every per-slot helper switches on its id. It is null until the
     * first photo tap or showPhotoPreview.
     */
    private ImageView currentImageView;
    /**
     * Set only by showPhotoPreview; recyclePhotoBitmap frees it and resets it to null.
     */
    private Bitmap currentBitmap;
    /**
     * onActivityResult adds each slot here just before queuing its upload, and each uploadPhoto
     * run removes one. Uploads run one at a time in call order, so each run gets the slot that was
     * current when it was queued, even if the user has tapped another slot since. The queue is
     * concurrent because the UI thread adds and the background thread polls.
     */
    private final Queue<ImageView> uploadTargets = new ConcurrentLinkedQueue<>();

    // 相机用的临时数据
    @Bean
    ImageFileHelper imageFileHelper;
    /**
     * Screen size, read in onCreate; it bounds the decoded bitmap before upload.
     */
    private int screenWidth;
    private int screenHeight;

    @ViewById
    Button saveInfoButton;


    /**
     * Order matters: index 0 to 3 must match photo0 to photo3, because loadPhotoImages picks slots
     * by index.
     */
    @ViewsById({R.id.photo0, R.id.photo1, R.id.photo2, R.id.photo3})
    List<ImageView> imageViewList;

    @RestService
    UploadApi uploadService;



    /**
     *  照片
     */
    private String idCardZmPath;
    private String idCardFmPath;
    private String handIdCardPath;
    private String driverLicensePath;


    /**
     * Fade-in and fade-out for the preview panel. onCreate sets both to 300 ms and adds a listener
     * that hides the panel after the fade-out.
     */
    AlphaAnimation showAnimation = new AlphaAnimation(0, 1);
    AlphaAnimation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
    /**
     * Builds the region picker. It writes the three code views and the area text itself.
     */
    @Bean
    AddressPicker addressPicker;

    /**
     * The region code views hold codes as text; an empty string means nothing was chosen, which
     * validateForm and onAddressSelected check.
     */
    @ViewById
    TextView provinceCode;

    @ViewById
    TextView cityCode;

    @ViewById
    TextView areaCode;

    @ViewById
    View addressPickerView;


    /**
     * Stays true until loadApplyInfo gets a successful response, so onStart fetches again on every
     * start until then. It is written from the background thread.
     */
    private Boolean needLoad = true;


    // 重置图片缩放、位移状态
    // and shows the picture that the tapped slot holds large (查看大图)
    private void resetPhotoView() {
        // Clears any zoom and offset left over from the last preview before the new image is
        // shown.
        preview_image.reset();
        preview_image.reset();

        Boolean useDebugMode = Constants.DEBUG;
        String previewImage = getCurrentUploadedPath();
        // The preview reuses the thumbnail's drawable, so the image shown is the small decoded
        // copy, not a fresh load.
        preview_image.setImageDrawable(currentImageView.getDrawable());
        preview_image.setVisibility(View.VISIBLE);
        // The thumbnail's bounds are captured first so animaFrom can grow the image out of it and
        // hidePhotoPreview can shrink it back.
        photoTransition = PhotoView.getImageViewInfo(currentImageView);
        previewPanel.setVisibility(View.VISIBLE);
        previewOverlay.setVisibility(View.VISIBLE);
        preview_image.animaFrom(photoTransition);
    }


    /**
     * Bottom sheet with camera at position 0 and gallery at position 1. These launch request codes
     * 1 and 2, which onActivityResult routes on.
     */
    private void showSourceDialog() {
        List<TieBean> pickItems = new ArrayList<>();
        pickItems.add(new TieBean("拍照", 0));
        pickItems.add(new TieBean("相册", 1));

        DialogUIUtils.showSheet(this, pickItems, "取消",
                Gravity.BOTTOM, true, true, new DialogUIItemListener(){
                    @Override
                    public void onItemClick(CharSequence title, int position) {
                        switch (position) {
                            case 0:// 拍照
                                int permission = ContextCompat.checkSelfPermission(MyselfActivity.this, Manifest.permission.CAMERA);
                                // Without camera permission it only asks for it and returns;
                                // nothing is launched on this tap.
                                if (permission != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(
                                            MyselfActivity.this,
                                            new String[]{Manifest.permission.CAMERA}, 1);
                                    return;
                                }

                                // The capture goes to a file on external storage, so a storage
                                // state other than mounted stops it here with a warning.
                                String state = Environment.getExternalStorageState();
                                // SD卡是否可用
                                if (state.equals(Environment.MEDIA_MOUNTED)) {
                                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                    // The path is created before launch and kept in
                                    // currentPhotoPath, because the camera writes the full image
                                    // to EXTRA_OUTPUT and returns no data. The FileProvider
                                    // authority, package name plus ".fileprovider", must match the
                                    // provider declared in the manifest.
                                    currentPhotoPath = imageFileHelper.createImagePath();
                                    File imageFile = new File(currentPhotoPath);
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(MyselfActivity.this, getPackageName() + ".fileprovider", imageFile));

                                    startActivityForResult(cameraIntent, 1);
                                } else {
                                    showToast("请检查手机是否有足够的存储空间", "WARNING");
                                }
                                break;
                            case 1:// 相册
                                // The gallery returns a content URI; onActivityResult turns it
                                // into a file path.
                                Intent intent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, 2);
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
    }


    /**
     * 显示照片操作
     */
    private void showPhotoActionDialog() {
        List<TieBean> pickItems = new ArrayList<>();
        pickItems.add(new TieBean("查看大图", 0));
        pickItems.add(new TieBean("重新选择照片", 1));

        DialogUIUtils.showSheet(this, pickItems, "取消",
                Gravity.BOTTOM, true, true, new DialogUIItemListener(){
                    @Override
                    public void onItemClick(CharSequence title, int position) {
                        switch (position) {
                            case 0:
                                resetPhotoView();
                                break;
                            case 1:
                                showSourceDialog();
                                break;
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
    }


    /**
     * Maps the current slot's id to one of the four path fields; an id outside photo0 to photo3 is
     * ignored.
     */
    private void savePhotoPath(String path) {
        int imageViewId = currentImageView.getId();
        switch (imageViewId) {
            case R.id.photo0:
                idCardZmPath = path;
                break;
            case R.id.photo1:
                idCardFmPath = path;
                break;
            case R.id.photo2:
                handIdCardPath = path;
                break;
            case R.id.photo3:
                driverLicensePath = path;
                break;
        }
    }



    /**
     * Overwrites the form with server values. The first five keys are read without a null check,
     * so the map must contain them. Later keys are optional and leave their field unchanged when
     * absent. Region values are concatenated with "" so a non-string value such as the number
     * 110000 is shown as "110000".
     */
    private void fillForm(Map<String, Object> data) {
        nameEdittext.setText(data.get("name").toString());
        idCardEdittext.setText(data.get("idCard").toString());
        homeAddressEdittext.setText(data.get("homeAddress").toString());
        bankCardNameEdittext.setText(data.get("bankCardName").toString());
        bankCardNumberEdittext.setText(data.get("bankCardNumber").toString());
        if (data.get("bankAddress") != null) {
            bankAddressEdittext.setText(data.get("bankAddress").toString());
        }

        if (data.get("companyName") != null) {
            companyNameEdittext.setText(data.get("companyName").toString());
        }

        if (data.get("companyUuid") != null) {
            companyUuidEdittext.setText(data.get("companyUuid").toString());
        }

        if (data.get("provinceCode") != null) {
            provinceCode.setText(data.get("provinceCode") + "");
        }

        if (data.get("cityCode") != null) {
            cityCode.setText(data.get("cityCode") + "");
        }

        if (data.get("areaCode") != null) {
            areaCode.setText(data.get("areaCode") + "");
        }

        if (data.get("provinceCityArea") != null) {
            areaEdittext.setText(data.get("provinceCityArea") + "");
        }
    }

    /**
     * Fills a field from the server only when its cached preference is the empty string, so values
     * the user already cached win. For example, a cached name "A" keeps the server name out, while
     * an empty cached bank address with a server value present takes the server value.
     */
    private void fillEmptyForm(Map<String, Object> data) {
        // 只有为空时才设置值
        if ("".equals(preferences.name().get())) {
            nameEdittext.setText(data.get("name").toString());
        }

        if ("".equals(preferences.idCard().get())) {
            idCardEdittext.setText(data.get("idCard").toString());
        }

        if ("".equals(preferences.homeAddress().get())) {
            homeAddressEdittext.setText(data.get("homeAddress").toString());
        }

        if ("".equals(preferences.bankCardName().get())) {
            bankCardNameEdittext.setText(data.get("bankCardName").toString());
        }

        if ("".equals(preferences.bankCardNumber().get())) {
            bankCardNumberEdittext.setText(data.get("bankCardNumber").toString());
        }

        if ("".equals(preferences.bankAddress().get())
                && data.get("bankAddress") != null) {
            bankAddressEdittext.setText(data.get("bankAddress").toString());
        }

        if ("".equals(preferences.companyName().get())
                && data.get("companyName") != null) {
            companyNameEdittext.setText(data.get("companyName").toString());
        }

        if ("".equals(preferences.companyUuid().get())
                && data.get("companyUuid") != null) {
            companyUuidEdittext.setText(data.get("companyUuid").toString());
        }

        if ("".equals(preferences.provinceCode().get())
                && data.get("provinceCode") != null) {
            provinceCode.setText(data.get("provinceCode") + "");
        }

        if ("".equals(preferences.cityCode().get())
                && data.get("cityCode") != null) {
            cityCode.setText(data.get("cityCode") + "");
        }

        if ("".equals(preferences.areaCode().get())
                && data.get("areaCode") != null) {
            areaCode.setText(data.get("areaCode") + "");
        }

        if ("".equals(preferences.provinceCityArea().get())
                && data.get("provinceCityArea") != null) {
            areaEdittext.setText(data.get("provinceCityArea") + "");
        }
    }


    /**
     * Same slot-to-field mapping as savePhotoPath, but it writes the server URL into driverApply.
     * The slot is passed in instead of read from currentImageView so a background upload can
     * target the slot it was queued for.
     */
    private void setUploadedUrl(ImageView target, String url) {
        int imageViewId = target.getId();
        switch (imageViewId) {
            case R.id.photo0:
                driverApply.setIdCardZm(url);
                break;
            case R.id.photo1:
                driverApply.setIdCardFm(url);
                break;
            case R.id.photo2:
                driverApply.setHandIdCard(url);
                break;
            case R.id.photo3:
                driverApply.setDriverLicense(url);
                break;
        }
    }


    // 验证表单是否填写完整
    private Boolean validateForm() {

        if (nameEdittext.getText().toString().equals("")) {
            showToast("请填写您的真实姓名", "WARNING");
            return false;
        }


        if (idCardEdittext.getText().toString().equals("")) {
            showToast("请填写身份证号", "WARNING");
            return false;
        }

        if (areaEdittext.getText().toString().equals("")) {
            showToast("请选择所在地区", "WARNING");
            return false;
        }

        if (provinceCode.getText().toString().equals("")) {
            showToast("所在省份无效，请重新选择", "WARNING");
            return false;
        }

        if (cityCode.getText().toString().equals("")) {
            showToast("所在地区无效，请重新选择", "WARNING");
            return false;
        }

        if (homeAddressEdittext.getText().toString().equals("")) {
            showToast("请填详细地址", "WARNING");
            return false;
        }

        if (bankCardNameEdittext.getText().toString().equals("")) {
            showToast("请填写持卡人姓名", "WARNING");
            return false;
        }

        if (bankAddressEdittext.getText().toString().equals("")) {
            showToast("请填写开户银行名称", "WARNING");
            return false;
        }

        // Photos count only once their upload URL is on driverApply; a thumbnail that is shown but
        // has no uploaded URL still fails here.
        if (driverApply.getIdCardZm() == null || driverApply.getIdCardZm().equals("")) {
            showToast("请上传身份证正面照片", "WARNING");
            return false;
        }

        if (driverApply.getIdCardFm() == null || driverApply.getIdCardFm().equals("")) {
            showToast("请上传身份证反面照片", "WARNING");
            return false;
        }


        if (driverApply.getHandIdCard() == null || driverApply.getHandIdCard().equals("")) {
            showToast("请上传手持身份证照片", "WARNING");
            return false;
        }

        if (driverApply.getDriverLicense() == null || driverApply.getDriverLicense().equals("")) {
            showToast("请上传道路运输许可证照片", "WARNING");
            return false;
        }

        return true;
    }



    // 当前选中图片的本地路径
    private String getCurrentPhotoPath() {
        int imageViewId = currentImageView.getId();
        String path = "";
        switch (imageViewId) {
            case R.id.photo0:
                path = idCardZmPath;
                break;
            case R.id.photo1:
                path = idCardFmPath;
                break;
            case R.id.photo2:
                path = handIdCardPath;
                break;
            case R.id.photo3:
                path = driverLicensePath;
                break;
        }

        return path;
    }

    // 当前选中图片上传后的地址
    private String getCurrentUploadedPath() {
        int imageViewId = currentImageView.getId();
        String path = "";
        switch (imageViewId) {
            case R.id.photo0:
                path = driverApply.getIdCardZm();
                break;
            case R.id.photo1:
                path = driverApply.getIdCardFm();
                break;
            case R.id.photo2:
                path = driverApply.getHandIdCard();
                break;
            case R.id.photo3:
                path = driverApply.getDriverLicense();
                break;
        }

        return path;
    }


    /**
     * Shares the "uploader" serial queue, so it starts only after photo uploads queued earlier
     * have finished. The response must hold "msg" and a Boolean "success"; a missing key throws,
     * and the catch treats that like a network error. On success the screen closes.
     */
    @Background(serial = "uploader")
    public void submitApply() {
        try {
            showLoading("提交中...", false);
            Map<String, Object> response = apiService.submitApplication(
                    driverApply.getName(),
                    driverApply.getProvinceCode(),
                    driverApply.getCityCode(),
                    driverApply.getAreaCode(),
                    driverApply.getHomeAddress(),
                    driverApply.getIdCard(),
                    driverApply.getIdCardZm(),
                    driverApply.getIdCardFm(),
                    driverApply.getHandIdCard(),
                    driverApply.getDriverLicense(),
                    driverApply.getBankCardName(),
                    driverApply.getBankCardNumber(),
                    driverApply.getCompanyUuid(),
                    driverApply.getBankAddress());

            hideLoading();

            String msg = response.get("msg").toString();

            if ((Boolean) response.get("success")) {
                showToast(msg, "SUCCESS");
                finish();
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }


    /**
     * Posted to the UI thread; it writes the cache and then confirms with a toast.
     */
    @UiThread
    public void onSaveSuccess() {
        savePreferences();
        showToast("保存成功", "SUCCESS");
    }


    /**
     * Writes every form field in one editor and applies it asynchronously. Storing
     * Constants.USER_UUID as uuid marks the cache as the current user's, which loadPreferences and
     * handleApplyResult test.
     */
    @Background
    public void savePreferences(){
        preferences.edit()
                .uuid().put(Constants.USER_UUID)
                .name().put(nameEdittext.getText().toString())
                .provinceCode().put(provinceCode.getText().toString())
                .cityCode().put(cityCode.getText().toString())
                .areaCode().put(areaCode.getText().toString())
                .provinceCityArea().put(areaEdittext.getText().toString())
                .homeAddress().put(homeAddressEdittext.getText().toString())
                .idCard().put(idCardEdittext.getText().toString())
                .bankCardName().put(bankCardNameEdittext.getText().toString())
                .bankCardNumber().put(bankCardNumberEdittext.getText().toString())
                .companyName().put(companyNameEdittext.getText().toString())
                .companyUuid().put(companyUuidEdittext.getText().toString())
                .bankAddress().put(bankAddressEdittext.getText().toString()).apply();
    }



    @Click({R.id.photo0, R.id.photo1, R.id.photo2, R.id.photo3})
    public void onPhotoClick(ImageView imageView) {
        // Recorded before any dialog opens, because the picker result, the upload queue and the
        // preview all key on this slot.
        currentImageView = imageView;

        // An empty slot goes straight to the source chooser; a filled one offers view or replace.
        if (imageView.getDrawable() == null) {
            showSourceDialog();
        } else {
            showPhotoActionDialog();
        }
    }



    public void loadImage(String appendUrl, ImageView imageView) {
    }


    /**
     * Restores the cached form only when it was saved for the current user uuid.
     */
    @Background
    public void loadPreferences() {
        if (preferences.uuid().get().equals(Constants.USER_UUID)) {
            nameEdittext.setText(preferences.name().get());
            idCardEdittext.setText(preferences.idCard().get());
            areaEdittext.setText(preferences.provinceCityArea().get());

            provinceCode.setText(preferences.provinceCode().get());
            cityCode.setText(preferences.cityCode().get());
            areaCode.setText(preferences.areaCode().get());

            homeAddressEdittext.setText(preferences.homeAddress().get());
            bankCardNameEdittext.setText(preferences.bankCardName().get());
            bankCardNumberEdittext.setText(preferences.bankCardNumber().get());

            companyUuidEdittext.setText(preferences.companyUuid().get());
            companyNameEdittext.setText(preferences.companyName().get());

            bankAddressEdittext.setText(preferences.bankAddress().get());
        }
    }


    /**
     * Empties the current slot's thumbnail after a failed upload, so the next tap opens the source
     * chooser again.
     */
    @UiThread
    public void clearImage() {
        currentImageView.setImageDrawable(null);
    }


    /**
     * For each slot with a non-empty URL, joins Constants.IMAGE_BASE_URL with the relative URL the
     * server returned and hands it to loadImage with the slot at the matching list index.
     */
    @UiThread
    public void loadPhotoImages(){
        if (driverApply.getIdCardZm() != null
                && !"".equals(driverApply.getIdCardZm())) {
            loadImage(Constants.IMAGE_BASE_URL + driverApply.getIdCardZm(), imageViewList.get(0));
        }

        if (driverApply.getIdCardFm() != null
                && !"".equals(driverApply.getIdCardFm())) {
            loadImage(Constants.IMAGE_BASE_URL + driverApply.getIdCardFm(), imageViewList.get(1));
        }

        if (driverApply.getHandIdCard() != null
                && !"".equals(driverApply.getHandIdCard())) {
            loadImage(Constants.IMAGE_BASE_URL + driverApply.getHandIdCard(), imageViewList.get(2));
        }

        if (driverApply.getDriverLicense() != null
                && !"".equals(driverApply.getDriverLicense())) {
            loadImage(Constants.IMAGE_BASE_URL + driverApply.getDriverLicense(), imageViewList.get(3));
        }
    }


    /**
     * Expects the response's "result" map to hold a "driverApply" map and returns quietly if
     * either is missing or empty. The four photo keys are read without null checks, so they must
     * be present.
     */
    @UiThread
    public void handleApplyResult(Map<String, Object> result) {
        Map<String, Object> rows = (Map<String, Object>) result.get("result");
        if (rows == null || rows.isEmpty()) {
            return;
        }

        Map<String, Object> applyInfo = (Map<String, Object>) rows.get("driverApply");
        if (applyInfo == null || applyInfo.isEmpty()) {
            return;
        }

        driverApply.setIdCardZm(applyInfo.get("idCardZm").toString());
        driverApply.setIdCardFm(applyInfo.get("idCardFm").toString());
        driverApply.setHandIdCard(applyInfo.get("handIdCard").toString());
        driverApply.setDriverLicense(applyInfo.get("driverLicense").toString());

        loadPhotoImages();

        // If the cache belongs to the current user, only empty cached fields take server values;
        // otherwise the server data overwrites the whole form.
        if (preferences.uuid().get().equals(Constants.USER_UUID)) {
            fillEmptyForm(applyInfo);
        } else {
            fillForm(applyInfo);
        }

        // 缓存认证申请的 uuid
        preferences.edit()
                .uuid().put(applyInfo.get("uuid").toString())
                .apply();
    }

    /**
     * Builds the top-bar label in code. setTextSize(17) is in scaled pixels, and the right margin
     * is 14 dp converted to pixels, e.g. 42 px at a display density of 3.0. Right gravity pushes
     * it to the end of the bar.
     */
    public void addSaveButton() {
        tvSave = new TextView(this);
        tvSave.setText("保存");
        tvSave.setTextColor(getResources().getColor(R.color.txt_green));
        tvSave.getPaint().setFakeBoldText(true);
        tvSave.setTextSize(17);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()), 0);
        params.gravity = Gravity.RIGHT;
        tvSave.setLayoutParams(params);

        topBar.addView(tvSave);
    }

    /**
     * Runs once views are injected: sets the title, adds the top-bar label and starts with an
     * empty DriverApply.
     */
    @AfterViews
    public void initView() {
        titleText.setText("车辆管理员认证");
        addSaveButton();
        driverApply = new DriverApply();
    }


    /**
     * Shows the bundled card drawable in the preview, animated out of photo0's bounds. The decoded
     * bitmap is kept in currentBitmap so recyclePhotoBitmap can free it later.
     */
    @UiThread
    public void showPhotoPreview() {
        currentImageView = photo0;
        currentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.card);

        preview_image.reset();
        preview_image.reset();
        preview_image.setImageBitmap(currentBitmap);
        preview_image.setVisibility(View.VISIBLE);

        photoTransition = PhotoView.getImageViewInfo(currentImageView);

        previewPanel.startAnimation(showAnimation);
        previewPanel.setVisibility(View.VISIBLE);
        previewOverlay.setVisibility(View.VISIBLE);
        preview_image.animaFrom(photoTransition);
    }

    @Background(serial = "uploader")
    public void uploadPhoto(String path) {
        // Takes the slot queued with this upload; currentImageView is only a fallback when the
        // queue is empty.
        ImageView target = uploadTargets.poll();
        if (target == null) {
            target = currentImageView;
        }
        // Declared outside the try so the finally block can free it on every path, success or
        // failure.
        Bitmap bitmap = null;
        try {
            showLoading("上传中...", false);
            // Decodes the path argument given when this task was queued.
            bitmap = imageFileHelper.decodeBitmap(path, screenWidth, screenHeight);
            // Decoding is bounded by the screen size to limit memory, and the bitmap is sent as a
            // Base64 string. The response must hold "msg" and a Boolean "success", plus "imgUrl"
            // on success.
            String imageBase64 = imageFileHelper.encodeBitmap(bitmap);
            Map<String, Object> response = uploadService.upload(imageBase64);
            hideLoading();

            String msg = response.get("msg").toString();

            if ((Boolean) response.get("success")) {
                String appendUrl = response.get("imgUrl").toString();
                // The target slot is the one that was current when the upload was queued.
                setUploadedUrl(target, appendUrl);
                // Reloads the slot images after the new URL is recorded, so the slot shows the
                // server copy.
                loadPhotoImages();
                showToast(msg, "SUCCESS");
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            // A network error or a missing response key also clears the current thumbnail, so the
            // slot reads as empty again.
            hideLoading();
            showToast("网络请求错误", "WARNING");
            clearImage();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }


    @Click(R.id.global_top_left_image_layout)
    public void hiddenIput(View view) {
        // Hides the soft keyboard using the given view's window; showAreaPicker also calls it so
        // the keyboard does not cover the picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Click(R.id.global_top_left_back)
    public void closeActivity() {
        finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // Request codes: 1 is the camera, 2 the gallery, 4 the company list. Any exception inside
        // ends in one toast.
        ContentResolver resolver = getContentResolver();

        try {
            // Cancelled or failed results return early and leave the slot and form unchanged.
            if (resultCode != RESULT_OK) {
                return;
            }

            // The thumbnail is decoded at an 80 by 80 bound for display; the upload decodes the
            // full file again at screen size.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                // 拍照
                currentImageView.setImageBitmap(imageFileHelper.decodeBitmap(currentPhotoPath, 80, 80));
                // Records the slot's local path before the upload is queued.
                savePhotoPath(currentPhotoPath);
                // The slot is queued before uploadPhoto is called, so the serial upload picks up
                // this slot and not whichever one is current when it runs.
                uploadTargets.add(currentImageView);
                uploadPhoto(currentPhotoPath);

            } else if (requestCode == 2) {
                // 取得照片的路径
                currentPhotoPath = imageFileHelper.getPathFromUri(intent.getData());
                currentImageView.setImageBitmap(imageFileHelper.decodeBitmap(currentPhotoPath, 80, 80));
                savePhotoPath(currentPhotoPath);
                uploadTargets.add(currentImageView);
                uploadPhoto(currentPhotoPath);

            } else if (requestCode == 4) {
                // The company list returns the company's uuid and name as extras; both go to the
                // form and the uuid also goes to driverApply.
                if (intent != null) {
                    String companyUuid = intent.getStringExtra("companyUuid");
                    String companyName = intent.getStringExtra("companyName");
                    companyNameEdittext.setText(companyName);
                    companyUuidEdittext.setText(companyUuid);
                    driverApply.setCompanyUuid(companyUuid);
                }

                // Runs even when no data came back, caching the form as it stands.
                savePreferences();
            }
        } catch (Exception e) {
            showToast("选择图片错误，请重新选择", "WARNING");
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * 返回时关闭图片预览
     */
    @Override
    public void onBackPressed() {
        // While the preview is visible, Back closes it with the reverse animation instead of
        // leaving; once the animation ends the overlay is hidden and the preview bitmap is freed.
        if (previewOverlay.getVisibility() == View.VISIBLE) {
            previewPanel.startAnimation(hideAnimation);
            preview_image.animaTo(photoTransition, new Runnable() {
                @Override
                public void run() {
                    previewOverlay.setVisibility(View.GONE);
                    recyclePhotoBitmap();
                }
            });
        } else {
            super.onBackPressed();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only takes effect when called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置图片渐显动画属性
        showAnimation.setDuration(300);
        hideAnimation.setDuration(300);

        // 获取屏幕尺寸
        WindowManager wm = this.getWindowManager();
        // The screen size read here bounds every upload decode in uploadPhoto.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        // Once the fade-out ends the panel is made invisible; without this it would stay on screen
        // at zero alpha.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            //当渐出效果执行完毕后隐藏组件
            @Override
            public void onAnimationEnd(Animation animation) {
                previewPanel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Frees the preview bitmap before the activity is torn down.
        recyclePhotoBitmap();
        super.onDestroy();
    }



    @Override
    protected void onStart() {
        super.onStart();

        // Fetches the existing application on every start until one fetch has succeeded.
        if (needLoad) {
            loadApplyInfo();
        }
    }

    @Click(R.id.area_liner_layout)
    public void showAreaPicker(){
        hiddenIput(areaEdittext);
        // The picker writes the province, city and area codes into the three code views and the
        // text into the area field; registering this screen as its listener lets onAddressSelected
        // check the result.
        OptionsPickerView builder = addressPicker.createAddressPicker(this, "请选择所在地区", provinceCode, cityCode, areaCode, areaEdittext);
        addressPicker.setListener(this);
        builder.show();
    }


    /**
     * Runs on the "uploader" serial queue with the other network work. Only a successful response
     * clears needLoad; an exception is logged and the next onStart tries again.
     */
    @Background(serial = "uploader")
    public void loadApplyInfo() {
        try {
            Map<String, Object> response = apiService.getOverview();
            if ((Boolean) response.get("success")) {
                handleApplyResult(response);
                needLoad = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the region text and all three codes together so they cannot disagree.
     */
    @UiThread
    public void clearArea() {
        areaEdittext.setText("");
        provinceCode.setText("");
        cityCode.setText("");
        areaCode.setText("");
    }

    /**
     * The picker has already written the codes. If any of the three is empty, for example a
     * province chosen without a city, the choice is rejected and all region fields are cleared.
     */
    @Override
    public void onAddressSelected(View view, String address) {
        areaEdittext.setText(address);
        if ("".equals(provinceCode.getText().toString())
                || "".equals(cityCode.getText().toString()) ||
                "".equals(areaCode.getText().toString())) {
            showToast("请选择有效的地区", "WARNING");
            clearArea();
        }
    }

    @Click(R.id.save_info_button)
    public void confirmSubmit() {
        try {
            // The form is cached before validation, so entered values survive even if a check
            // fails.
            savePreferences();
            // Copies view text into driverApply; the photo URLs are already there from the
            // uploads.
            driverApply.setName(nameEdittext.getText().toString());
            driverApply.setProvinceCode(provinceCode.getText().toString());
            driverApply.setCityCode(cityCode.getText().toString());
            driverApply.setAreaCode(areaCode.getText().toString());
            driverApply.setHomeAddress(homeAddressEdittext.getText().toString());
            driverApply.setIdCard(idCardEdittext.getText().toString());
            driverApply.setBankCardName(bankCardNameEdittext.getText().toString());
            driverApply.setBankCardNumber(bankCardNumberEdittext.getText().toString());
            driverApply.setCompanyUuid(companyUuidEdittext.getText().toString());
            driverApply.setBankAddress(bankAddressEdittext.getText().toString());

            // The application is sent only after validation passes and the user confirms in the
            // dialog; the cancel button only dismisses it.
            if (this.validateForm()) {
                new CircleDialog.Builder(this)
                        .configText(new ConfigText() {
                            @Override
                            public void onConfig(TextParams params) {
                                params.height = 100;
                            }
                        })
                        .setTitle("温馨提示")
                        .setText("确认认证信息都是真实有效数据吗？")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitApply();
                            }
                        })
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textSize = 50;
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textSize = 50;
                            }
                        }).show();
            }

        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * Request code 4 routes the chosen company back through onActivityResult.
     */
    @Click(R.id.company)
    public void openCompanyList(){
        Intent intent = new Intent(MyselfActivity.this, CompanyListActivity_.class);
        startActivityForResult(intent, 4);
    }

    /**
     * 取消预览
     */
    @Click({R.id.btn_cancel, R.id.overlayout})
    public void hidePhotoPreview() {
        // Fades the panel and shrinks the image back to the thumbnail bounds stored when the
        // preview opened; once the animation ends the overlay is hidden. This path leaves the
        // preview bitmap in place, unlike Back.
        previewPanel.startAnimation(hideAnimation);

        preview_image.animaTo(photoTransition, new Runnable() {
            @Override
            public void run() {
                previewOverlay.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Recycles the preview bitmap only if it exists and is not already recycled, then drops the
     * reference; otherwise it just requests a garbage collection.
     */
    @UiThread
    public void recyclePhotoBitmap() {
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            try {
                currentBitmap.recycle();
                currentBitmap = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.gc();
        }
    }



    /**
     * Shows the shared loading dialog with the given text; forceShow is passed through unchanged.
     */
    void showLoading(String text, Boolean forceShow) {
        DialogUtils.showDialog(this, text, R.drawable.ic_alert_loading, forceShow);
    }

    /**
     * Posted to the UI thread 100 ms later, so background tasks can call it directly.
     */
    @UiThread(delay = 100)
    void hideLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    /**
     * Posted to the UI thread after 50 ms, so it can be called from background work; the type
     * string is "WARNING" or "SUCCESS" throughout this screen.
     */
    @UiThread(delay = 50)
    void showToast(String text, String type) {
        DialogUtils.showStatusDialog(this, text, type);
    }


}
