/*
 * Runs the screen where a user adds, edits or deletes a vehicle record: plate area and number,
 * brand, identification code, registration and insurance dates, seat count, and up to three
 * photos. A tapped photo slot sets currentImageView, the camera or gallery returns a local path,
 * that file is uploaded, and onPhotoUploaded stores the returned URL in one of the *Pic fields. A
 * driving-licence upload also starts recognition, whose answer pre-fills the form. loadData fills
 * the plate-area list and, in modes 1 and 3, an existing record via fillDetail. Submit runs
 * validateInput and then submit. Every popup is stored in the shared dialog field, so each dismiss
 * closes whichever popup was shown last.
 */
package xyh.net.index.mine.cars;

import xyh.net.R;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import xyh.net.index.mine.cars.adapter.LicensePlateAdapter;
import api2.ApiEndpoints;
import app.dialog.DialogUtils;
import image.ImageFileHelper;
import xyh.net.utils.GlideUtils.GlideUtils;
import ui.dialog.MessageDialog;
import androidx.core.app.ActivityCompat;
import com.dou361.dialogui.DialogUIUtils;
import androidx.core.content.ContextCompat;
import app.driver.api.UploadApi;
import upload.ImageUploader;
import xyh.net.index.mine.myself.utils.time.TimeUtil;

import xyh.net.base.BaseActivity;
import xyh.net.index.mine.cars.brand.CarsBrandListActivity_;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bigkoo.pickerview.TimePickerView;

/**
 * Every backend call (apiService) runs inline inside a try block. Any exception, including a cast
 * or parse failure on the response, ends in hideLoading plus a generic network-error toast.
 */
public class AddVehicleActivity extends BaseActivity {

    // 删除按钮
    TextView deleteText;

    // 页面标题
    TextView titleView;

    TextView brandView;

    TextView vinView;

    TextView registerDateView;

    TextView insuranceDateView;

    TextView plateAreaText;

    EditText plateNumberInput;

    EditText seatsInput;

    TextView idHint;

    View ownerHintView;
    View driverInfoView;
    ImageView drivingLicensePhoto;
    ImageView insurancePhoto;
    ImageView responsibilityPhoto;
    LinearLayout vehicleInfoLayout;
    LinearLayout drivingLicenseLayout;
    LinearLayout insuranceLayout;
    LinearLayout responsibilityLayout;
    TextView drivingLicenseLabel;
    TextView insuranceLabel;
    TextView responsibilityLabel;

    TextView hintText;
    TextView licenseHint;
    TextView insuranceHint;
    Button submitButton;
    /**
     * Selects which layouts onPhotoUploaded reveals: 1 for the driving-licence and vehicle slots,
     * 2 for the insurance slot. setCurrentPhotoUrlFromView sets it before the chooser opens.
     */
    public int pickType = 1;
    /**
     * Only recognizeLicense fills this value, and submit sends it as is. It stays "" if
     * recognition never succeeds.
     */
    private String engineNumber = "";
    /**
     * 行驶证照片容器
     **/
    LinearLayout drivingLicenseContainer;
    View footerText;
    TextView registerDateSelector;
    ImageView responsibilityPlaceholder;
    ApiEndpoints apiService;

    /**
     * Local file paths of the photos picked for each slot, as written by setCurrentPhotoUrl. The
     * uploaded URLs live in the *Pic fields instead.
     */
    public String frontPhotoUrl, insurancePhotoUrl, responsibilityPhotoUrl;

    /**
     * The photo slot the user last tapped. getCurrentPhotoUrl, setCurrentPhotoUrl and
     * onPhotoUploaded all switch on its id, so it must be set through setCurrentPhotoUrlFromView
     * before any photo result arrives.
     */
    private ImageView currentImageView;

    // 照片预览控件
    List<ImageView> imageViews;
    ImageFileHelper imageHelper;
    UploadApi storageHelper;
    /**
     * Holds the camera output path between starting the capture and onActivityResult. The camera
     * result carries no data, so this field is the only link to the file.
     */
    private String tempImagePath;

    /**
     * uploadPhoto registers onImageUploaded as this instance's listener.
     */
    private ImageUploader uploader = new ImageUploader();

    /**
     * Modes 1 and 3 make loadData fetch an existing record. Mode 1 also selects the disabled
     * background in updateSubmitState.
     */
    int applyMode;

    /**
     * 车辆ID
     */
    String carId;

    public SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Uploaded photo URLs, with "" meaning no photo. validateInput requires the licence and
     * insurance ones, refreshPhotos shows only the non-empty ones, and the delete-again buttons
     * reset them to "".
     */
    public String insurancePic = "";

    public String drivingLicensePic = "";

    public String responsibilityPic = "";


    /**
     * Built by loadPlateList. Each entry holds "plateName" and a Boolean "isCheck". The same list
     * is handed to the picker adapter, so selection flags persist between openings.
     */
    List<Map<String, Object>> plateList = new ArrayList<>();


    // ------------------------------
// 日期选择
// ------------------------------
    private void showDatePicker(int type){
        // The picker opens on today's date within the fixed start/end range. Its callback writes
        // the formatted date into the register-date view when type is 1 and into the
        // insurance-date view for any other type.
        Calendar calendar = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        start.set(1970, 1, 1);
        Calendar end = Calendar.getInstance();
        end.set(2200, 12, 31);

        //时间选择器
        new TimePickerView.Builder(this, (date, view) -> {
            if (type==1){
                registerDateView.setText(TimeUtil.DateToString(date));
            }
            else {
                insuranceDateView.setText(TimeUtil.DateToString(date));
            }
        }).setDate(calendar)
                .setRangDate(start, end)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("日期")
                .setTitleBgColor(Color.WHITE)
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#2F86F6"))
                .setSubmitText("完成")
                .setSubmitColor(Color.parseColor("#2F86F6"))
                .setContentSize(17)
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(-14373475)
                .build()
                .show();
    }

    // ------------------------------
// 第一个引导页
// ------------------------------
    Dialog dialog;
    /**
     * Kept in a field so its own cancel listener can dismiss it before returning RESULT_OK and
     * finishing.
     */
    private MessageDialog successDialog;
    private void showFirstAddNotice(){
        // The "isFirstAddNotice" flag defaults to true, so the notice shows until either the
        // confirm button or any dismissal writes false. The editor is stored in a field because
        // both of those handlers commit through it.
        preferences = getSharedPreferences("share", Context.MODE_PRIVATE);
        boolean isFirstRun = preferences.getBoolean("isFirstAddNotice", true);
        editor = preferences.edit();


        //如果是第一次就显示提示
        if (isFirstRun) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_first_add_notice, null);
            view.findViewById(R.id.btn_confirm).setOnClickListener(this::onFirstNoticeConfirmed);
            dialog=DialogUIUtils.showCustomAlert(this, view).show();
            // Taps outside cannot close the notice. The dismiss listener still records it as seen
            // when it closes any other way.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(this::onFirstNoticeDismissed);
        }
    }

    /**
     * Relies on dialog still pointing at the confirmation built in showDeleteConfirm. Deletion
     * uses the carId field, not anything in the dialog.
     */
    private void confirmDelete(View v){
        dialog.dismiss();
        deleteVehicle(carId);
    }

    private void cancelDelete(View v){
        dialog.dismiss();
    }

    private void onPlateSelected(List list, BaseQuickAdapter adapter, View view, int position){
        // Clears every "isCheck" flag and then sets only the tapped one, so exactly one area stays
        // marked. A missing "plateName" shows as the text "null" because of the string
        // concatenation.
        dialog.dismiss();

        // 先重置全部为未选中
        for (int i = 0; i < list.size(); i++) {
            ((Map<String,Object>)list.get(i)).put("isCheck", false);
        }
        // 再将当前项设为选中
        ((Map<String,Object>)list.get(position)).put("isCheck", true);

        plateAreaText.setText("" + ((Map<String,Object>)list.get(position)).get("plateName"));
    }

    private void onFirstNoticeConfirmed(View v){
        // commit writes synchronously, so the flag is stored before showFirstAddNotice can run
        // again.
        dialog.dismiss();
        editor.putBoolean("isFirstAddNotice", false);
        editor.commit();
    }

    private void onFirstNoticeDismissed(DialogInterface dialog){
        editor.putBoolean("isFirstAddNotice", false);
        editor.commit();
    }

    private void onImageUploaded(String s){
        // The single string from the uploader is passed as both the path and the URL.
        // refreshPhotos then redraws every slot that has a URL, including the one just set.
        hideLoading();
        onPhotoUploaded(s, s);
        refreshPhotos();
    }

    // ------------------------------
// 上传照片相关
// ------------------------------
    private void onCameraDialogCancel(View v){
        dialog.dismiss();
    }

    private void requestCameraPermission(View v){
        // Code 345 routes the answer to the camera branch of onRequestPermissionsResult. That
        // branch only shows a toast, so the user taps "take photo" again after granting.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 345);
    }

    private void onTakePhotoClick(View v){
        dialog.dismiss();
        // Without camera permission this only shows an explanation dialog whose confirm button
        // calls requestCameraPermission. The capture itself starts only on a later tap once
        // permission is held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            try {
                showConfirmDialog("温馨提示", "需要获取相机拍照权限，用于拍摄并上传材料，是否同意？", "同意", "取消", null, this::requestCameraPermission, null);
            } catch (Exception e) {
                showToast("网络错误", "WARNING");
            }
        } else {
            // "mounted" is the value of Environment.MEDIA_MOUNTED. When storage is not mounted, no
            // path is created and no camera is launched.
            if (Environment.getExternalStorageState().equals("mounted")) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                tempImagePath = imageHelper.createImagePath();
                // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full image
                // to the FileProvider URI. The authority string must match the provider declared
                // for this package, otherwise getUriForFile throws.
                intent.putExtra("output", FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(tempImagePath)));
                startActivityForResult(intent, 1);
            } else {
                showToast("请检查手机是否有足够的存储空间", "WARNING");
            }
        }

    }

    private void requestStoragePermission(View v){
        // Code 123 is handled by the read/write branch of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
    }

    private void onPickPhotoClick(View v){
        dialog.dismiss();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            try {
                showConfirmDialog("温馨提示", "需要读取相册的图片，用于选择并上传材料，是否同意？", "同意", "取消", null, this::requestStoragePermission, null);
            } catch (Exception e) {
                showToast("网络错误", "WARNING");
            }
        } else {
            // Request code 2 sends the chosen image's URI back to onActivityResult, which resolves
            // it to a file path.
            startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        }

    }

    /** -------------------------
     * 上传图片
     * --------------------------**/
    private void uploadPhoto(){
        // Only the path of the currently selected slot is uploaded, into the "picture/" folder,
        // and the loading dialog may be cancelled. When the upload finishes, onImageUploaded hides
        // the loading dialog and stores the result.
        showLoading("上传中...",true);
        ImageUploader.upload(this, getCurrentPhotoUrl(),"picture/");
        uploader.setOnUploadListener(AddVehicleActivity.this::onImageUploaded);
    }

    private String getCurrentPhotoUrl(){
        // Returns the local path saved for the tapped slot. An id outside the three photo slots
        // yields "".
        switch (currentImageView.getId()) {
            case R.id.iv_driving_license:
                return frontPhotoUrl;
            case R.id.iv_liability_insurance:
                return insurancePhotoUrl;
            case R.id.iv_vehicle_pic:
                return responsibilityPhotoUrl;
            default:
                return "";
        }
    }

    private void setCurrentPhotoUrl(String tempImagePath){
        // Writes into the same slot field that getCurrentPhotoUrl reads, so onActivityResult must
        // call this before uploadPhoto.
        switch (currentImageView.getId()) {
            case R.id.iv_driving_license:
                frontPhotoUrl = tempImagePath;
                break;
            case R.id.iv_liability_insurance:
                insurancePhotoUrl = tempImagePath;
                break;
            case R.id.iv_vehicle_pic:
                responsibilityPhotoUrl = tempImagePath;
                break;
            default:
                break;
        }
    }

    private void showPhotoChooser(){
        View inflate1 = LayoutInflater.from(this).inflate(R.layout.select_pic_dialog_layout, null);
        TextView cancelView = inflate1.findViewById(R.id.tv_cancel);
        TextView takePhotoView = inflate1.findViewById(R.id.tv_album);
        TextView pickPhotoView = inflate1.findViewById(R.id.tv_galley);

        cancelView.setOnClickListener(this::onCameraDialogCancel);
        takePhotoView.setOnClickListener(this::onTakePhotoClick);
        pickPhotoView.setOnClickListener(this::onPickPhotoClick);
        dialog=DialogUIUtils.showCustomAlert(this, inflate1).show();
    }

    public void setCurrentPhotoUrlFromView(ImageView imageView){
        // The licence and vehicle-photo slots both use pickType 1, so a vehicle-photo upload also
        // reveals the licence layouts in onPhotoUploaded. An unknown id keeps the previous
        // pickType but still opens the chooser.
        currentImageView = imageView;
        int resId = imageView.getId();
        if (resId == R.id.iv_driving_license) {
            pickType = 1;
        } else if (resId == R.id.iv_liability_insurance) {
            pickType = 2;
        } else if (resId == R.id.iv_vehicle_pic) {
            pickType = 1;
        }
        showPhotoChooser();
    }

    private boolean validateInput(){
        // Checks run in form order and stop at the first empty field, so only one warning is shown
        // at a time. The vehicle photo is not required.
        if(plateAreaText.getText().toString().equals("")){
            showToast("请选择车辆所属地", "WARNING");
            return false;
        }
        if(plateNumberInput.getText().toString().equals("")){
            showToast("请输入车牌号码", "WARNING");
            return false;
        }
        if(brandView.getText().toString().equals("")){
            showToast("请选择车辆品牌", "WARNING");
            return false;

        }
        if(vinView.getText().toString().equals("")){
            showToast("请输入车辆识别代号", "WARNING");
            return false;
        }
        if(registerDateView.getText().toString().equals("")){
            showToast("请选择行驶证注册日期", "WARNING");
            return false;
        }
        if(seatsInput.getText().toString().equals("")){
            showToast("请输入核载人数", "WARNING");
            return false;
        }
        if(insuranceDateView.getText().toString().equals("")){
            showToast("请选择保险有效日期", "WARNING");
            return false;
        }

        // 图片检查
        if(drivingLicensePic.equals("")){
            showToast("请上传行驶证照片", "WARNING");
            return false;
        }
        if(insurancePic.equals("")){
            showToast("请上传承运人责任险照片", "WARNING");
            return false;
        }
        return true;
    }

    private void showDeleteConfirm(String title){
        // Reuses the audit layout. tv_content holds the question, and the two buttons route to
        // confirmDelete and cancelDelete.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit_audit, null);
        TextView titleView = view.findViewById(R.id.tv_content);
        TextView confirmView = view.findViewById(R.id.tv_confirm);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        titleView.setText(title);
        confirmView.setOnClickListener(this::confirmDelete);
        cancelView.setOnClickListener(this::cancelDelete);

        // 居中显示 Dialog
        dialog = DialogUIUtils.showCustomAlert(this, view, Gravity.CENTER).show();

        // Width and height are fixed pixel values, applied only when the dialog has a window.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = 900;
            params.height = 550;
            dialog.getWindow().setAttributes(params);
        }
    }
    /**
     * Each call appends to plateList without clearing it, so entries from earlier calls remain. A
     * failed response leaves the list unchanged and shows the server's message.
     */
    public void loadPlateList() {
        try {
            // 1. 调接口
            Map response = apiService.getSummary();
            // 2. 解析 msg、success、arr
            String msg = response.get("msg") + "";
            // A missing "success" key counts as failure because of the null check.
            Boolean success = (Boolean) response.get("success");

            if (success != null && success) {
                // The entries of "arr" are used as area names directly. Each one becomes a map
                // with "isCheck" false, so nothing is preselected.
                List<String> carLocalList = (List<String>) response.get("arr");
                if (carLocalList != null) {
                    // 遍历数组，构造 map 并添加到 plateList
                    for (int i = 0; i < carLocalList.size(); i++) {
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("plateName", carLocalList.get(i));
                        map.put("isCheck", false);
                        plateList.add(map);
                    }
                }
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            //关闭LoadingDialog
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * Loads the record for carId and hands the "carsManage" map to fillDetail. Any parse failure
     * inside fillDetail also lands in this catch and shows the network-error toast.
     */
    void loadCarDetail() {
        try {
            showLoading("加载中...",false);
            Map response = apiService.getTicket(carId);
            hideLoading();

            // A null "carsManage" on success makes fillDetail throw, and this method's catch
            // reports that as a network error.
            Boolean success = (Boolean) response.get("success");
            String msg = response.get("msg") + "";
            if (success != null && success) {
                //关闭LoadingDialog
                hideLoading();
                // 解析详情
                Map<String, Object> carsManage = (Map<String, Object>) response.get("carsManage");
                fillDetail(carsManage);

            } else {
                hideLoading();
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * Sends the uploaded licence URL with type "2". On success the response's top-level fields are
     * copied into the form by fillRecognized, overwriting anything the user typed.
     */
    public void recognizeLicense() {
        try {
            // 显示 Loading
            showLoading("正在识别信息...",true);
            // 1. 调接口
            Map response = apiService.saveEntry(drivingLicensePic, "2");
            // 2. 解析返回
            //关闭LoadingDialog
            hideLoading();
            String msg = response.get("msg") + "";
            Boolean success = (Boolean) response.get("success");
            if (success != null && success) {
                fillRecognized(response);
                // 显示提示
                showToast(msg, "SUCCESS");
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            //关闭LoadingDialog
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * The plate list loads first and the record second. Because the calls run inline, fillDetail
     * sees the plate list already loaded.
     */
    public void loadData(){
        // === .1 获取车牌所属地列表 ===
        loadPlateList();
        // === .2 如果是修改模式，要加载车辆详情 ===
        if (applyMode == 1 || applyMode == 3) {
            loadCarDetail();
        }
    }

    @SuppressLint("SetTextI18n")
    public void showPlateDialog(List<Map<String, Object>> plateList){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_license_plate, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list_view);
        // Seven area names per row. The adapter works on the same list object, so the flags
        // changed in onPlateSelected show up the next time the picker opens.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        LicensePlateAdapter adapter = new LicensePlateAdapter(R.layout.item_license_plate, plateList);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(plateList);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener((clickedAdapter, itemView, position) -> onPlateSelected(plateList, clickedAdapter, itemView, position));
        dialog = DialogUIUtils.showCustomAlert(this, view).show();
    }

    // ------------------------------
    // 页面初始化
    // ------------------------------

    public void initAddMode(){
        // Add mode sets the title and may show the first-use notice. It loads no existing record.
        applyTransparentStatusBar();
        titleView.setText("添加车辆");
        //显示第一次引导界面
        showFirstAddNotice();
    }

    // ------------------------------
    // Loading
    // ------------------------------

    /**************
     * 显示加载对话框
     **************/
    void showLoading(String text, Boolean cancelable) {
        // The cancelable argument lets uploads be dismissed, while detail loading, submitting and
        // deleting pass false.
        DialogUtils.showDialog(this, text, R.drawable.loading_spinner, cancelable);
    }

    /**************
     * 隐藏加载对话框
     **************/
    void hideLoading() {
        // Also called on paths where the loading dialog was already hidden once.
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }
    /**************
     * 提示框
     **************/
    void showToast(String text, String icon){
        DialogUtils.showStatusDialog(this, text,icon);
    }

    @SuppressLint("SetTextI18n")
    void fillDetail(Map<String, Object> detail){
        // An "applyStatus" that is missing or not numeric throws NumberFormatException. Statuses
        // other than 1 and 3 change no visibility and only copy the field values below.
        int applyStatus = Integer.parseInt(detail.get("applyStatus")+"");
        switch (applyStatus) {
            // Status 1 locks the form: the submit button is disabled and relabelled, and the
            // plate-area text is hidden.
            case 1:
                vehicleInfoLayout.setVisibility(View.VISIBLE);
                drivingLicenseLayout.setVisibility(View.VISIBLE);
                responsibilityPlaceholder.setVisibility(View.GONE);
                plateAreaText.setVisibility(View.GONE);
                idHint.setVisibility(View.GONE);
                ownerHintView.setVisibility(View.GONE);
                licenseHint.setVisibility(View.GONE);
                insuranceHint.setVisibility(View.GONE);
                footerText.setVisibility(View.VISIBLE);
                submitButton.setEnabled(false);
                submitButton.setText("审核中");
                submitButton.setBackgroundResource(R.drawable.submit_button_disabled);
                plateNumberInput.setText("" + detail.get("licensePlate"));
                break;
            // Status 3 shows the delete action and all photo sections and re-enables submit for
            // resubmission. Example: carLoacl "A" and carNum "B123" put "A" in the area view and
            // "B123" in the number field.
            case 3:
                drivingLicenseLayout.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.VISIBLE);
                deleteText.setText("删除");
                licenseHint.setVisibility(View.GONE);
                insuranceHint.setVisibility(View.GONE);
                drivingLicenseContainer.setVisibility(View.VISIBLE);
                insuranceLayout.setVisibility(View.VISIBLE);
                vehicleInfoLayout.setVisibility(View.VISIBLE);
                responsibilityLayout.setVisibility(View.VISIBLE);
                submitButton.setText("重新提交审核");
                submitButton.setBackgroundResource(R.drawable.submit_button_enabled);
                submitButton.setEnabled(true);
                plateNumberInput.setText("" + detail.get("carNum"));
                plateAreaText.setText("" + detail.get("carLoacl"));
                break;
        }

        // A missing picture key is stored as "", so it fails the empty checks in validateInput
        // and refreshPhotos skips it.
        drivingLicensePic = detail.get("xszPicOss") == null ? "" : "" + detail.get("xszPicOss");
        insurancePic = detail.get("jqxPicOss") == null ? "" : "" + detail.get("jqxPicOss");
        responsibilityPic = detail.get("zcPic1Oss") == null ? "" : "" + detail.get("zcPic1Oss");

        loadImage(drivingLicensePic, drivingLicensePhoto);
        loadImage(insurancePic, insurancePhoto);
        // The vehicle photo uses the bus placeholder, while the other two slots use loadImage's
        // default image.
        GlideUtils.displayNetImage(this,responsibilityPic,responsibilityPhoto,R.mipmap.icon_pic_bus_default);

        brandView.setText("" + detail.get("brandName"));
        // The optional fields are copied only when present, so an existing text is kept. brandName
        // and seatsNumber are always copied, and a missing value shows as "null".
        if (detail.get("vin") != null) {
            vinView.setText("" + detail.get("vin"));
        }

        if (detail.get("xszRegisteredTime") != null) {
            registerDateView.setText("" + detail.get("xszRegisteredTime"));
        }
        if (detail.get("insuranceValidTime") != null) {
            insuranceDateView.setText("" + detail.get("insuranceValidTime"));
        }
        seatsInput.setText("" + detail.get("seatsNumber"));
    }

    @SuppressLint("SetTextI18n")
    void fillRecognized(Map<String, Object> dataMap){
        // Every value goes through string concatenation, so a key absent from the response shows
        // the text "null" in its field.
        plateAreaText.setText(dataMap.get("carLoacl")+"");
        plateNumberInput.setText(dataMap.get("carNum")+"");
        brandView.setText("" + dataMap.get("carBand"));
        vinView.setText("" + dataMap.get("vin"));
        registerDateView.setText("" + dataMap.get("xszRegisteredTime"));
        engineNumber = "" + dataMap.get("engineNum");
    }

    public void refreshPhotos(){
        // imageViews must hold at least three views, in the order licence, insurance, vehicle.
        // Slots with an empty URL keep their current image and visibility.
        if (!"".equals(drivingLicensePic)) {
            loadImage(drivingLicensePic, imageViews.get(0));
            drivingLicenseContainer.setVisibility(View.VISIBLE);
        }
        if (!"".equals(insurancePic)) {
            loadImage(insurancePic, imageViews.get(1));
            insuranceLayout.setVisibility(View.VISIBLE);
        }
        if (!"".equals(responsibilityPic)) {
            loadImage(responsibilityPic, imageViews.get(2));
            responsibilityLayout.setVisibility(View.VISIBLE);
        }
    }

    public void loadImage(String url,ImageView imageView){
        GlideUtils.displayNetImage(this,url,imageView,R.mipmap.default_img);
    }

    void showSubmitSuccess(){
        successDialog = new MessageDialog(this, R.style.common_dialog)
                .setMessageText("提交成功，请耐心等待审核")
                .setButtonsVisible(false)
                .setCancelText("我知道了")
                .setCancelTextColor(R.color.dialog_ok_text)
                .setCancelListener(() -> {
                    successDialog.dismiss();
                    // Returns RESULT_OK with an empty intent so the calling screen can tell a
                    // submission happened.
                    setResult(RESULT_OK, new Intent());
                    finish();
                })
                .showCentered();
    }

    public void onPhotoUploaded(String filePath, String ossUrl){
        // Reveals the licence layouts for pickType 1 and the insurance layouts otherwise. The URL
        // is then stored by the slot's id, which does not always match pickType.
        if (pickType == 1) {
            vehicleInfoLayout.setVisibility(View.VISIBLE);
            licenseHint.setVisibility(View.GONE);
            drivingLicenseContainer.setVisibility(View.VISIBLE);
            drivingLicenseLayout.setVisibility(View.VISIBLE);
        } else {
            insuranceHint.setVisibility(View.GONE);
            insuranceLayout.setVisibility(View.VISIBLE);
        }
        switch (currentImageView.getId()) {
            case R.id.iv_driving_license:
                drivingLicensePic = ossUrl;
                // A new licence URL immediately triggers recognition, which may overwrite the text
                // fields.
                recognizeLicense();
                break;
            case R.id.iv_liability_insurance:
                insurancePic = ossUrl;
                break;
            case R.id.iv_vehicle_pic:
                responsibilityPic = ossUrl;
                break;
            default:
                break;
        }
    }

    /**************
     * 上传车辆信息
     **************/
    void submit() {
        try {
            // 组装参数
            String licensePlate = plateAreaText.getText().toString() + "" + plateNumberInput.getText().toString();
            String seats = seatsInput.getText().toString();
            String brand = brandView.getText().toString();
            // The vehicle type sent is always "1", and carId is sent along with the form, together
            // with engineNumber from recognition.
            String vehicleType = "1";
            String drivingLicenseUrl = drivingLicensePic;
            String insuranceUrl = insurancePic;
            String vin = vinView.getText().toString();
            String regDate = registerDateView.getText().toString();
            String insuranceDate = insuranceDateView.getText().toString();
            // 显示
            showLoading("提交中...",false);
            // The vehicle photo URL is sent even when it is "", because validateInput does not
            // require it.
            Map response = apiService.saveVehicle(licensePlate, seats, brand, vehicleType, drivingLicenseUrl, insuranceUrl,
                    responsibilityPic, vin, regDate, insuranceDate, carId, engineNumber);
            hideLoading();

            // 2. 解析响应
            Boolean success = (Boolean) response.get("success");
            String msg = response.get("msg") + "";
            if (success != null && success) {
                showSubmitSuccess();
            }else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            e.printStackTrace();
            //关闭LoadingDialog
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    // ------------------------------------------------------------------
    // onActivityResult：
    // ------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 234 and 456 come back from the app-settings screen opened by
        // onRequestPermissionsResult. The permission is checked again there, whatever resultCode
        // the settings screen returns.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 234) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] per = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (ContextCompat.checkSelfPermission(this, per[0]) != PackageManager.PERMISSION_GRANTED) {
                    showToast("读写权限获取失败，请重新获取权限", "WARNING");
                } else {
                    showToast("手动获取读写权限成功", "SUCCESS");
                }
            }
        } else if (requestCode == 456) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] per = new String[]{Manifest.permission.CAMERA};
                if (ContextCompat.checkSelfPermission(this, per[0]) != PackageManager.PERMISSION_GRANTED) {
                    showToast("拍照权限获取失败，请重新获取权限", "WARNING");
                } else {
                    showToast("手动获取拍照权限成功", "SUCCESS");
                }
            }
        }

        // Code 1 is the camera, 2 the gallery and 4 the brand list. A cancelled or failed result
        // of any kind does nothing here.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    // 拍照
                    getContentResolver();
                    // The camera writes to tempImagePath, which was chosen before launch, so no
                    // data intent is read.
                    setCurrentPhotoUrl(tempImagePath);
                    uploadPhoto();
                    break;
                case 2:
                    // 相册
                    tempImagePath = imageHelper.getPathFromUri(data.getData());
                    setCurrentPhotoUrl(tempImagePath);
                    uploadPhoto();
                    break;
                case 4:
                    if (null != data) {
                        // The brand list returns its choice in the "brandName" extra.
                        String brandName = data.getStringExtra("brandName");
                        brandView.setText(brandName);
                    }
                    break;
            }
        }
    }

    /**
     * Handles the clicks of every view that routes here by id.
     */
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.tv_insurance_period:
                // 日期选择
                showDatePicker(2);
                break;
            case R.id.tv_register_date:
                // 日期选择
                showDatePicker(1);
                break;
            case R.id.tv_vehicle_brand: // selectBrand
                // The bundle is empty, and the result comes back under code 4.
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, CarsBrandListActivity_.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 4 );
                break;
            case R.id.btn_submit_audit: // saveButton
                // 保存 - 点击
                if (validateInput()) {
                    submit();
                }
                break;
            case R.id.iv_toolbar_left_back: // back
                // 返回
                finish();
                break;
            case R.id.tv_toolbar_right_text: // deleteText
                //弹出Dialog确认删除
                showDeleteConfirm("确定删除该车辆吗？");
                break;
            case R.id.tv_license_plate://车牌区域
                showPlateDialog(plateList);
                break;
            case R.id.tv_del_licence_again://重新上传
                // Clearing the URL makes validateInput ask for a new licence photo and makes
                // refreshPhotos skip this slot until another upload.
                drivingLicensePic = "";
                licenseHint.setVisibility(View.VISIBLE);
                drivingLicensePhoto.setImageResource(R.mipmap.icon_licence);
                drivingLicenseContainer.setVisibility(View.GONE);

                break;
            case R.id.tv_del_permit_again://重新上传
                insurancePic = "";
                insuranceHint.setVisibility(View.VISIBLE);
                insurancePhoto.setImageResource(R.mipmap.icon_licence);
                insuranceLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_del_vehicle_again://重新上传
                // The vehicle photo is optional, so clearing it only resets the preview and shows
                // the placeholder again.
                responsibilityPic = "";
                responsibilityPhoto.setImageResource(R.mipmap.icon_pic_bus_default);
                responsibilityPlaceholder.setVisibility(View.VISIBLE);
                responsibilityLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------------------------
    // onRequestPermissionsResult：
    // ------------------------------------------------------------------
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 123 is treated as the read/write request and every other code goes through the 345
        // branch. The camera request uses 345 and the gallery request 123.
        if (requestCode != 123) {
            // With an empty result array nothing is shown. When the user chose never to be asked
            // again, the rationale check returns false and the app-settings page opens with code
            // 456.
            if (requestCode == 345 && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("获取相机权限成功", "SUCCESS");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(permissions[0])) {
                        showToast("您还没有获取相机权限，会影响您的使用", "WARNING");
                    } else {
                        showToast("您还没有获取相机权限，会影响您的使用，请手动设置权限", "WARNING");
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 456);
                    }
                }
            }
        } else if (grantResults.length > 0) {
            // A permanent denial opens the app-settings page with code 234, which onActivityResult
            // checks again on return.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showToast("获取读写权限成功", "SUCCESS");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(permissions[0])) {
                    showToast("您还没有获取读写权限，会影响您的使用", "WARNING");
                } else {
                    showToast("您还没有获取读写权限，会影响您的使用，请手动设置权限", "WARNING");
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 234);
                }
            }
        }
    }

    void updateSubmitState(Editable s, TextView changedTextView){
        // Only the seven text fields count here, not the photos, so an enabled button can still be
        // stopped by validateInput.
        boolean allFilled = !plateAreaText.getText().toString().equals("")
                && !plateNumberInput.getText().toString().equals("")
                && !brandView.getText().toString().equals("")
                && !vinView.getText().toString().equals("")
                && !registerDateView.getText().toString().equals("")
                && !seatsInput.getText().toString().equals("")
                && !insuranceDateView.getText().toString().equals("");

        if (allFilled) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.submit_button_enabled);
        } else if (applyMode == 1) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.submit_button_disabled);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.submit_button_incomplete);
        }
    }

    /************** 删除车辆信息 **************/
    public void deleteVehicle(String vehicleId) {
        try {
            // A carId that is null or not numeric throws here before any request is made and ends
            // in the network-error toast.
            Integer carsManageId = Integer.parseInt(vehicleId);
            showLoading("正在删除...",false);
            Map response = apiService.getByKind(carsManageId);
            hideLoading();
            String msg = response.get("msg") + "";
            Boolean success = (Boolean) response.get("success");
            if (success != null && success) {
                //关闭LoadingDialog
                hideLoading();
                // 提示弹框
                showToast(msg, "SUCCESS");
                // On success the screen finishes with RESULT_OK right after the toast, so the
                // caller can refresh its list.
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                hideLoading();
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误", "WARNING");
        }
    }
}
