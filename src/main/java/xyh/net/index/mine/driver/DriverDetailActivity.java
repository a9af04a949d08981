/*
 * Runs the add-or-edit screen for one driver record, where `mode` 0 adds a driver and any other
 * value edits the one named by `driverId`. `initView` expects `mode`, `driverId`, `mApi` and the
 * views to be set before it runs. It then fills the form when editing and fetches the share
 * settings. The avatar goes through a chain of activity results: source dialog, permission check,
 * camera or gallery, crop, decode and upload, with `imagePath`, `cameraUri` and `cropUri` carried
 * between the steps. The gender and license pickers set `gender` and `driverType`, and these are
 * sent along with the typed fields when the driver is saved, updated or deleted.
 */
package xyh.net.index.mine.driver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import app.dialog.DialogUtils;
import app.driver.api.DriverApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ui.adapter.LetterGroupAdapter;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.util.H5Utils;
import app.util.ShareHelper;
import upload.ImageUploader;
import image.ImageFileHelper;
import xyh.net.utils.GlideUtils.GlideUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dou361.dialogui.bean.TieBean;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.dialog.DefaultPickerDialog;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import xyh.net.widget.CustomSelectDialog;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.bean.LicenseBean;
import xyh.net.index.bean.ShareProceduresBean;

/**
 * 司机详情
 */
public class DriverDetailActivity extends BaseActivity implements LetterGroupAdapter.ItemClickListener, OptionPicker.OnOptionSelectListener {
    Button submitButton;

    Button deleteButton;

    ImageView avatarView;

    EditText phoneInput;

    EditText nameInput;

    EditText idCardInput;

    TextView licenseView;

    TextView titleView;

    TextView pageTitle;

    TextView genderView;

    /**
     * Holds the response map from the last save or update call, which is read for its "msg" and
     * "success" entries.
     */
    private Map<String, Object> result;
    /**
     * A value of 0 selects add mode, and any other value selects edit mode.
     */
    int mode;
    /**
     * Identifies the driver for the detail, update and delete calls; it is not used in add mode.
     */
    String driverId;

    ImageFileHelper imageFileHelper;
    /**
     * Starts as the camera output file, then `cropImage` replaces it with the crop output path, so
     * the upload sends the cropped file.
     */
    private String imagePath = "";
    /**
     * The content URI given to the camera as its output target; request code 1 crops this URI
     * instead of reading the result Intent.
     */
    private Uri cameraUri;
    /**
     * Where the crop activity writes its result; request code 3 decodes the bitmap from here.
     */
    private Uri cropUri;
    /**
     * Holds "1" for male or "2" for female, and stays empty until the user picks a gender or
     * `fillDriverInfo` sets it.
     */
    private String gender = "";
    private OptionPicker licensePicker;
    /**
     * Holds the license class sent by `updateDriver`; in add mode, `saveDriver` reads
     * `licenseView` text instead.
     */
    private String driverType = "";
    DriverApi mApi;
    /**
     * Stays null until the upload listener or `fillDriverInfo` sets it, and Java's `"" + null`
     * turns that into the text "null" in `saveDriver`.
     */
    private String imageUrl;
    private ImageUploader imageUploader;
    /**
     * Stays null until the Glide load in `loadShareInfo` finishes, and is passed as the share
     * thumbnail.
     */
    private Bitmap shareBitmap;
    /**
     * `loadShareInfo` replaces this with a new instance that holds the server's path, user name,
     * image URL and title.
     */
    ShareProceduresBean shareParams = new ShareProceduresBean();

    /**
     * Picks the gallery permissions by SDK level. On 33 and above it reads `READ_MEDIA_IMAGES` by
     * reflection, so there is no compile-time reference to the constant, and it falls back to
     * read-external-storage if the lookup fails. Levels 29 to 32 need only read access, and
     * anything lower also needs write access.
     */
    private String[] getStoragePermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            try {
                Field field = Manifest.permission.class.getField("READ_MEDIA_IMAGES");
                return new String[]{field.get(null).toString()};
            } catch (Exception e) {
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            }
        }
        if (sdkInt >= 29) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private void bindIdCardFocusListener() {
        // The notice opens every time the ID card field gains focus, not just the first time.
        idCardInput.setOnFocusChangeListener((v, hasFocus) -> onIdCardFocusChanged(v, hasFocus));
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Request code 2001 makes `onActivityResult` return at once, because the settings screen
        // gives back nothing to handle.
        startActivityForResult(intent, 2001);
    }

    /**
     * The dialog positions map to server codes: 0 gives "1" (男) and 1 gives "2" (女). Any other
     * position changes nothing, and the hint is cleared so that it does not show behind the chosen
     * text.
     */
    private void onGenderSelected(View v, int position) {
        if (position == 0) {
            gender = "1";
            genderView.setText("男");
            genderView.setHint("");
        } else if (position == 1) {
            gender = "2";
            genderView.setText("女");
            genderView.setHint("");
        }
    }

    private void onIdCardFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            showIdCardNotice();
        }
    }

    private void setImageUrl(String url) {
        imageUrl = url;
    }

    private void focusIdCard(View v) {
        idCardInput.requestFocus();
    }

    private static void onSkipClick(View v) {
    }

    /**
     * Position 0 is the camera and position 1 is the gallery, matching the ids in
     * `showImageSourceDialog`. The gallery counts as denied if even one permission from
     * `getStoragePermissions` is missing, and a denial shows a rationale dialog first instead of
     * asking the system directly. Request codes 1001 and 1002 are carried through to
     * `onRequestPermissionsResult`, which resumes the same action once access is granted.
     */
    private void onImageSourceSelected(View v, int position) {
        if (position == 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                showPermissionRationale("相机权限申请", "需要获取相机权限用于拍摄司机头像并上传，是否允许申请权限？", 1001);
            } else {
                captureImage();
            }
            return;
        }
        if (position == 1) {
            String[] permissions = getStoragePermissions();
            boolean denied = false;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied = true;
                    break;
                }
            }
            if (denied) {
                showPermissionRationale("相册权限申请", "需要获取相册访问权限用于读取照片设置司机头像，是否允许申请权限？", 1002);
            } else {
                pickImageFromGallery();
            }
        }
    }

    private void onOpenSettingsClick(View v) {
        openAppSettings();
    }

    /**
     * The request code equals `type`, so 1001 asks for the camera and any other value asks for the
     * storage list; the result handler branches on that code.
     */
    private void onRequestPermissionClick(int type, View v) {
        ActivityCompat.requestPermissions(this,
                type == 1001 ? new String[]{Manifest.permission.CAMERA} : getStoragePermissions(),
                type);
    }

    private void onConfirmSubmitClick(View v) {
        saveDriver();
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 returns the chosen image as a content URI in the result Intent's data.
        startActivityForResult(intent, 2);
    }

    /**
     * Needs mounted external storage, and otherwise stops with a warning before creating any file.
     * The FileProvider authority is the package name plus ".fileprovider", which has to match a
     * provider the app declares, or `getUriForFile` throws. The camera writes into `imagePath`,
     * and request code 1 picks up the result.
     */
    private void captureImage() {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            showToast("请检查手机是否有足够的存储空间", "WARNING");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagePath = imageFileHelper.createImagePath();
        cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imagePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 1);
    }

    /**
     * The positive button puts focus on the ID card field, and the negative button does nothing
     * else.
     */
    private void showIdCardNotice() {
        CircleDialog.Builder dialog = new CircleDialog.Builder(this);
        dialog.setTitle("身份信息收集告知");
        dialog.setText("您即将填写身份证号仅用于平台核验司机身份合规性，您可随时在司机管理页面删除该司机及对应身份信息。");
        dialog.setPositive("已知悉，继续填写", v -> focusIdCard(v));
        dialog.setNegative("暂不填写", v -> onSkipClick(v));
        dialog.show();
    }

    private void showImageSourceDialog() {
        List<TieBean> items = new ArrayList<>();
        items.add(new TieBean("拍照", 0));
        items.add(new TieBean("从相册选择", 1));
        // The ids 0 and 1 here are the positions that `onImageSourceSelected` switches on.
        new CustomSelectDialog(this, R.style.common_dialog, items, Gravity.BOTTOM, "取消",
                true, true, (v, position) -> {
            onImageSourceSelected(v, position);
        })
                .showDialog();
    }

    private void showLicenseDialog() {
        // A new single-column picker is built on every open, with this activity as the listener,
        // so the selection reaches `onOptionSelect`.
        licensePicker = new OptionPicker.Builder(this, 1, this).create();
        List<LicenseBean> list = new ArrayList<>();
        list.add(new LicenseBean("A1"));
        list.add(new LicenseBean("A3"));
        list.add(new LicenseBean("B1"));
        list.add(new LicenseBean("C1"));
        list.add(new LicenseBean("C2"));
        licensePicker.setData(list);
        ((DefaultPickerDialog) licensePicker.dialog()).getTitleView().setText("请选择驾驶证类型");
        // The title is set through a cast to `DefaultPickerDialog`, which relies on the builder's
        // default dialog type.
        licensePicker.show();
    }

    /**
     * Shown only after a permanent denial; "前往设置" opens the app details screen through
     * `openAppSettings`.
     */
    private void showPermissionSettingsDialog(String message) {
        CircleDialog.Builder dialog = new CircleDialog.Builder(this);
        dialog.setTitle("权限未开启");
        dialog.setText(message);
        dialog.setPositive("前往设置", v -> onOpenSettingsClick(v));
        dialog.setNegative("取消", null);
        dialog.show();
    }

    /**
     * Nothing is requested from the system until the user taps "允许"; "拒绝" simply closes the
     * dialog.
     */
    private void showPermissionRationale(String title, String message, int type) {
        CircleDialog.Builder dialog = new CircleDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setText(message);
        dialog.setPositive("允许", v -> onRequestPermissionClick(type, v));
        dialog.setNegative("拒绝", null);
        dialog.show();
    }

    /**
     * The confirmation only appears when the ID card is filled in. A value of only spaces trims to
     * empty, so it is saved straight away with no prompt.
     */
    private void confirmSubmit() {
        String idCard = idCardInput.getText().toString().trim();
        if (idCard.isEmpty()) {
            saveDriver();
            return;
        }
        // 提交前确认
        CircleDialog.Builder dialog = new CircleDialog.Builder(this);
        dialog.setTitle("信息提交确认");
        dialog.setText("本次提交将保存司机身份证信息，该信息仅用于司机实名认证，加密存储不会对外泄露，确认提交？");
        dialog.setPositive("确认提交", v -> onConfirmSubmitClick(v));
        dialog.setNegative("取消", null);
        dialog.show();
    }

    private void showGenderDialog() {
        List<TieBean> genderItems = new ArrayList<>();
        genderItems.add(new TieBean("男", 0));
        genderItems.add(new TieBean("女", 1));
        new CustomSelectDialog(this, R.style.common_dialog, genderItems, Gravity.BOTTOM, "取消", true, true,
                (v, position) -> onGenderSelected(v, position))
                .showDialog();
    }

    /**
     * Only the positive button calls `deleteDriver`, and the negative listener is empty.
     */
    private void showDeleteDialog(String title) {
        new CircleDialog.Builder(this)
                .setRadius(24)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams textParams) {
                        textParams.height = 288;
                        textParams.padding = new int[]{50, 50, 50, 30};
                        textParams.textColor = getResources().getColor(R.color.dialog_text);
                    }
                })
                .setText(title)
                .setPositive("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDriver();
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams buttonParams) {
                        buttonParams.textColor = getResources().getColor(R.color.dialog_confirm_text);
                        buttonParams.textSize = 45;
                    }
                })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams buttonParams) {
                        buttonParams.textSize = 45;
                        buttonParams.textColor = getResources().getColor(R.color.dialog_negative_text);
                    }
                })
                .show();
    }

    /**
     * Despite its name, this fetches the share settings through `getDriverShare`. A "success" of
     * null or false shows the server's "msg", and a missing message shows as the text "null". Any
     * exception, including a failed cast, shows a generic network error instead.
     */
    public void loadDriverDetail() {
        try {
            Map<String, Object> resultMap = mApi.getDriverShare();
            Boolean success = (Boolean) resultMap.get("success");
            String msg = "" + resultMap.get("msg");
            if (success != null && success) {
                loadShareInfo(resultMap);
            } else {
                showMessage(msg);
            }
        } catch (Exception e) {
            showMessage("网络请求错误");
        }

    }


    /**
     * Both modes create the uploader, bind the ID card notice and load the share settings, and
     * only edit mode also loads the driver. The submit button is enabled at once when editing,
     * because the fields are about to be filled from the server.
     */
    @SuppressLint("SetTextI18n")
    public void initView() {
        if (mode == 0) {
            pageTitle.setText("添加司机");
            deleteButton.setVisibility(View.GONE);
            titleView.setText("司机填写");
        } else {
            pageTitle.setText("编辑司机");
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.confirm_button_enabled);
            deleteButton.setVisibility(View.VISIBLE);
            loadDriverInfo();
        }
        imageUploader = new ImageUploader();
        bindIdCardFocusListener();
        loadDriverDetail();

    }

    void showLoading(String title, Boolean cancelable) {
        DialogUtils.showDialog(this, title, R.drawable.loading_spinner, cancelable);
    }

    /**
     * Closes the loading dialog that `showLoading` opened, through `DialogUtils` with fixed timing
     * arguments.
     */
    void hideLoading() {
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    void showToast(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    /**
     * The loading dialog can be cancelled and is hidden on success, failure and exception alike.
     * The form is filled only when "success" is true and a "driver" map is present, so a
     * successful response without one leaves the form empty.
     */
    public void loadDriverInfo() {
        try {
            showLoading("正在加载...", true);
            Map<String, Object> resultMap = mApi.getDriverDetail(driverId);
            String msg = "" + resultMap.get("msg");
            Boolean success = (Boolean) resultMap.get("success");
            if (success != null && success) {
                Map<String, Object> userInfo = (Map<String, Object>) resultMap.get("driver");
                if (userInfo != null) {
                    fillDriverInfo(userInfo);
                }
            } else {
                showMessage(msg);
            }
            hideLoading();
        } catch (Exception e) {
            hideLoading();
            e.printStackTrace();
            showMessage("网络请求错误");
        }
    }

    /**
     * Add mode sends the license text shown in `licenseView`, while edit mode sends the
     * `driverType` field. The server message is always shown, and only success sets RESULT_OK and
     * closes the screen. A null response throws inside the try and ends in the generic error.
     */
    public void saveDriver() {
        try {
            if (mode == 0) { // 新增
                result = mApi.saveDriver(nameInput.getText().toString(),
                        phoneInput.getText().toString(),
                        "" + imageUrl,
                        "" + idCardInput.getText().toString(),
                        "" + gender,
                        "" + licenseView.getText().toString());
            } else { // 编辑
                result = mApi.updateDriver(driverId, nameInput.getText().toString(),
                        phoneInput.getText().toString(),
                        "" + imageUrl,
                        "" + idCardInput.getText().toString(),
                        "" + gender,
                        "" + driverType);
            }
            String msg = "" + result.get("msg");
            Boolean success = (Boolean) result.get("success");
            showMessage(msg);
            if (success != null && success) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("网络请求错误");
        }
    }

    /**
     * Each value is turned into a string, so a missing key becomes "null". The bitmap arrives
     * asynchronously through Glide, and until then `shareBitmap` keeps its earlier value.
     */
    public void loadShareInfo(Map<String, Object> dataObject) {
        shareParams = new ShareProceduresBean();
        shareParams.setPath("" + dataObject.get("path"));
        shareParams.setUserName("" + dataObject.get("appletUserName"));
        shareParams.setImgUrl("" + dataObject.get("shareUrl"));
        shareParams.setTitle("" + dataObject.get("shareTitle"));
        Glide.with(this).asBitmap().load(shareParams.getImgUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> animation) {
                shareBitmap = bitmap;
            }
        });
    }

    /**
     * Only fields the server sends as non-null overwrite the form. A gender of "1" shows 男 and any
     * other non-null value shows 女, so both "2" and "0" display as 女. `imageUrl` is assigned even
     * when "imgUrl" is absent, and it then becomes the text "null".
     */
    @SuppressLint("SetTextI18n")
    public void fillDriverInfo(Map<String, Object> userInfo) {
        if (userInfo.get("name") != null) {
            nameInput.setText("" + userInfo.get("name"));
        }
        if (userInfo.get("phone") != null) {
            phoneInput.setText("" + userInfo.get("phone"));
        }

        if (userInfo.get("idCard") != null) {
            idCardInput.setText("" + userInfo.get("idCard"));
        }

        if (userInfo.get("gender") != null) {
            gender = "" + userInfo.get("gender");
            String sex = "" + userInfo.get("gender");
            if ("1".equals(sex)) {
                genderView.setText("男");
            } else {
                genderView.setText("女");
            }
        }
        if (userInfo.get("driverType") != null) {
            driverType = "" + userInfo.get("driverType");
            licenseView.setText("" + userInfo.get("driverType"));
        }
        imageUrl = "" + userInfo.get("imgUrl");
        GlideUtils.displayNetImage(this, imageUrl, avatarView, R.mipmap.icon_driver_photo);
    }

    @Override
    public void onChildClick(View v, int groupPos, int childPos) {

    }

    void showMessage(String text) {
        DialogUtils.showStatusDialog(this, text, "WARNING");
    }

    /**
     * The picker has one column, so `item[0]` is the selected license. Both `driverType` and the
     * label get the same text, which keeps add mode and edit mode in step.
     */
    @Override
    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] item) {
        // 获取选中内容
        LicenseBean licenseBean = (LicenseBean) item[0];
        licenseView.setHint("");
        driverType = "" + licenseBean.getCharSequence();
        licenseView.setText(licenseBean.getCharSequence());
    }

    /**
     * Settings (2001) is handled before the result check because it never returns RESULT_OK in any
     * useful form. Every other code acts only on RESULT_OK, so a cancelled camera, gallery or crop
     * leaves things as they were. Codes 1 and 2 both lead into `cropImage`, which in turn comes
     * back here with code 3.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    try {
                        // The camera saved its output to `cameraUri`, so that field is cropped
                        // instead of the result Intent.
                        cropImage(cameraUri);
                    } catch (Exception e) {
                        showToast("选择图片错误，请重新选择", "WARNING");
                    }
                    break;
                }
                case 2: {
                    try {
                        if (data == null || data.getData() == null) {
                            showToast("获取图片失败", "WARNING");
                            break;
                        }
                        cropImage(data.getData());
                    } catch (Exception e) {
                        showToast("选择图片错误，请重新选择", "WARNING");
                    }
                    break;
                }
                case 3: {
                    try {
                        Bitmap bitmap;
                        // try-with-resources closes the stream even if decoding fails.
                        try (InputStream in = getContentResolver().openInputStream(cropUri)) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                        // 图片上传
                        avatarView.setImageBitmap(ImageFileHelper.toAvatarBitmap(bitmap));
                        // The upload sends `imagePath`, which `cropImage` set to the crop output
                        // file, and `setImageUrl` stores the URL that comes back.
                        ImageUploader.upload(this, imagePath, "picture/");
                        imageUploader.setOnUploadListener(url -> setImageUrl(url));
                    } catch (FileNotFoundException e) {
                        // A missing crop file is only logged and shows no message to the user.
                        e.printStackTrace();
                    } catch (Exception e) {
                        showToast("选择图片错误，请重新选择", "WARNING");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Dispatches the clicks on the layout's views by id. Save goes through `confirmSubmit`, delete
     * goes through a confirmation that names the driver, and the toolbar's right text sends an
     * invitation to share.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left_back:
                finish();
                break;
            case R.id.iv_driver_avatar:
                showImageSourceDialog();
                break;
            case R.id.tv_driver_gender:
                showGenderDialog();
                break;
            case R.id.tv_driver_license:
                showLicenseDialog();
                break;
            case R.id.btn_save_driver:
                confirmSubmit();
                break;
            case R.id.btn_del_driver:
                showDeleteDialog("确定删除“" + nameInput.getText().toString() + "”吗?");
                break;
            case R.id.tv_toolbar_right_text:
                new CircleDialog.Builder(this)
                        .configText(new ConfigText() {
                            @Override
                            public void onConfig(TextParams textParams) {
                                textParams.height = 100;
                            }
                        })
                        .setTitle("温馨提示")
                        .setText("确认后将打开微信分享给对应司机填写信息，注意：分享出去仅第一次访问的人有效，访问后别人不可在访问，是否确认打开微信进行邀请填写？")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The availability check shows a warning, and the share call still
                                // runs after it, with `shareBitmap` still null if the Glide load
                                // has not finished.
                                Boolean hasWX = H5Utils.isWechatAvailable(getBaseContext());
                                if (!hasWX) {
                                    showToast("您还没有安装微信，请先安装微信客户端", "WARNING");
                                }
                                ShareHelper.shareMiniProgram(0, shareBitmap, shareParams);
                            }
                        })
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams buttonParams) {
                                buttonParams.textSize = 50;
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams dialogParams) {
                                dialogParams.textSize = 50;
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Every result must be granted before the action runs. An empty results array means the
     * request was interrupted, and then nothing is opened.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            if (requestCode == 1001) {
                captureImage();
            } else if (requestCode == 1002) {
                pickImageFromGallery();
            }
            return;
        }
        // Denied without a rationale to show means the user chose "don't ask again"
        boolean permanentlyDenied = true;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                permanentlyDenied = false;
                break;
            }
        }
        if (permanentlyDenied) {
            if (requestCode == 1001) {
                showPermissionSettingsDialog("相机权限已被永久禁止，请到应用设置中手动开启相机权限后重试");
            } else {
                showPermissionSettingsDialog("相册权限已被永久禁止，请到应用设置中手动开启相册权限后重试");
            }
            return;
        }
        // The rationale can still be shown here, so only a toast appears, and tapping the avatar
        // again walks through the request flow once more.
        if (requestCode == 1001) {
            showToast("未获取相机权限，无法拍照上传头像", "WARNING");
        } else {
            showToast("未获取相册权限，无法选择本地图片", "WARNING");
        }
    }

    /**
     * The button is enabled only when both name and phone are non-empty. For example, a name of
     * "张" with an empty phone disables it, and the background changes along with the enabled
     * state.
     */
    void updateSubmitState(Editable s, TextView view) {
        if (!nameInput.getText().toString().equals("")
                && !phoneInput.getText().toString().equals("")) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.confirm_button_enabled);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.confirm_button_disabled);
        }
    }

    /**
     * Asks for a square 500×500 crop, written to a new timestamped jpg in the external storage
     * root. This replaces `imagePath`, so the later upload sends the cropped file rather than the
     * camera original. The media scanner broadcast goes out before the crop runs. From N onwards,
     * the read grant lets the crop activity open a FileProvider URI coming from the camera path,
     * and request code 3 returns to `onActivityResult`.
     */
    public void cropImage(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 500);
            intent.putExtra("outputY", 500);
            imagePath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
            cropUri = Uri.parse("file:///" + imagePath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            //通知系统更新相册
            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent1.setData(cropUri);
            sendBroadcast(intent1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("选择图片错误，请重新选择", "WARNING");
        }
    }

    /**
     * The loading dialog cannot be cancelled while the call runs. The server message is shown
     * either way, and only success sets RESULT_OK and closes the screen. An exception just hides
     * the loading dialog and logs the error, showing no message.
     */
    public void deleteDriver() {
        try {
            showLoading("正在删除...", false);
            Map<String, Object> resultMap = mApi.deleteDriver(driverId);
            String msg = "" + resultMap.get("msg");
            Boolean success = (Boolean) resultMap.get("success");
            showMessage(msg);
            if (success != null && success) {
                setResult(Activity.RESULT_OK);
                finish();
            }
            hideLoading();
        } catch (Exception e) {
            hideLoading();
            e.printStackTrace();
        }
    }
}
