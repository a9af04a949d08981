/*
 * Collects the license photo and five ID-card photos that a company certification request needs,
 * and submits them with the rest of a CompanyApply. Tapping a slot sets selectedView. An empty
 * slot offers camera or gallery, and a filled one offers a large preview or a new pick.
 * onActivityResult shows a thumbnail in the slot, records the local file with storePhotoPath and
 * calls uploadPhoto, which writes the returned image URL into the matching CompanyApply field. The
 * confirm button runs validatePhotos and then submitApply, and every slot helper keys off
 * selectedView's id, so that field must be set before any of them runs.
 */
package xyh.net.index.mine.company;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import image.ImageFileHelper;
import app.dialog.DialogUtils;
import app.driver.api.UploadApi;
import api2.ApiEndpoints;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIItemListener;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.app.ActivityCompat;
import xyh.net.utils.Constants;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.company.bean.CompanyApply;
import com.bm.library.Info;
import com.bm.library.PhotoView;

/**
 * Slot state lives in plain fields that both the UI thread and, through the
 * CompanyPhotoInfoActivity_ subclass, a background upload thread read and write.
 */
public class CompanyPhotoInfoActivity extends BaseActivity {
    /**
     * On-screen geometry of the view the preview grew from; hidePhotoPreview and onBackPressed
     * animate back to it, so showPhotoPreview or resetPhotoView must have captured it first.
     */
    private Info photoTransform;
    View overlayView;
    View overlayPanel;
    LinearLayout imageFrame;
    ImageView defaultImage;
    PhotoView photoView;
    Button confirmButton;
    View backButton;
    TextView titleText;
    View rootLayout;
    /**
     * Both fades get 300 ms durations in onCreate, where the fade-out also gets a listener that
     * hides overlayPanel when it ends.
     */
    AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
    /**
     * Slot views in the order onViewChanged finds them; loadCompanyPhotos reads indexes 0 to 5 as
     * license first, then the five ID photos in validation order.
     */
    List<ImageView> photoViews;
    CompanyApply companyApply;

    ImageFileHelper imageHelper;
    /**
     * Shared by the upload and the preview; recycleBitmap recycles it and sets it to null.
     */
    private Bitmap bitmap;
    private ImageView selectedView;
    /**
     * Latest camera target or gallery file; set when a source is chosen and read back in
     * onActivityResult.
     */
    private String photoPath;
    /**
     * Local file per slot, written by storePhotoPath and read by getPathForView when the upload
     * decodes it.
     */
    private String licensePhotoPath;
    private String frIdZmPath;
    private String frIdFmPath;
    private String fzrIdZmPath;
    private String fzrIdFmPath;
    private String fzrHandIdCardPath;
    private int screenWidth;
    private int screenHeight;

    UploadApi uploadService;

    ApiEndpoints companyApi;

    /**
     * Checks the server paths in a fixed order and warns only about the first one that is null or
     * empty, e.g. with the license set but the first ID front missing it shows that single message
     * and returns false.
     */
    private Boolean validatePhotos() {
        if(companyApply.getLicensePhoto() == null || companyApply.getLicensePhoto().equals("")) {
            showToast("请上传营业执照", "WARNING");
            return Boolean.valueOf(false);
        }
        if(companyApply.getFrIdZm() == null || companyApply.getFrIdZm().equals("")) {
            showToast("请上传法人身份证正面照片", "WARNING");
            return Boolean.valueOf(false);
        }
        if(companyApply.getFrIdFm() == null || companyApply.getFrIdFm().equals("")) {
            showToast("请上传法人身份证反面照片", "WARNING");
            return Boolean.valueOf(false);
        }
        if(companyApply.getFzrIdZm() == null || companyApply.getFzrIdZm().equals("")) {
            showToast("请上传负责人身份证正面照片", "WARNING");
            return Boolean.valueOf(false);
        }
        if(companyApply.getFzrIdFm() == null || companyApply.getFzrIdFm().equals("")) {
            showToast("请上传负责人身份证反面照片", "WARNING");
            return Boolean.valueOf(false);
        }
        if(companyApply.getFzrHandIdCard() == null || companyApply.getFzrHandIdCard().equals("")) {
            showToast("请上传负责人手持身份证照片", "WARNING");
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(true);
    }


    /**
     * Writes a server image path into the CompanyApply field of selectedView's slot; an id outside
     * the six slots changes nothing.
     */
    private void setApplyPhotoField(String photoPath) {
        switch (selectedView.getId()) {
            case R.id.license_img:
                companyApply.setLicensePhoto(photoPath);
                break;
            case R.id.fr_idcard_zm_img:
                companyApply.setFrIdZm(photoPath);
                break;
            case R.id.fr_idcard_fm_img:
                companyApply.setFrIdFm(photoPath);
                break;
            case R.id.fzr_idcard_zm_img:
                companyApply.setFzrIdZm(photoPath);
                break;
            case R.id.fzr_idcard_fm_img:
                companyApply.setFzrIdFm(photoPath);
                break;
            case R.id.fzr_hand_idcard_img:
                companyApply.setFzrHandIdCard(photoPath);
                break;
        }

    }

    /**
     * Returns the CompanyApply field of selectedView's slot as stored, which may be null, and the
     * empty string only for an id outside the six slots.
     */
    private String getApplyPhotoField() {
        String photoField = "";
        switch (selectedView.getId()) {
            case R.id.license_img:
                photoField = companyApply.getLicensePhoto();
                break;
            case R.id.fr_idcard_zm_img:
                photoField = companyApply.getFrIdZm();
                break;
            case R.id.fr_idcard_fm_img:
                photoField = companyApply.getFrIdFm();
                break;
            case R.id.fzr_idcard_zm_img:
                photoField = companyApply.getFzrIdZm();
                break;
            case R.id.fzr_idcard_fm_img:
                photoField = companyApply.getFzrIdFm();
                break;
            case R.id.fzr_hand_idcard_img:
                photoField = companyApply.getFzrHandIdCard();
                break;
        }

        return photoField;
    }

    /**
     * Records the local file for selectedView's slot; uploadPhoto decodes from this, so it must
     * run before the upload.
     */
    private void storePhotoPath(String photoPath) {
        switch (selectedView.getId()) {
            case R.id.license_img:
                licensePhotoPath = photoPath;
                break;
            case R.id.fr_idcard_zm_img:
                frIdZmPath = photoPath;
                break;
            case R.id.fr_idcard_fm_img:
                frIdFmPath = photoPath;
                break;
            case R.id.fzr_idcard_zm_img:
                fzrIdZmPath = photoPath;
                break;
            case R.id.fzr_idcard_fm_img:
                fzrIdFmPath = photoPath;
                break;
            case R.id.fzr_hand_idcard_img:
                fzrHandIdCardPath = photoPath;
                break;
        }

    }

    /**
     * Returns the recorded local file for selectedView's slot: null if nothing was stored for it,
     * the empty string for an id outside the six.
     */
    private String getPathForView() {
        String path = "";
        switch (selectedView.getId()) {
            case R.id.license_img:
                path = licensePhotoPath;
                break;
            case R.id.fr_idcard_zm_img:
                path = frIdZmPath;
                break;
            case R.id.fr_idcard_fm_img:
                path = frIdFmPath;
                break;
            case R.id.fzr_idcard_zm_img:
                path = fzrIdZmPath;
                break;
            case R.id.fzr_idcard_fm_img:
                path = fzrIdFmPath;
                break;
            case R.id.fzr_hand_idcard_img:
                path = fzrHandIdCardPath;
                break;
        }
        return path;
    }


    /**
     * Position 0 opens the camera with request code 1 and position 1 the gallery with request code
     * 2, the codes onActivityResult switches on.
     */
    private void showPhotoSourceDialog() {
        List<TieBean> dialogItems = new ArrayList<>();
        dialogItems.add(new TieBean("拍照", 0));
        dialogItems.add(new TieBean("相册", 1));

        DialogUIUtils
                .showSheet(this, dialogItems, "取消", Gravity.BOTTOM, true, true,
                        new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                if (position == 0) {
                                    int hasPermission = ContextCompat.checkSelfPermission(CompanyPhotoInfoActivity.this, Manifest.permission.CAMERA);
                                    // Without CAMERA permission this only requests it with code 1;
                                    // the camera is not opened in this pass.
                                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(CompanyPhotoInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                                    } else {
                                        if (Environment.getExternalStorageState().equals(
                                                Environment.MEDIA_MOUNTED)) {
                                            Intent intent = new Intent(
                                                    MediaStore.ACTION_IMAGE_CAPTURE);
                                            // The capture target is kept in photoPath because
                                            // onActivityResult decodes request 1 from this field.
                                            photoPath = imageHelper.createImagePath();
                                            // The file is exposed through FileProvider under the
                                            // package name plus .fileprovider, which has to match
                                            // the app's declared provider authority.
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                    FileProvider.getUriForFile(CompanyPhotoInfoActivity.this, getPackageName() + ".fileprovider", new File(photoPath)));
                                            startActivityForResult(intent,
                                                    1);
                                        } else {
                                            showToast("请检查手机是否有足够的存储空间", "WARNING");
                                        }
                                    }

                                } else if (position == 1) {
                                    Intent i = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(i, 2);
                                }
                            }

                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show();

    }

    /**
     * Shown for a filled slot: position 0 opens the large preview through resetPhotoView, position
     * 1 starts a new pick.
     */
    private void showPhotoOptionsDialog() {
        List<TieBean> dialogItems = new ArrayList<>();
        dialogItems.add(new TieBean("查看大图", 0));
        dialogItems.add(new TieBean("重新选择照片", 1));

        DialogUIUtils.showSheet(this, dialogItems, "取消", Gravity.BOTTOM, true, true,
                new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        if (position == 0) {
                            resetPhotoView();
                        } else if (position == 1) {
                            showPhotoSourceDialog();
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
    }

    /**
     * A null drawable marks a slot with nothing picked yet; selectedView is set first because
     * every later step of the pick and upload reads it.
     */
    public void onPhotoClicked(ImageView view) {
        selectedView = view;
        if(view.getDrawable() == null) {
            showPhotoSourceDialog();
        } else {
            showPhotoOptionsDialog();
        }

    }

    /**
     * Empties the slot after a failed upload so the next tap treats it as unpicked and offers the
     * source sheet again.
     */
    public void clearSelectedImage() {
        selectedView.setImageDrawable(null);
    }

    /**
     * Index i of photoViews is taken as slot i, which holds only when all six slot views were
     * found; each non-empty field is prefixed with Constants.IMAGE_BASE_URL.
     */
    public void loadCompanyPhotos() {
        if(companyApply.getLicensePhoto() != null && !"".equals(companyApply.getLicensePhoto())) {
            loadImage(Constants.IMAGE_BASE_URL + companyApply.getLicensePhoto(), photoViews.get(0));
        }
        if(companyApply.getFrIdZm() != null && !"".equals(companyApply.getFrIdZm())) {
            loadImage(Constants.IMAGE_BASE_URL + companyApply.getFrIdZm(), photoViews.get(1));
        }

        if(companyApply.getFrIdFm() != null && !"".equals(companyApply.getFrIdFm())) {
            loadImage(Constants.IMAGE_BASE_URL + companyApply.getFrIdFm(), photoViews.get(2));
        }

        if(companyApply.getFzrIdZm() != null && !"".equals(companyApply.getFzrIdZm())) {
            loadImage(Constants.IMAGE_BASE_URL + companyApply.getFzrIdZm(), photoViews.get(3));
        }

        if(companyApply.getFzrIdFm() != null && !"".equals(companyApply.getFzrIdFm())) {
            loadImage(Constants.IMAGE_BASE_URL + companyApply.getFzrIdFm(), photoViews.get(4));
        }

        if(companyApply.getFzrHandIdCard() != null && !"".equals(companyApply.getFzrHandIdCard())) {
            loadImage(Constants.IMAGE_BASE_URL + companyApply.getFzrHandIdCard(), photoViews.get(5));
        }
    }

    public void setCertifiedTitle() {
        titleText.setText("公司认证");
    }

    // Loading remote images into the views is a no-op here.
    public void loadImage(String imgUrl, ImageView imgView) {
    }

    /**
     * Opens the overlay on a fixed drawable, growing photoView from defaultImage; selectedView
     * then points at defaultImage, whose id matches none of the six slot cases.
     */
    public void showPhotoPreview() {
        selectedView = defaultImage;
        // The decoded image goes into bitmap so a later recycleBitmap, such as the one in
        // onBackPressed, frees it.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.citysearch_city_over_bj_dark);
        photoView.reset();
        photoView.setImageDrawable(null);
        photoView.setImageBitmap(bitmap);
        photoView.setVisibility(View.VISIBLE);

        // The geometry is captured before animaFrom and reused by the closing animation.
        photoTransform = PhotoView.getImageViewInfo(selectedView);
        overlayPanel.startAnimation(fadeInAnimation);
        overlayPanel.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);

        photoView.animaFrom(photoTransform);
    }

    /**
     * Fades the panel while photoView shrinks back to photoTransform; overlayView is hidden only
     * once that shrink finishes.
     */
    public void hidePhotoPreview() {

        overlayPanel.startAnimation(fadeOutAnimation);

        photoView.animaTo(photoTransform, new Runnable() {
            @Override
            public void run() {
                overlayView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Decodes the full file recorded for the selected slot, encodes it with imageHelper and sends
     * it; on success the returned imgUrl goes into the slot's CompanyApply field and the slots are
     * reloaded.
     */
    public void uploadPhoto(String path) {
        try {
            showProgress("上传中...", Boolean.valueOf(false));
            // Full-size decode, which is why OutOfMemoryError is caught together with exceptions
            // below.
            bitmap = BitmapFactory.decodeFile(getPathForView());
            String encodedFile = imageHelper.encodeBitmap(bitmap);
            Map response = uploadService.upload(encodedFile);
            hideProgress();
            String msg = response.get("msg").toString();
            // A missing success or msg key throws here and ends in the catch, which reports a
            // network error and empties the slot.
            if((Boolean) response.get("success")) {
                setApplyPhotoField(response.get("imgUrl").toString());
                loadCompanyPhotos();
                showToast(msg, "SUCCESS");
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception | OutOfMemoryError e) {
            hideProgress();
            showToast("网络请求错误", "WARNING");
            clearSelectedImage();
        } finally {
            // Runs on every path so the full-size bitmap is freed after a failure as well.
            recycleBitmap();
        }
    }

    /**
     * 查看大图: shows the picture that the tapped slot holds in the large preview.
     */
    public void resetPhotoView() {
        photoView.reset();
        photoView.setImageDrawable(null);
        Boolean debug = Constants.DEBUG;
        getApplyPhotoField();
        // The preview reuses the slot's thumbnail drawable rather than decoding the file again.
        photoView.setImageDrawable(selectedView.getDrawable());
        photoView.setVisibility(View.VISIBLE);
        // Taken from the tapped slot so that closing shrinks the preview back onto it.
        photoTransform = PhotoView.getImageViewInfo(selectedView);
        overlayPanel.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        photoView.animaFrom(photoTransform);
    }

    public void closeActivity() {
        finish();
    }


    /**
     * Returns after the first missing-photo warning; otherwise asks for confirmation, and only the
     * positive button calls submitApply.
     */
    public void showConfirmDialog() {
        Boolean isValid = validatePhotos();

        if(isValid == false) {
            return;
        }

        new CircleDialog.Builder(this)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height = 100;
                    }
                })
                .setTitle("温馨提示")
                .setText("确认认证信息都是真实有效的吗？")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitApply();
                    }
                }).configPositive(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textSize = 50;
            }
        }).setNegative("取消", null).configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textSize = 50;
            }
        }).show();
    }

    /**
     * Sends every CompanyApply field in one call; success finishes the activity, a failure keeps
     * it open showing the server msg, and only Exception is caught here.
     */
    public void submitApply() {
        try {
            showProgress("提交中...", Boolean.valueOf(false));
            Map result = companyApi.updateFullProfile(companyApply.getName(), companyApply.getAddress(),
                    companyApply.getPublicAccount(), companyApply.getPublicAccountNumber(),
                    companyApply.getLicensePhoto(), companyApply.getFrName(), companyApply.getFrIdCard(),
                    companyApply.getFrIdZm(), companyApply.getFrIdFm(), companyApply.getFzrName(),
                    companyApply.getFzrIdCard(), companyApply.getFzrIdZm(), companyApply.getFzrIdFm(),
                    companyApply.getFzrHandIdCard(), companyApply.getBankAddress());
            hideProgress();
            String msg = result.get("msg").toString();
            if((Boolean) result.get("success") == true) {
                showToast(msg,"SUCCESS");
                finish();
            } else {
                showToast(msg,"WARNING");
            }
        } catch (Exception e) {
            hideProgress();
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * Thin wrappers over DialogUtils; the subclass overrides showProgress and showToast to post
     * them to the UI thread.
     */
    void showProgress(final String msg, final Boolean cancelable) {
        DialogUtils.showDialog(this, msg, R.drawable.progress_circle, cancelable);
    }

    void hideProgress() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    void showToast(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            getContentResolver();
            // Any result other than RESULT_OK returns at once, so a cancelled pick stores and
            // uploads nothing.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                        selectedView.setImageBitmap(imageHelper
                                .decodeBitmap(photoPath, 80, 80));
                    } else if (requestCode == 2) {
                        // The gallery Uri is turned into a file path so the same decode and upload
                        // can read it; a null data throws and shows the reselect warning.
                        Uri originalUri = data.getData();
                        photoPath = imageHelper.getPathFromUri(originalUri);
                        selectedView.setImageBitmap(imageHelper
                                .decodeBitmap(photoPath, 80, 80));
                    }
                    break;
                default:
                    return;
            }
            // storePhotoPath has to come before uploadPhoto, because the upload reads the file
            // back through getPathForView.
            storePhotoPath(photoPath);
            uploadPhoto(photoPath);
        } catch (Exception e) {
            showToast("选择图片错误，请重新选择", "WARNING");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (this.overlayView.getVisibility() == View.VISIBLE) {
            this.overlayPanel.startAnimation(this.fadeOutAnimation);
            this.photoView.animaTo(this.photoTransform, new Runnable() {
                public void run() {
                    overlayView.setVisibility(View.GONE);
                    recycleBitmap();
                }
            });
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.fadeInAnimation.setDuration(300L);
        this.fadeOutAnimation.setDuration(300L);
        WindowManager wm = getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        // Hides overlayPanel at the end of every fade-out, whether started by hidePhotoPreview or
        // onBackPressed.
        this.fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                overlayPanel.setVisibility(View.INVISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        recycleBitmap();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadCompanyPhotos();
    }

    /**
     * A null or already recycled bitmap only requests garbage collection; otherwise it is recycled
     * and cleared, so a second call takes the first branch.
     */
    public void recycleBitmap() {
        if(bitmap == null || bitmap.isRecycled() == true) {
            System.gc();
        } else {
            try {
                bitmap.recycle();
                bitmap = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
