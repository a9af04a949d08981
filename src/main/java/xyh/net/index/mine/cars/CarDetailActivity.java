/*
 * Shows one vehicle's record, lets the driver edit its plate, seats, brand, VIN, dates and three
 * photos, and then deletes or resubmits it. reload fetches the plate prefixes into plateList and
 * the vehicle map into the views through fillCarInfo. A photo goes from selectPicView, which
 * records selectedView, through the camera or gallery result in onActivityResult to uploadPicture,
 * and the uploaded value lands in one of xszPicOss, jqxPicOss or zcPic1Oss. submitCar sends those
 * three values with the edited text. Every dialog is stored in the one dialog field, so each
 * dismiss handler closes whichever dialog was shown last.
 */
package xyh.net.index.mine.cars;

import android.content.pm.PackageManager;
import xyh.net.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import xyh.net.index.mine.cars.adapter.LicensePlateAdapter;
import app.driver.api.UploadApi;
import xyh.net.index.mine.myself.utils.time.TimeUtil;
import com.dou361.dialogui.DialogUIUtils;
import xyh.net.utils.GlideUtils.GlideUtils;
import app.util.KeyboardUtils;
import upload.ImageUploader;
import image.ImageFileHelper;
import androidx.core.content.ContextCompat;
import api2.ApiEndpoints;
import app.dialog.DialogUtils;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.cars.brand.CarsBrandListActivity_;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bigkoo.pickerview.TimePickerView;

/**
 * Fields are declared at the bottom, and the instance initializer gives the three picture fields
 * "" so they are never null before a load.
 */
public class CarDetailActivity extends BaseActivity {

    /**
     * Every tap hides the soft keyboard first, then dispatches on the view id.
     */
    public void onClick(final View view) {
        KeyboardUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.iv_toolbar_left_back:
                finish();
                break;
            case R.id.tv_toolbar_right_text:
                // Type 1 makes the confirm handler delete the vehicle.
                showConfirmDialog("确定删除该车辆吗？", 1);
                break;
            case R.id.btn_update_info:
                // Type 2 makes the confirm handler submit the edited data.
                showConfirmDialog("更新资料需要重新审核，审核期间不可作为出行车辆，确定更新吗？", 2);
                break;
            case R.id.tv_vehicle_brand:
                final Intent intent = new Intent(this, CarsBrandListActivity_.class);
                final Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                // Request code 4 is matched in onActivityResult, which reads the "brandName" extra
                // into brandText.
                this.startActivityForResult(intent, 4);
                break;
            case R.id.tv_del_licence_again:
                // An empty value makes submitCar send no picture for this slot, and
                // showPicThumbnails skips it.
                this.xszPicOss = "";
                this.xszPicView.setImageResource(R.mipmap.icon_licence);
                this.xszPicLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_del_permit_again:
                this.jqxPicOss = "";
                this.jqxPicView.setImageResource(R.mipmap.icon_licence);
                this.jqxPicLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_del_vehicle_again:
                // The vehicle slot also shows its add icon again, so the user can choose a new
                // photo.
                this.zcPic1Oss = "";
                this.zcPicView.setImageResource(R.mipmap.icon_pic_bus_default);
                this.zcPicAddIcon.setVisibility(View.VISIBLE);
                this.zcPicLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_open:
                // moreExpanded holds the panel state; each branch flips it and swaps the label and
                // arrow to match.
                if (this.moreExpanded) {
                    this.moreExpanded = false;
                    this.morePanel.setVisibility(View.GONE);
                    this.moreText.setText("更多");
                    this.moreIcon.setImageResource(R.mipmap.icon_arrow_down);
                    break;
                } else {
                    this.moreExpanded = true;
                    this.morePanel.setVisibility(View.VISIBLE);
                    this.moreText.setText("收起");
                    this.moreIcon.setImageResource(R.mipmap.icon_arrow_up);
                    break;
                }
            case R.id.tv_license_plate:
                // plateList is filled by loadPlateList; if that load failed the grid is simply
                // empty.
                this.showPlateDialog(this.plateList);
                break;
            case R.id.tv_register_date:
                // The date picker's type decides which text view gets the chosen date.
                this.showDatePicker(1);
                break;
            case R.id.tv_insurance_period:
                this.showDatePicker(2);
                break;
        }
    }

    public void initTitle() {
        // The right toolbar text becomes the delete action that onClick handles through
        // tv_toolbar_right_text.
        this.applyTransparentStatusBar();
        this.titleText.setText("车辆详情");
        this.actionText.setText("删除");
        this.actionText.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Copies the "carsManage" map from loadCarDetail into the views and fields. The seat count
     * appears twice: seatsText adds a suffix (7 becomes "7座") and seatsEdit gets the bare number
     * that submitCar sends. engineNum is not shown; it is only kept so submitCar can send it back.
     * VIN and the two dates are set only when present, so a missing key leaves the view's existing
     * text.
     */
    @SuppressLint({"SetTextI18n"})
    void fillCarInfo(final Map<String, Object> map) {
        // Concatenating with "" turns a missing or null value into the four-letter text "null". A
        // missing picture key is stored as "" instead, so the field stays empty and
        // showPicThumbnails skips it.
        this.engineNum = map.get("engineNum") + "";
        this.xszPicOss = map.get("xszPicOss") == null ? "" : map.get("xszPicOss") + "";
        this.jqxPicOss = map.get("jqxPicOss") == null ? "" : map.get("jqxPicOss") + "";
        this.zcPic1Oss = map.get("zcPic1Oss") == null ? "" : map.get("zcPic1Oss") + "";
        // This tests the raw map value, not the converted field, so a null entry is caught here
        // directly.
        if (map.get("zcPic1Oss") == null || "".equals(map.get("zcPic1Oss") + "")) {
            this.zcPicAddText.setVisibility(View.VISIBLE);
            this.zcPicAddIcon.setVisibility(View.VISIBLE);
            this.zcPicLayout.setVisibility(View.GONE);
        } else {
            this.zcPicAddText.setVisibility(View.GONE);
            this.zcPicLayout.setVisibility(View.VISIBLE);
            this.zcPicAddIcon.setVisibility(View.GONE);
        }
        // The two license pictures use the default_img placeholder, while the vehicle picture
        // below uses the bus placeholder.
        this.loadImage(this.xszPicOss, this.xszPicView);
        this.loadImage(this.jqxPicOss, this.jqxPicView);
        GlideUtils.displayNetImage(this, this.zcPic1Oss, this.zcPicView, R.mipmap.icon_pic_bus_default);
        this.licensePlateText.setText(map.get("licensePlate") + "");
        this.seatsText.setText(map.get("seatsNumber") + "座");
        this.carNumEdit.setText(map.get("carNum") + "");
        this.carLocalText.setText(map.get("carLoacl") + "");
        this.brandText.setText(map.get("brandName") + "");
        if (map.get("vin") != null) {
            this.vinEdit.setText(map.get("vin") + "");
        }
        if (map.get("xszRegisteredTime") != null) {
            this.registeredTimeText.setText(map.get("xszRegisteredTime") + "");
        }
        if (map.get("insuranceValidTime") != null) {
            this.insuranceTimeText.setText(map.get("insuranceValidTime") + "");
        }
        this.seatsEdit.setText(map.get("seatsNumber") + "");
    }

    public void reload() {
        // The plate list loads first and the detail second, and both service calls block until
        // they return. loadPlateList appends to plateList rather than replacing it.
        this.loadPlateList();
        this.loadCarDetail();
    }

    // Type 1 deletes the vehicle, any other type submits the edited data.
    private void onDialogConfirm(final int n, final View view) {
        // The stored dialog is the confirm dialog here, because showConfirmDialog assigned it when
        // it was shown.
        this.dialog.dismiss();
        if (n == 1) {
            this.deleteCar(this.carId);
        } else {
            this.submitCar(this.carId);
        }
    }

    private void onCancelConfirmDialog(final View view) {
        this.dialog.dismiss();
    }

    private void showConfirmDialog(final String s, final int n) {
        // One layout serves both delete and update; only the message and the captured type n
        // differ.
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_submit_audit, null);
        final TextView textView = inflate.findViewById(R.id.tv_content);
        final TextView textView2 = inflate.findViewById(R.id.tv_confirm);
        final TextView textView3 = inflate.findViewById(R.id.tv_cancel);
        textView.setText(s);
        textView2.setOnClickListener(v -> this.onDialogConfirm(n, v));
        textView3.setOnClickListener(v -> this.onCancelConfirmDialog(v));
        // The size is set after show() to a fixed 900 by 550 pixels; the null check guards a
        // dialog with no window.
        this.dialog = DialogUIUtils.showCustomAlert(this, inflate, 17).show();
        if (this.dialog.getWindow() != null) {
            final WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
            attributes.width = 900;
            attributes.height = 550;
            this.dialog.getWindow().setAttributes(attributes);
        }
    }

    /**
     * Closes the photo-source dialog, which is the latest dialog in the shared field.
     */
    private void onCancelPhotoDialog(final View view) {
        this.dialog.dismiss();
    }

    public void selectPicView(final ImageView imageView) {
        // selectedView must be set before any photo result arrives, since getSelectedPicPath,
        // setSelectedPicPath and setPicPath all switch on its id.
        this.selectedView = imageView;
        switch (imageView.getId()) {
            case R.id.iv_vehicle_pic:
                // Vehicle is 3, driving license 1 and liability insurance 2; any other id leaves
                // picType as it was.
                this.picType = 3;
                break;
            case R.id.iv_driving_license:
                this.picType = 1;
                break;
            case R.id.iv_liability_insurance:
                this.picType = 2;
                break;
        }
        this.showPhotoDialog();
    }

    private void requestCameraPermission(final View view) {
        // 345 is the code that onRequestPermissionsResult matches for the camera.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 345);
    }

    private String getSelectedPicPath() {
        String s;
        // Maps the selected slot to its local file path; an unrecognized id yields "", and a null
        // selectedView throws.
        switch (this.selectedView.getId()) {
            case R.id.iv_vehicle_pic:
                s = this.picPathThree;
                break;
            case R.id.iv_liability_insurance:
                s = this.picPathTwo;
                break;
            case R.id.iv_driving_license:
                s = this.picPathOne;
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    private void setSelectedPicPath(final String path) {
        // Mirrors getSelectedPicPath, so a path written here is the one uploadPicture reads back.
        switch (this.selectedView.getId()) {
            case R.id.iv_vehicle_pic:
                this.picPathThree = path;
                break;
            case R.id.iv_liability_insurance:
                this.picPathTwo = path;
                break;
            case R.id.iv_driving_license:
                this.picPathOne = path;
                break;
        }
    }

    void submitCar(final String vehicleId) {
        try {
            // The plate is the chosen prefix joined to the typed number, e.g. "A" and "12345" give
            // "A12345".
            final String string = this.carLocalText.getText().toString() + this.carNumEdit.getText().toString();
            final String string2 = this.seatsEdit.getText().toString();
            final String string3 = this.brandText.getText().toString();
            final String string4 = this.vinEdit.getText().toString();
            final String string5 = this.registeredTimeText.getText().toString();
            final String string6 = this.insuranceTimeText.getText().toString();
            this.showLoading("提交中...", false);
            // The call returns its result map directly, so the loading dialog stays up until the
            // server answers.
            final Map saveVehicle = this.carsService.saveVehicle(string, string2, string3, "1", this.xszPicOss, this.jqxPicOss, this.zcPic1Oss, string4, string5, string6, vehicleId, this.engineNum);
            this.hideLoading();
            // A missing "success" value counts as failure, so only an explicit true closes the
            // screen.
            final Boolean b = (Boolean) saveVehicle.get("success");
            final String string7 = saveVehicle.get("msg") + "";
            if (b != null && (boolean) b) {
                // -1 is RESULT_OK, which tells the calling screen that the vehicle changed.
                this.setResult(-1, new Intent());
                this.finish();
                this.showToast(string7, "SUCCESS");
            } else {
                this.showToast(string7, "WARNING");
            }
        }
        catch (Exception ex) {
            // Any exception, including a bad cast of the response, ends in the generic
            // network-error toast.
            ex.printStackTrace();
            this.hideLoading();
            this.showToast("网络请求错误", "WARNING");
        }
    }

    private void showPlateDialog(final List<Map<String, Object>> list) {
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_license_plate, null);
        final RecyclerView recyclerView = inflate.findViewById(R.id.rv_list_view);
        // Plate prefixes are laid out seven per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        final BaseQuickAdapter<Map<String, Object>, BaseViewHolder> plateAdapter = new LicensePlateAdapter(R.layout.item_license_plate, list);
        recyclerView.setAdapter(plateAdapter);
        plateAdapter.setNewData(list);
        // The click handler indexes plateList by position, which matches the list argument only
        // because onClick passes plateList itself.
        plateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // The dialog field holds this plate dialog, since it is assigned below before any
                // item can be tapped.
                dialog.dismiss();
                // Only the tapped plate prefix stays checked
                for (int i = 0; i < plateList.size(); ++i) {
                    plateList.get(i).put("isCheck", false);
                }
                plateList.get(position).put("isCheck", true);
                // Only the prefix text changes here; submitCar reads it back from carLocalText.
                carLocalText.setText(plateList.get(position).get("plateName") + "");
            }
        });
        this.dialog = DialogUIUtils.showCustomAlert(this, inflate).show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes 234 and 456 come back from the app settings screen opened in
        // onRequestPermissionsResult, so the permission is checked again on return.
        if (requestCode == 234) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    this.showToast("读写权限获取失败，请重新获取权限", "WARNING");
                } else {
                    this.showToast("手动获取读写权限成功", "SUCCESS");
                }
            }
        } else if (requestCode == 456 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                this.showToast("拍照权限获取失败，请重新获取权限", "WARNING");
            } else {
                this.showToast("手动获取拍照权限成功", "SUCCESS");
            }
        }
        // 1: camera, 2: gallery, 4: brand selection
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default: {
                    return;
                }
                case 4: {
                    if (intent != null) {
                        final String stringExtra = intent.getStringExtra("brandName");
                        this.brandText.setText(stringExtra);
                        return;
                    }
                    return;
                }
                case 1: {
                    this.getContentResolver();
                    // The camera wrote its image into the photoPath file that takePhoto created
                    // before launching it.
                    this.setSelectedPicPath(this.photoPath);
                    this.uploadPicture();
                    return;
                }
                case 2: {
                    // The gallery returns a content Uri, which imagePicker turns into a file path
                    // that the uploader can read.
                    this.photoPath = this.imagePicker.getPathFromUri(intent.getData());
                    this.setSelectedPicPath(this.photoPath);
                    this.uploadPicture();
                    return;
                }
            }
        }
    }

    void showLoading(final String message, final Boolean cancelable) {
        // The boolean decides whether the user can dismiss the loading dialog; loadCarDetail
        // passes true, submits and deletes pass false.
        DialogUtils.showDialog(this, message, R.drawable.loading_spinner, cancelable);
    }

    void hideLoading() {
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    void showToast(final String message, final String status) {
        // Status is "SUCCESS" or "WARNING" throughout this class.
        DialogUtils.showStatusDialog(this, message, status);
    }

    private void showPhotoDialog() {
        final View inflate = LayoutInflater.from(this).inflate(R.layout.select_pic_dialog_layout, null);
        final TextView textView = inflate.findViewById(R.id.tv_galley);
        final TextView textView2 = inflate.findViewById(R.id.tv_album);
        final TextView textView3 = inflate.findViewById(R.id.tv_cancel);
        // As wired here, tv_galley opens pickFromGallery and tv_album opens takePhoto.
        textView.setOnClickListener(v -> this.pickFromGallery(v));
        textView2.setOnClickListener(v -> this.takePhoto(v));
        textView3.setOnClickListener(v -> this.onCancelPhotoDialog(v));
        this.dialog = DialogUIUtils.showCustomAlert(this, inflate).show();
    }

    private void takePhoto(final View view) {
        // The source dialog closes first, because the consent dialog below replaces the shared
        // dialog field.
        this.dialog.dismiss();
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            try {
                // Without the camera permission, the user is asked for consent first, and only
                // "同意" triggers the system request with code 345.
                this.showConfirmDialog("温馨提示", "需要获取相机拍照权限，用于拍摄并上传材料，是否同意？", "同意", "取消", null, v -> this.requestCameraPermission(v), null);
            }
            catch (Exception ex) {
                this.showToast("网络错误", "WARNING");
            }
        } else if (Environment.getExternalStorageState().equals("mounted")) {
            final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            this.photoPath = this.imagePicker.createImagePath();
            // The output Uri comes from FileProvider, whose authority here is the package name
            // plus ".fileprovider".
            intent.putExtra("output", FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", new File(this.photoPath)));
            this.startActivityForResult(intent, 1);
        } else {
            this.showToast("请检查手机是否有足够的存储空间", "WARNING");
        }
    }

    /**
     * 345 is used for the camera request and 123 for the storage request made in
     * requestStoragePermission, so each result arrives in its own branch.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 345: {
                // An empty result array, as from a cancelled request, is ignored.
                if (grantResults.length <= 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.showToast("获取相机权限成功", "SUCCESS");
                    break;
                }
                // When the rationale check returns false after a denial, the system will not ask
                // again, so the user is sent to app settings. The return is checked under 456.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (this.shouldShowRequestPermissionRationale(permissions[0])) {
                        this.showToast("您还没有获取相机权限，会影响您的使用", "WARNING");
                        break;
                    }
                    this.showToast("您还没有获取相机权限，会影响您的使用，请手动设置权限", "WARNING");
                    final Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", this.getPackageName(), (String)null));
                    this.startActivityForResult(intent, 456);
                    break;
                }
                break;
            }
            case 123: {
                if (grantResults.length <= 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.showToast("获取读写权限成功", "SUCCESS");
                    break;
                }
                // Same flow as the camera branch, with 234 as the settings return code checked in
                // onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (this.shouldShowRequestPermissionRationale(permissions[0])) {
                        this.showToast("您还没有获取读写权限，会影响您的使用", "WARNING");
                        break;
                    }
                    this.showToast("您还没有获取读写权限，会影响您的使用，请手动设置权限", "WARNING");
                    final Intent intent2 = new Intent();
                    intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.setData(Uri.fromParts("package", this.getPackageName(), (String)null));
                    this.startActivityForResult(intent2, 234);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Uses the storage request code, handled in its own branch.
     */
    private void requestStoragePermission(final View view) {
        // Only read access is requested, which is the same permission pickFromGallery checks.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 123);
    }

    private void pickFromGallery(final View view) {
        this.dialog.dismiss();
        // Without read access, a consent dialog comes first; otherwise the gallery opens with
        // request code 2.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            try {
                this.showConfirmDialog("温馨提示", "需要读取相册的图片，用于选择并上传材料，是否同意？", "同意", "取消", null, v -> this.requestStoragePermission(v), null);
            }
            catch (Exception ex) {
                this.showToast("网络错误", "WARNING");
            }
        } else {
            this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        }
    }

    public void deleteCar(final String vehicleId) {
        try {
            // A carId that is not a number throws before the loading dialog appears and ends in
            // the network-error toast.
            final Integer id = Integer.parseInt(vehicleId);
            this.showLoading("正在删除...", false);
            // The delete goes through getByKind with the numeric id and returns the same success
            // and message map as the other calls.
            final Map banner = this.carsService.getByKind(id);
            this.hideLoading();
            final String string = banner.get("msg") + "";
            final Boolean b = (Boolean) banner.get("success");
            if (b != null && (boolean) b) {
                this.hideLoading();
                this.showToast(string, "SUCCESS");
                this.setResult(-1, new Intent());
                this.finish();
            } else {
                this.hideLoading();
                this.showToast(string, "WARNING");
            }
        }
        catch (Exception ex) {
            this.hideLoading();
            this.showToast("网络请求错误", "WARNING");
        }
    }

    private void uploadPicture() {
        this.showLoading("上传中...", false);
        // Uploads the file at the selected slot's path into the "picture/" folder.
        ImageUploader.upload(this, this.getSelectedPicPath(), "picture/");
        // The result string reaches onPicUploaded through picUploader's listener.
        this.picUploader.setOnUploadListener(s -> this.onPicUploaded(s));
    }

    private void onPicUploaded(final String s) {
        // The uploaded string serves as both arguments, so the stored picture value is whatever
        // the uploader reported.
        this.hideLoading();
        this.setPicPath(s, s);
        this.showPicThumbnails();
    }

    // Only the second argument is stored.
    public void setPicPath(final String picPath, final String picOss) {
        switch (this.selectedView.getId()) {
            case R.id.iv_vehicle_pic:
                // For the vehicle slot the add icon hides and the hint shows, because a picture
                // now fills it.
                this.zcPicAddHint.setVisibility(View.VISIBLE);
                this.zcPicAddIcon.setVisibility(View.GONE);
                this.zcPic1Oss = picOss;
                break;
            case R.id.iv_liability_insurance:
                this.jqxPicOss = picOss;
                break;
            case R.id.iv_driving_license:
                this.xszPicOss = picOss;
                break;
        }
    }

    public void loadImage(final String url, final ImageView imageView) {
        // Used for the license thumbnails; the vehicle picture in fillCarInfo uses its own
        // placeholder.
        GlideUtils.displayNetImage(this, url, imageView, R.mipmap.default_img);
    }

    public void loadPlateList() {
        try {
            // The "arr" list holds plain prefix values; each one is wrapped in a map with
            // "plateName" and an unchecked "isCheck" for LicensePlateAdapter.
            final Map version = this.carsService.getSummary();
            final String string = version.get("msg") + "";
            final Boolean b = (Boolean) version.get("success");
            if (b != null && (boolean) b) {
                final List list = (List) version.get("arr");
                if (list != null) {
                    for (int i = 0; i < list.size(); ++i) {
                        final Map<String, Object> anotherMap = new ArrayMap<String, Object>();
                        anotherMap.put("plateName", list.get(i));
                        anotherMap.put("isCheck", false);
                        this.plateList.add(anotherMap);
                    }
                }
            } else {
                this.showToast(string, "WARNING");
            }
        }
        catch (Exception ex) {
            // No loading dialog is opened here, so this hide only matters if reload runs while
            // another is showing.
            this.hideLoading();
            this.showToast("网络请求错误", "WARNING");
        }
    }

    void loadCarDetail() {
        try {
            // This is the only cancelable loading dialog, since nothing is written while the
            // detail loads.
            this.showLoading("加载中...", true);
            final Map ticket = this.carsService.getTicket(this.carId);
            this.hideLoading();
            final Boolean b = (Boolean) ticket.get("success");
            final String string = ticket.get("msg") + "";
            if (b != null && (boolean) b) {
                // fillCarInfo gets the nested "carsManage" map, not the whole response.
                this.fillCarInfo((Map)ticket.get("carsManage"));
            } else {
                this.hideLoading();
                this.showToast(string, "WARNING");
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.hideLoading();
            this.showToast("网络请求错误", "WARNING");
        }
    }

    // Type 1 fills the registration date, any other type the insurance date.
    private void showDatePicker(final int type) {
        // The picker opens on the current date and is bounded by the two calendars below.
        final Calendar instance = Calendar.getInstance();
        final Calendar instance2 = Calendar.getInstance();
        instance2.set(1970, 1, 1);
        final Calendar instance3 = Calendar.getInstance();
        instance3.set(2200, 12, 31);
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                if (type == 1) {
                    registeredTimeText.setText(TimeUtil.DateToString(date));
                } else {
                    insuranceTimeText.setText(TimeUtil.DateToString(date));
                }
            }
        }).setDate(instance).setRangDate(instance2, instance3).setType(new boolean[]{true, true, true, false, false, false}).setTitleText("日期").setTitleBgColor(-1).setCancelText("取消").setCancelColor(Color.parseColor("#2F86F6")).setSubmitText("完成").setSubmitColor(Color.parseColor("#2F86F6")).setContentSize(17).setLabel("年", "月", "日", "", "", "").setLineSpacingMultiplier(1.8f).setTextXOffset(0, 0, 0, 0, 0, 0).isCenterLabel(false).setDividerColor(-14373475).build().show();
    }

    /**
     * picViews is indexed 0 = xsz, 1 = jqx, 2 = zc. A slot holding "" is skipped, including one
     * left empty by fillCarInfo.
     */
    public void showPicThumbnails() {
        // Each slot is shown only when its stored value is non-empty, so a cleared or never-set
        // picture stays hidden.
        if (!"".equals(this.xszPicOss)) {
            // picViews must hold at least three views, in the order its javadoc gives.
            this.loadImage(this.xszPicOss, this.picViews.get(0));
            this.xszPicLayout.setVisibility(View.VISIBLE);
        }
        if (!"".equals(this.jqxPicOss)) {
            this.loadImage(this.jqxPicOss, this.picViews.get(1));
            this.jqxPicLayout.setVisibility(View.VISIBLE);
        }
        if (!"".equals(this.zcPic1Oss)) {
            this.loadImage(this.zcPic1Oss, this.picViews.get(2));
            this.zcPicLayout.setVisibility(View.VISIBLE);
        }
    }

    TextView titleText;
    TextView actionText;
    TextView moreText;
    ImageView moreIcon;
    TextView licensePlateText;
    TextView seatsText;
    EditText carNumEdit;
    EditText vinEdit;
    EditText seatsEdit;
    TextView carLocalText;
    TextView brandText;
    TextView registeredTimeText;
    TextView insuranceTimeText;
    ImageView xszPicView;
    ImageView jqxPicView;
    ImageView zcPicView;
    LinearLayout morePanel;
    TextView zcPicAddText;
    TextView zcPicAddHint;
    ImageView zcPicAddIcon;
    LinearLayout xszPicLayout;
    TextView xszPicLabel;
    LinearLayout jqxPicLayout;
    TextView jqxPicLabel;
    LinearLayout zcPicLayout;
    TextView zcPicLabel;
    List<ImageView> picViews;
    /**
     * Each service method returns a map with "success" and "msg" that the callers read directly.
     */
    ApiEndpoints carsService;
    UploadApi headerHelper;
    /**
     * Must be set before reload; deleteCar also needs it to parse as an integer.
     */
    String carId;
    private ImageUploader picUploader;
    ImageFileHelper imagePicker;
    public String picPathOne;
    public String picPathThree;
    public String picPathTwo;
    public String jqxPicOss;
    public String xszPicOss;
    public String zcPic1Oss;
    /**
     * Holds one map per plate prefix, filled by loadPlateList and updated by the plate dialog's
     * click handler.
     */
    List<Map<String, Object>> plateList;
    /**
     * Set only by selectPicView, then read by the path, upload and thumbnail steps that follow.
     */
    private ImageView selectedView;
    private int picType;
    /**
     * Set before the camera launches or from the gallery result, then copied into the selected
     * slot.
     */
    private String photoPath;
    /**
     * Shared by every dialog in this class; each show overwrites it.
     */
    Dialog dialog;
    private boolean moreExpanded;
    private String engineNum;

    {
        // These defaults make the three picture slots empty strings, so submitCar sends empty
        // values for any slot never filled.
        this.engineNum = "";
        this.picType = 1;
        this.moreExpanded = false;
        this.plateList = new ArrayList<Map<String, Object>>();
        this.picUploader = new ImageUploader();
        this.jqxPicOss = "";
        this.xszPicOss = "";
        this.zcPic1Oss = "";
    }
}
