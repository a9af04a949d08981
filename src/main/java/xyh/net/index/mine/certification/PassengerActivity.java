/*
 * Collects a passenger-transport company certification: company name, region codes and address,
 * business type (own company or affiliated), two document photos and bank-card identity, then
 * submits them to the server. onCreate sets up animations and screen size, and onStart restores a
 * local draft from preferences, then loads server records on a background thread into
 * companyConfirm, the URL fields and the form. Tapping a preview records it in targetImageView,
 * checks permissions, opens a camera or gallery sheet, and onActivityResult shows a thumbnail and
 * uploads the photo for that slot. Submitting runs validateForm, savePreferences,
 * showConfirmDialog (which copies the form into companyConfirm) and then submitCertification.
 */
package xyh.net.index.mine.certification;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;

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

import api2.ApiEndpoints;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import androidx.core.content.ContextCompat;
import xyh.net.utils.Constants;
import app.dialog.DialogUtils;
import image.ImageFileHelper;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import xyh.net.utils.GlideUtils.GlideUtils;
import com.dou361.dialogui.DialogUIUtils;
import picker.AddressPicker;
import com.bigkoo.pickerview.OptionsPickerView;
import androidx.core.app.ActivityCompat;
import app.driver.api.UploadApi;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.certification.bean.CompanyConfirm;
import xyh.net.index.mine.certification.bean.IdentityInfo;
import xyh.net.index.mine.myself.bean.DriverPreferences_;
import com.bm.library.Info;
import com.bm.library.PhotoView;

@EActivity(R.layout.activity_passager)
public class PassengerActivity extends BaseActivity implements AddressPicker.OnAddressSelectListener {

    /**
     * "1" means own company and "2" means affiliated, as set by selectOwnCompany and
     * selectAttached. Because the field is static, it is shared by every instance in the process.
     * It is sent unchanged by submitCertification and stored by savePreferences.
     */
    private static String businessType = "1";
    @ViewById(R.id.my_score)
    TextView titleView;
    @ViewById(R.id.ll_check_driver)
    TextView statusView;
    @ViewById(R.id.normal)
    TextView saveButton;
    /**
     * initView replaces the injected instance. applyCompanyInfo fills it from server data,
     * showConfirmDialog overwrites it from the form, and submitCertification reads it.
     */
    @Bean
    CompanyConfirm companyConfirm;
    @Pref
    DriverPreferences_ preferences;
    @Bean
    IdentityInfo identityInfo;
    @RestService
    ApiEndpoints certService;
    /**
     * 构建Bitmap
     */
    private Bitmap bitmap;
    /**
     * Supplies image paths, bitmap decoding at a bounded size, and encoding of the bitmap into the
     * string that uploadService.upload sends.
     */
    @Bean
    ImageFileHelper imageUtil;
    /**
     * Set in onCreate from the default display and passed to decodeBitmap as the size bounds for
     * the image that is uploaded.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Order matters: showUploadedImages loads roadPermitUrl into index 0 and licenseUrl into index
     * 1.
     */
    @ViewsById({
            R.id.passenger_id_card_dlysxkz,
            R.id.passenger_id_card_yyzzzp
    })
    List<ImageView> previewViews;

    @RestService
    UploadApi uploadService;
    /**
     * "1" marks the bank card as verified. It comes from the server "flag" or is set after
     * BankCardActivity returns. It stays null until then, which "1".equals handles without error.
     */
    private String bankCardFlag;

    @Bean
    AddressPicker areaPicker;

    @ViewById(R.id.company_des)
    EditText companyNameInput;

    @ViewById(R.id.TOP)
    EditText areaInput;

    @ViewById(R.id.TOP_END)
    EditText addressInput;

    /**
     * These three views hold the province, city and area codes written by AddressPicker. Empty
     * text means no choice was made, and both onAddressSelected and validateForm test all three.
     */
    @ViewById(R.id.cars_manage_edit)
    TextView provinceCodeView;

    @ViewById(R.id.cars_manage_driver_number)
    TextView cityCodeView;

    @ViewById(R.id.cars_manage_delete)
    TextView areaCodeView;

    /**
     * The two radios are kept mutually exclusive by hand in selectAttached, selectOwnCompany,
     * loadPreferences and fillCompanyForm, each of which sets both.
     */
    @ViewById(R.id.action_bar_root)
    RadioButton ownCompanyRadio;

    @ViewById(R.id.accessibility_custom_action_7)
    RadioButton attachedRadio;

    @ViewById(R.id.textinput_error)
    TextView noticeView;

    @ViewById(R.id.scrollview)
    LinearLayout contentView;

    /**
     * The full-screen image viewer is made of overlayView, photoView and panelView. hidePanel and
     * onBackPressed fade the panel out, animate photoView back, and hide the overlay only when
     * that animation ends.
     */
    @ViewById(R.id.bg_dialogoverlayout)
    View overlayView;

    @ViewById(R.id.photoview_effection)
    PhotoView photoView;

    @ViewById(R.id.login_sms_code2)
    View panelView;

    View titleBar;
    LinearLayout optionLayout;

    /**
     * Both animations get a 300 ms duration in onCreate. The fade-out listener hides photoView
     * when the fade completes.
     */
    AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    /**
     * These hold local file paths for the two image slots. storePhotoPath writes them and
     * getCurrentPhotoPath reads them, each choosing the slot by targetImageView's id.
     */
    private String roadPermitPath;
    private String licensePath;

    private String ossUrl;
    /**
     * This is the preview tapped most recently, set first thing in pickImage. clearImageView, the
     * slot helpers and onActivityResult all act on it, so a photo result always lands in the slot
     * that started the pick.
     */
    private ImageView targetImageView;
    private Info photoCallback;
    private String photoPath;
    /**
     * Boxed flag that onCreate sets to false and loadCertificationInfo sets to true only after a
     * successful load. onStart reads it to decide whether to load again.
     */
    private Boolean dataLoaded;
    /**
     * An empty string means "no image yet". validateForm rejects empty values and
     * showUploadedImages skips them. The *Oss variants are submitted as separate arguments.
     */
    private String roadPermitUrl = "";
    private String licenseUrl = "";
    private String roadPermitUrlOss = "";
    private String licenseUrlOss = "";

    /**
     * Runs after the layout's views are injected during creation, which is before onStart starts
     * the load. The fresh companyConfirm created here is therefore the one that applyCompanyInfo
     * fills.
     */
    @AfterViews
    public void initView() {
        titleView.setText("客运认证");
        saveButton.setText("保存");
        applyTransparentStatusBar();
        companyConfirm = new CompanyConfirm();
    }

    /**
     * Chooses the notice text from whichever radio is checked. If neither is checked, the text
     * stays as it was. Two views trigger it directly, and both select methods call it after
     * changing the radios.
     */
    @Click({
            R.id.tv_account_des,
            R.id.notice_refresh
    })
    public void updateNotice() {
        if (ownCompanyRadio.isChecked()) {
            noticeView.setText("注:请上传本公司的道路运输许可证");
        }
        if (attachedRadio.isChecked()) {
            noticeView.setText("注:请上传您挂靠公司的道路运输许可证");
        }
    }

    /**
     * Checks the affiliated radio, unchecks the other, stores "2" and refreshes the notice so that
     * text and type stay consistent.
     */
    @Click(R.id.accessibility_custom_action_7)
    public void selectAttached() {
        attachedRadio.setChecked(true);
        ownCompanyRadio.setChecked(false);
        businessType = "2";
        updateNotice();
    }

    /**
     * Mirror of selectAttached: checks own company, stores "1" and refreshes the notice.
     */
    @Click(R.id.action_bar_root)
    public void selectOwnCompany() {
        attachedRadio.setChecked(false);
        ownCompanyRadio.setChecked(true);
        businessType = "1";
        updateNotice();
    }

    /**
     * Removing the drawable makes the next pickImage on this slot offer the camera/gallery sheet,
     * because pickImage tests the drawable for null.
     */
    @Click({R.id.photo_clear})
    public void clearImageView() {
        targetImageView.setImageDrawable(null);
    }

    /**
     * Offers "view large image" (position 0) or "choose again" (position 1). Viewing first
     * requires camera permission. When it is missing, only the request is made, and
     * onRequestPermissionsResult just shows a message, so the user must tap again after granting.
     */
    private void showPreviewOptions() {
        List<TieBean> dialogItems = new ArrayList<TieBean>();
        dialogItems.add(new TieBean("查看大图", 0));
        dialogItems.add(new TieBean("重新选择照片", 1));
        DialogUIUtils.showSheet(this, dialogItems, "取消", Gravity.BOTTOM, true, true,
                new DialogUIItemListener() {
                    @Override
                    public void onBottomBtnClick() {
                    }

                    @Override
                    public void onItemClick(CharSequence s, int position) {
                        switch (position) {
                            case 0:
                                if (ContextCompat.checkSelfPermission(
                                        PassengerActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    // 没有相机权限
                                    ActivityCompat
                                            .requestPermissions(
                                                    PassengerActivity.this,
                                                    new String[]{Manifest.permission.CAMERA},
                                                    PERMISSIONS_REQUEST_CAMERA_2);
                                } else {
                                    refreshPhotoView();
                                }
                                break;
                            case 1:
                                showPickPhotoOptions();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 刷新相片视图
     */
    private void refreshPhotoView() {
        // Clears any previous zoom and turns gesture handling back on before the image is shown.
        photoView.reset();
        photoView.enable();
        getCurrentUrl();
    }

    /**
     * The overlay is hidden only in the animaTo completion callback, so it stays on screen until
     * the photo has animated back.
     */
    @Click(R.id.btn_renew)
    public void hidePanel() {
        panelView.startAnimation(fadeOutAnimation);
        photoView.animaTo(photoCallback, new Runnable() {
            @Override
            public void run() {
                overlayView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the keyboard first so it does not cover the picker. The picker writes the three codes
     * and the region text into the passed views, and setListener routes the result to
     * onAddressSelected.
     */
    @Click(R.id.cars_manage_delete)
    public void showAreaPicker() {
        hiddenIput(areaInput);
        OptionsPickerView dialogBuilder = areaPicker.createAddressPicker(this, "请选择所在地区", provinceCodeView, cityCodeView, areaCodeView, areaInput);
        areaPicker.setListener(this);
        dialogBuilder.show();
    }

    /**
     * 保存设置的地址
     *
     * @param view        视图对象
     * @param addressText 地区文本
     */
    @Override
    public void onAddressSelected(View view, String addressText) {
        // The text is written first. If any of the three codes came back empty, for example a
        // province with no city, the warning is shown and all four fields are cleared, so a
        // partial region cannot pass validateForm.
        areaInput.setText(addressText);
        if ("".equals(provinceCodeView.getText().toString())
                || "".equals(cityCodeView.getText().toString())
                || "".equals(areaCodeView.getText().toString())) {
            showMessage("请选择有效的地区", "WARNING");
            clearAreaFields();
            return;
        }
    }

    public void clearAreaFields() {
        areaInput.setText("");
        provinceCodeView.setText("");
        cityCodeView.setText("");
        areaCodeView.setText("");
    }

    /**
     * Shows a non-dismissable loader, decodes the current slot's file within the screen bounds,
     * encodes it and uploads it. On success it stores the returned URL for the current slot and
     * reloads the previews. A missing "success" key throws in the unboxing cast and lands in the
     * catch. There the loader is hidden, a warning is shown and the preview is cleared so the slot
     * reads as empty. The finally block always releases the bitmap.
     */
    public void uploadImage(String path) {
        try {
            showLoading("上传中...", false);
            String photoPath = getCurrentPhotoPath();
            bitmap = imageUtil.decodeBitmap(photoPath, screenWidth, screenHeight);
            String imageInfo = imageUtil.encodeBitmap(bitmap);
            Map<String, Object> result = uploadService.upload(imageInfo);
            hideLoading();
            String msg = "" + result.get("msg");
            if ((Boolean) result.get("success")) {
                ossUrl = "" + result.get("ossUrl");
                String imgUrl = "" + result.get("imgUrl");
                storeUrls(ossUrl, ossUrl);
                showUploadedImages();
                showMessage(msg, "SUCCESS");
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showMessage("上传图片过大或网络连接错误", "WARNING");
            clearImageView();
        } finally {
            recycleBitmap();
        }
    }

    /**
     * 选择图片前检查存储权限
     */
    @Click({R.id.passenger_id_card_dlysxkz, R.id.passenger_id_card_yyzzzp})
    public void pickImage(ImageView iv) {
        targetImageView = iv;
        if (ContextCompat.checkSelfPermission(
                PassengerActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 没有读写权限
            ActivityCompat
                    .requestPermissions(
                            PassengerActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_REQUEST_STORAGE_3);
        } else {
            Drawable drawable = iv.getDrawable();
            if (null == drawable) {
                showPickPhotoOptions();
            } else {
                showPreviewOptions();
            }
        }
    }

    /**
     * Position 0 (camera) needs camera and then storage permission. Each missing permission is
     * requested and the flow stops there. Position 1 (gallery) needs storage only and starts
     * ACTION_PICK with request code 2, which onActivityResult resolves from the returned URI.
     */
    private void showPickPhotoOptions() {
        List<TieBean> dialogItems = new ArrayList<TieBean>();
        dialogItems.add(new TieBean("拍照", 0));
        dialogItems.add(new TieBean("相册", 1));
        DialogUIUtils.showSheet(this, dialogItems, "取消", Gravity.BOTTOM, true, true,
                new DialogUIItemListener() {
                    @Override
                    public void onBottomBtnClick() {
                    }

                    @Override
                    public void onItemClick(CharSequence s, int position) {
                        switch (position) {
                            case 0:

                                // 先判断是否有相机权限
                                if (ContextCompat.checkSelfPermission(
                                        PassengerActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    // 没有相机权限
                                    ActivityCompat
                                            .requestPermissions(
                                                    PassengerActivity.this,
                                                    new String[]{Manifest.permission.CAMERA},
                                                    PERMISSIONS_REQUEST_CAMERA_2);
                                } else {
                                    if (ContextCompat.checkSelfPermission(
                                            PassengerActivity.this,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        // 没有读写权限
                                        ActivityCompat
                                                .requestPermissions(
                                                        PassengerActivity.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        PERMISSIONS_REQUEST_STORAGE_3);
                                    } else {
                                        // The camera needs mounted external storage to write its
                                        // output file. Otherwise the user is told to check free
                                        // space.
                                        String state = Environment.getExternalStorageState();
                                        if (state.equals(Environment.MEDIA_MOUNTED)) {
                                            Intent intent = new Intent(
                                                    "android.media.action.IMAGE_CAPTURE");
                                            // The path is kept in a field because, with
                                            // EXTRA_OUTPUT set, the camera writes the full image
                                            // to that file, and the code-1 branch of
                                            // onActivityResult reads the field rather than the
                                            // returned intent.
                                            photoPath = imageUtil.createImagePath();
                                            // The authority "<package>.fileprovider" must match a
                                            // FileProvider declared for this app, or getUriForFile
                                            // throws.
                                            Uri photoUri = FileProvider.getUriForFile(PassengerActivity.this, getPackageName() + ".fileprovider", new File(photoPath));
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                            startActivityForResult(intent, 1);
                                        } else {
                                            showMessage("请检查手机是否有足够的存储空间",
                                                    "WARNING");
                                        }
                                    }

                                }
                                break;
                            case 1:
                                if (ContextCompat.checkSelfPermission(
                                        PassengerActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    // 没有读写权限
                                    ActivityCompat
                                            .requestPermissions(
                                                    PassengerActivity.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    PERMISSIONS_REQUEST_STORAGE_3);
                                } else {
                                    Intent intent = new Intent(
                                            Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, 2);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    @Click({R.id.addlayout})
    public void openBankCardPage() {
        // Once the card is marked verified, the page is not opened again. Otherwise the current
        // identityInfo and flag are passed, and the result comes back under request code 11.
        if ("1".equals(bankCardFlag)) {
            showMessage("银行卡已认证", "WARNING");
        } else {
            Intent intent = new Intent(this, BankCardActivity_.class);
            intent.putExtra("identityInfo", identityInfo);
            intent.putExtra("flag", bankCardFlag);
            startActivityForResult(intent, 11);
        }
    }

    /**
     * Checks run in a fixed order, and the first failure warns and returns. The licenseUrl message
     * depends on the checked radio. With neither radio checked, an empty licenseUrl passes. Only
     * when every check passes is the draft saved and the confirm dialog shown.
     */
    @Click({R.id.NONE})
    public void validateForm() {

        if (companyNameInput.getText().toString().equals("")) {
            showMessage("请输入公司名称", "WARNING");
            return;
        }
        if (provinceCodeView.getText().toString().equals("")
                || cityCodeView.getText().toString().equals("")
                || areaCodeView.getText().toString().equals("")) {
            showMessage("请选择公司所在地区", "WARNING");
            return;
        }
        if (addressInput.getText().toString().equals("")) {
            showMessage("请输入公司详细地址", "WARNING");
            return;
        }
        if (identityInfo == null) {
            showMessage("请先输入银行卡认证信息", "WARNING");
            return;
        }
        if (licenseUrl.equals("")) {
            if (ownCompanyRadio.isChecked()) {
                showMessage("请上传本公司的道路运输许可证", "WARNING");
                return;
            }
            if (attachedRadio.isChecked()) {
                showMessage("请上传您挂靠公司的道路运输许可证", "WARNING");
                return;
            }
        }
        if (roadPermitUrl.equals("")) {
            showMessage("请上传营业执照照片", "WARNING");
            return;
        }
        savePreferences();
        showConfirmDialog();
    }

    /**
     * Stores the draft locally only, with no server call. loadPreferences restores it on a later
     * start for the same user uuid.
     */
    @Click(R.id.normal)
    public void saveInfo() {
        savePreferences();
        showMessage("保存成功", "SUCCESS");
    }

    /**
     * Setting the field to null after recycling makes repeat calls skip the recycle. When there is
     * nothing to recycle, a garbage collection is requested instead. It is called after each
     * upload, when the viewer closes on back press, and in onDestroy.
     */
    public void recycleBitmap() {
        if (null != bitmap && !bitmap.isRecycled()) {
            try {
                bitmap.recycle();
                bitmap = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.gc();
        }
    }

    /**
     * Expects result.result.companyApply and an optional result.result.list. If either map is
     * missing or empty it returns before changing anything. Values are turned into strings with ""
     * + value, so an absent key such as phone is stored as the text "null".
     */
    public void applyCompanyInfo(Map<String, Object> result) {
        Map<String, Object> detailResult = (Map<String, Object>) result
                .get("result");
        if (null == detailResult || detailResult.isEmpty()) {
            return;
        }
        Map<String, Object> companyResult = (Map<String, Object>) detailResult
                .get("companyApply");
        if (null == companyResult || companyResult.isEmpty()) {
            return;
        }

        List<Map<String, Object>> list = (List<Map<String, Object>>) detailResult.get("list");

        if (null != list && !list.isEmpty()) {
            // Only the first record of the list is used to rebuild identityInfo for the bank-card
            // part of the submission.
            Map<String, Object> objectMap = list.get(0);
            identityInfo = new IdentityInfo();
            identityInfo.setRealName("" + objectMap.get("realName"));
            identityInfo.setIdCard("" + objectMap.get("idCard"));
            identityInfo.setAccountAdress("" + objectMap.get("accountAdress"));
            identityInfo.setAccountNumber("" + objectMap.get("accountNumber"));
            identityInfo.setPhone("" + objectMap.get("phone"));

        }
        SpannableString ss = new SpannableString("已认证");
        statusView.setHint(ss);
        if (null != companyResult.get("companyName")) {
            companyConfirm.setCompanyName("" + companyResult.get("companyName"));
        }
        if (null != companyResult.get("cityName")) {
            companyConfirm.setCityName("" + companyResult.get("cityName"));
        }
        if (null != companyResult.get("areaName")) {
            companyConfirm.setAreaName("" + companyResult.get("areaName"));
        }
        if (null != companyResult.get("address")) {
            companyConfirm.setAddress("" + companyResult.get("address"));
        }
        if (null != companyResult.get("roadPermitUrl")) {
            companyConfirm.setRoadPermitUrl("" + companyResult.get("roadPermitUrl"));
        }
        if (null != companyResult.get("licenseUrl")) {
            companyConfirm.setLicenseUrl("" + companyResult.get("licenseUrl"));
        }
        // Parses businessType with new Integer. A missing key gives the string "null", which
        // throws NumberFormatException. That exception propagates to loadCertificationInfo's
        // catch, so the previews and form below are not filled and dataLoaded stays false.
        companyConfirm.setBusinessType(new Integer("" + companyResult.get("businessType")));
        if (null != companyResult.get("roadPermitUrl")) {
            roadPermitUrl = "" + companyResult.get("roadPermitUrlOss");
        }
        if (null != companyResult.get("licenseUrl")) {
            licenseUrl = "" + companyResult.get("licenseUrlOss");
        }
        if (null != companyResult.get("roadPermitUrlOss")) {
            roadPermitUrlOss = "" + companyResult.get("roadPermitUrlOss");
        }
        if (null != companyResult.get("licenseUrlOss")) {
            licenseUrlOss = "" + companyResult.get("licenseUrlOss");
        }

        // Loads the previews for the non-empty URLs, then copies the server values into the
        // visible form fields.
        showUploadedImages();
        fillCompanyForm(companyResult);
    }

    public void loadImageInto(String url, ImageView iv) {
        // Glide-based loading with the passenger mipmap as the placeholder image.
        GlideUtils.displayNetImage(this, url, iv, R.mipmap.passenger);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // An empty grantResults array means the request was cancelled, and nothing happens. A
        // grant only shows a message, so the original action must be repeated by the user.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_STORAGE_3:
                if (grantResults.length > 0) {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // 获取权限成功后执行的方法
                        showMessage("获取读写权限成功", "SUCCESS");

                    } else {
                        // From API 23 onward, a false rationale after a denial means the user
                        // chose "don't ask again". In that case the app details settings page is
                        // opened under request code 234, and onActivityResult checks the
                        // permission again when the user comes back.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                            if (showRequestPermission) {
                                // 如果用户没有勾选不再询问，则只做禁止后的提醒
                                showMessage("您还没有获取读写权限，会影响您的使用",
                                        "WARNING");
                            } else {
                                showMessage("您还没有获取读写权限，会影响您的使用，请手动设置权限",
                                        "WARNING");

                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package",
                                        getPackageName(), null));
                                startActivityForResult(intent, 234);
                            }
                        }

                    }
                }
                break;

            case PERMISSIONS_REQUEST_CAMERA_2:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showMessage("获取相机权限成功", "SUCCESS");
                    } else {

                        // Same handling as storage, but the settings page is opened under request
                        // code 456, which onActivityResult uses to check CAMERA again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                            if (showRequestPermission) {
                                // 如果用户没有勾选不再询问，则只做禁止后的提醒
                                showMessage("您还没有获取相机权限，会影响您的使用",
                                        "WARNING");
                            } else {
                                showMessage("您还没有获取相机权限，会影响您的使用，请手动设置权限",
                                        "WARNING");

                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package",
                                        getPackageName(), null));
                                startActivityForResult(intent, 456);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        try {
            // Returns from the settings page (234 for storage, 456 for camera) are handled first
            // by checking the permission again. They usually come back without RESULT_OK and so
            // stop at the next check.
            if (requestCode == 234) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};

                    // 有返回码时，判断有没有获取权限成功
                    if (ContextCompat.checkSelfPermission(
                            PassengerActivity.this,
                            permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        showMessage("读写权限获取失败，请重新获取权限", "WARNING");

                    } else {
                        showMessage("手动获取读写权限成功", "SUCCESS");
                    }
                }
            } else if (requestCode == 456) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = {
                            Manifest.permission.CAMERA};

                    // 有返回码时，判断有没有获取权限成功
                    if (ContextCompat.checkSelfPermission(
                            PassengerActivity.this,
                            permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        showMessage("拍照权限获取失败，请重新获取权限", "WARNING");
                    } else {
                        showMessage("手动获取拍照权限成功", "SUCCESS");
                    }
                }
            }
            Log.d("requestCode", "requestCode=" + requestCode);
            // A cancelled or failed result returns here without calling super.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // Camera result: an 80x80 thumbnail is shown at once, then the path is stored for the
            // slot and the full image is uploaded.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                getContentResolver();
                targetImageView.setImageBitmap(imageUtil.decodeBitmap(
                        photoPath, 80, 80));
                storePhotoPath(photoPath);
                uploadImage(photoPath);
                return;
            }
            if (requestCode == 2) {
                getContentResolver();
                // Gallery result: the returned content URI is turned into a file path so the same
                // decode, store and upload steps as the camera branch apply.
                Uri originalUri = data.getData();
                photoPath = imageUtil.getPathFromUri(originalUri);
                targetImageView.setImageBitmap(imageUtil.decodeBitmap(
                        photoPath, 80, 80));
                storePhotoPath(photoPath);
                uploadImage(photoPath);
                return;
            }
            // 银行卡返回数据
            if (requestCode == 11) {
                // Bank-card result: a null intent throws here and falls into the catch, which
                // shows the image-selection warning.
                identityInfo = (IdentityInfo) data.getSerializableExtra("identityInfo");
                Log.e("=identityInfo=", "银行卡已认证");
                this.statusView.setText("已认证");
                this.bankCardFlag = "1";
                return;
            }
        } catch (Exception e) {
            showMessage("选择图片错误，请重新选择", "WARNING");
        }
        // Reached only by OK results whose request code is not handled above, or after an
        // exception.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载已提交的认证信息
     */
    @Background
    public void loadCertificationInfo() {
        // AndroidAnnotations runs this on a background thread. Only a response with success=true
        // stores the flag, applies the data and sets dataLoaded. A failure or exception leaves
        // dataLoaded false, so the next onStart loads the draft and server data again.
        try {
            Map<String, Object> result = certService.getRecords();
            if ((Boolean) result.get("success")) {
                bankCardFlag = "" + result.get("flag");
                applyCompanyInfo(result);
                dataLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Background
    public void submitCertification() {
        // Runs in the background. showLoading and hideLoading are @UiThread, so they post to the
        // main thread. The page finishes only when the server reports success. Any exception,
        // including a null identityInfo, ends in the network-error warning.
        try {
            showLoading("提交中...", false);
            Map<String, Object> result = certService.submitFullApplication(
                    companyConfirm.getCompanyName(),
                    companyConfirm.getProvinceCode(),
                    companyConfirm.getCityCode(),
                    companyConfirm.getAreaCode(),
                    companyConfirm.getAddress(),
                    businessType,
                    companyConfirm.getRoadPermitUrl(),
                    companyConfirm.getLicenseUrl(),
                    identityInfo.getRealName(),
                    identityInfo.getIdCard(), "",
                    identityInfo.getAccountNumber(),
                    identityInfo.getPhone(),
                    identityInfo.getBankCardName(),
                    identityInfo.getBankCardType(),
                    companyConfirm.getRoadPermitUrlOss(),
                    companyConfirm.getLicenseUrlOss());
            hideLoading();
            String msg = "" + result.get("msg");
            if ((Boolean) result.get("success")) {
                showMessage(msg, "SUCCESS");
                finish();
            } else {
                showMessage(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showMessage("网络请求错误", "WARNING");
        }
    }

    /**
     * 显示提示信息
     */
    void showMessage(String msg, String type) {
        // The type string ("SUCCESS" or "WARNING") is passed through to DialogUtils to pick the
        // dialog style.
        DialogUtils.showStatusDialog(this, msg, type);
    }

    /**
     * 显示加载数据
     */
    @UiThread
    void showLoading(String msg, Boolean mask) {
        // @UiThread lets background methods call this. The boolean is passed through as the
        // dialog's mask setting.
        DialogUtils.showDialog(this, msg, R.drawable.icon_la_ball_beat,
                mask);
    }

    /**
     * 关闭页面
     */
    @Click(R.id.header_back_btn)
    public void closePage() {
        finish();
    }

    /**
     * 隐藏加载数据
     */
    @UiThread
    void hideLoading() {
        // @UiThread posts the dismissal to the main thread, so background methods can call it.
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    @Override
    public void onBackPressed() {

        // While the image viewer is open, back closes the viewer and releases the bitmap instead
        // of leaving the page.
        if (overlayView.getVisibility() == View.VISIBLE) {
            panelView.startAnimation(fadeOutAnimation);
            photoView.animaTo(photoCallback, new Runnable() {
                @Override
                public void run() {
                    overlayView.setVisibility(View.GONE);
                    recycleBitmap();
                }
            });
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Uses the given view's window token, so the view must be attached to a window for the
     * keyboard to close.
     */
    public void hiddenIput(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void savePreferences() {
        DriverPreferences_.DriverPreferencesEditor_ editor = preferences.edit();
        // The draft is tagged with Constants.USER_UUID, and loadPreferences restores it only when
        // the stored uuid matches. Both the region codes and the display text are saved, so both
        // can be restored.
        editor.uuid().put(Constants.USER_UUID);
        editor.companyName().put(companyNameInput.getText().toString());
        editor.provinceCode().put(provinceCodeView.getText().toString());
        editor.cityCode().put(cityCodeView.getText().toString());
        editor.areaCode().put(areaCodeView.getText().toString());
        editor.homeAddress().put(addressInput.getText().toString());
        editor.provinceCityArea().put(areaInput.getText().toString());
        editor.businessType().put(businessType);
        editor.apply();

        // The identity fields are written with a second editor, and only when bank-card data
        // exists, so the previously stored identity values are otherwise kept.
        if (null != identityInfo) {
            DriverPreferences_.DriverPreferencesEditor_ editor1 = preferences.edit();
            editor1.idCard().put(identityInfo.getIdCard());
            editor1.bankCardName().put(identityInfo.getRealName());
            editor1.bankCardNumber().put(identityInfo.getAccountNumber());
            editor1.apply();
        }

    }

    public void loadPreferences() {
        String uuid = preferences.uuid().get();
        // A stored uuid that does not match leaves the form untouched.
        if (uuid.equals(Constants.USER_UUID)) {
            companyNameInput.setText(preferences.companyName().get());
            areaInput.setText(preferences.provinceCityArea().get());
            provinceCodeView.setText(preferences.provinceCode().get());
            cityCodeView.setText(preferences.cityCode().get());
            areaCodeView.setText(preferences.areaCode().get());
            addressInput.setText(preferences.homeAddress().get());
            // Any stored type other than "1" selects the affiliated radio and type "2".
            if ("1".equals(preferences.businessType().get())) {
                attachedRadio.setChecked(false);
                ownCompanyRadio.setChecked(true);
                businessType = "1";
            } else {
                attachedRadio.setChecked(true);
                ownCompanyRadio.setChecked(false);
                businessType = "2";
            }
            updateNotice();
        }
    }

    public void showConfirmDialog() {
        // The form and the current URL fields are copied into companyConfirm right before
        // confirmation, so submitCertification sends exactly what validateForm checked.
        companyConfirm.setCompanyName(companyNameInput.getText().toString());
        companyConfirm.setProvinceCode(provinceCodeView.getText().toString());
        companyConfirm.setCityCode(cityCodeView.getText().toString());
        companyConfirm.setAreaCode(areaCodeView.getText().toString());
        companyConfirm.setAddress(addressInput.getText().toString());
        companyConfirm.setRoadPermitUrl(roadPermitUrl);
        companyConfirm.setLicenseUrl(licenseUrl);
        companyConfirm.setRoadPermitUrlOss(roadPermitUrlOss);
        companyConfirm.setLicenseUrlOss(licenseUrlOss);
        // The positive button starts the background submission. The negative button has no
        // listener, so it only dismisses the dialog. The onConfig callbacks set the heights of the
        // text area and the buttons.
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
                        submitCertification();
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.height = 50;
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.height = 50;
                    }
                })
                .show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated subclass sets the layout after this method returns, so this window-feature
        // request comes before setContentView as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        fadeInAnimation.setDuration(300);
        fadeOutAnimation.setDuration(300);
        dataLoaded = false;
        WindowManager manager = this.getWindowManager();
        screenWidth = manager.getDefaultDisplay().getWidth();
        screenHeight = manager.getDefaultDisplay().getHeight();
        // When the panel's fade-out ends, photoView is hidden as well.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                photoView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onStart() {
        // Until one load succeeds, every start restores the draft synchronously and then requests
        // the server data. The server data arrives later, so it overwrites any draft fields it
        // carries.
        if (!dataLoaded) {
            loadPreferences();
            loadCertificationInfo();
        }
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        // Releases any bitmap still held when the activity is destroyed.
        recycleBitmap();
        super.onDestroy();
    }

    public void showUploadedImages() {
        // An empty URL is skipped, so that slot keeps its current drawable.
        if (!"".equals(roadPermitUrl)) {
            loadImageInto(roadPermitUrl, previewViews.get(0));
        }

        if (!"".equals(licenseUrl)) {
            loadImageInto(licenseUrl, previewViews.get(1));
        }
    }

    private String getCurrentPhotoPath() {
        String path = "";
        // Looks up the stored file path for the slot whose id matches targetImageView. An id
        // matching neither case returns "".
        switch (targetImageView.getId()) {
            case R.id.roadPermitImageView: {
                path = roadPermitPath;
                break;
            }
            case R.id.licenseImageView: {
                path = licensePath;
                break;
            }
        }
        return path;
    }

    private void storePhotoPath(String photoPath) {
        // Records the path for the matching slot. An id matching neither case changes nothing.
        switch (targetImageView.getId()) {
            case R.id.roadPermitImageView: {
                roadPermitPath = photoPath;
                break;
            }
            case R.id.licenseImageView: {
                licensePath = photoPath;
                break;
            }
        }
    }

    private String getCurrentUrl() {
        String url = "";
        // Returns the URL of the matching slot, or "" when the id matches neither case.
        switch (targetImageView.getId()) {
            case R.id.roadPermitImageView: {
                url = roadPermitUrl;
                break;
            }
            case R.id.licenseImageView: {
                url = licenseUrl;
                break;
            }
        }
        return url;
    }

    private void storeUrls(String url, String originalUrl) {
        // Writes the display URL and the OSS URL of the matching slot together. An id matching
        // neither case leaves both slots unchanged.
        switch (targetImageView.getId()) {
            case R.id.roadPermitImageView: {
                roadPermitUrl = url;
                roadPermitUrlOss = originalUrl;
                break;
            }
            case R.id.licenseImageView: {
                licenseUrl = url;
                licenseUrlOss = originalUrl;
                break;
            }
        }
    }

    private void fillCompanyForm(Map<String, Object> companyResult) {
        if (null != companyResult.get("companyName")) {
            companyNameInput
                    .setText("" + companyResult.get("companyName"));
        }

        // The region text is set only when all three names are present, and they are joined
        // without separators, for example "A" + "B" + "C" gives "ABC".
        if (null != companyResult.get("provinceName")
                && null != companyResult.get("cityName")
                && null != companyResult.get("areaName")) {
            areaInput.setText("" + companyResult.get("provinceName")
                    + companyResult.get("cityName")
                    + companyResult.get("areaName"));
        }

        if (null != companyResult.get("address")) {
            addressInput.setText("" + companyResult.get("address"));
        }

        if (null != companyResult.get("provinceCode")) {
            provinceCodeView.setText("" + companyResult.get("provinceCode"));
        }

        if (null != companyResult.get("cityCode")) {
            cityCodeView.setText("" + companyResult.get("cityCode"));
        }

        if (null != companyResult.get("areaCode")) {
            areaCodeView.setText("" + companyResult.get("areaCode"));
        }

        // Any businessType value other than "1" selects the affiliated radio and type "2". The
        // notice text is then refreshed to match.
        if (("" + companyResult.get("businessType")).equals("1")) {
            attachedRadio.setChecked(false);
            ownCompanyRadio.setChecked(true);
            businessType = "1";
        } else {
            attachedRadio.setChecked(true);
            this.ownCompanyRadio.setChecked(false);
            businessType = "2";
        }
        updateNotice();
    }


    /**
     * The two permission request codes have distinct values so onRequestPermissionsResult can tell
     * them apart. They are separate from the activity request codes 1, 2, 11, 234 and 456 used
     * with startActivityForResult.
     */
    public static final int PERMISSIONS_REQUEST_STORAGE_3 = 123;
    public static final int PERMISSIONS_REQUEST_CAMERA_2 = 345;
}
