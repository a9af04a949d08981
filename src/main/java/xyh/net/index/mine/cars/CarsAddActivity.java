/*
 * An Android screen for registering a vehicle. The user enters a plate number, a driver name and a
 * seat count, picks a grade in a dialog and a brand from a separate list screen, and attaches four
 * document photos from the camera or gallery. Each photo is uploaded in the background as it is
 * chosen, and the returned URLs are stored in the shared CarsManage. After validation and a
 * confirmation dialog, submitCar sends everything in one request. currentImageView must be set by
 * photoPickerClicked before a camera or gallery result arrives, because the path, upload and URL
 * helpers all choose their slot by its id.
 */
package xyh.net.index.mine.cars;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api2.ApiEndpoints;
import androidx.core.content.ContextCompat;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import app.dialog.DialogUtils;
import image.ImageFileHelper;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import androidx.core.app.ActivityCompat;
import app.driver.api.UploadApi;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.cars.bean.CarsManage;
import xyh.net.index.mine.cars.brand.CarsBrandListActivity_;
import com.bm.library.Info;
import com.bm.library.PhotoView;

@EActivity(R.layout.act_mine_cars_add)
public class CarsAddActivity extends BaseActivity {

    @ViewById
    TextView titleView;

    @ViewById
    View headerView;

    @ViewById
    View photoPanel;

    /**
     * The four photo thumbnails; the same ids are routed to photoPickerClicked and switched on in
     * the per-photo slot helpers.
     */
    @ViewsById({R.id.jqxImg, R.id.jszImg, R.id.zcImg, R.id.xszImg})
    List<ImageView> photoViews;

    /**
     * The full-size zoom view, shown inside photoPanel and covered by photoOverlay while a preview
     * is open.
     */
    @ViewById
    PhotoView photoView;

    @ViewById
    View photoOverlay;

    @ViewById
    Button submitButton;

    @ViewById
    TextView brandNameView;

    @ViewById
    TextView brandIdView;

    @ViewById
    EditText licensePlateEdit;

    @ViewById
    TextView gradeView;

    @ViewById
    EditText driverNameEdit;

    @ViewById
    TextView seatsView;

    @ViewById
    View loadingView;

    /**
     * Decodes, encodes and locates image files; used for thumbnails, previews, uploads and new
     * camera file paths.
     */
    @Bean
    ImageFileHelper imageEncoder;

    @Bean
    ApiEndpoints carsApi;

    @Bean
    UploadApi uploadApi;

    /**
     * Shared by showPhotoPreview and uploadImage, and released through recycleBitmap, so only one
     * large decoded image is held at a time.
     */
    private Bitmap bitmap;

    /**
     * Accumulates the form values and uploaded photo URLs; created in init and read by
     * validateInput and submitCar.
     */
    CarsManage carsManage;

    /**
     * Local file path of each document photo, written by savePathForCurrentView and read back by
     * getCurrentPath when uploading or previewing.
     */
    private String jqxPath;
    private String jszPath;
    private String zcPath;
    private String xszPath;

    /**
     * Current brand selection, sent to the brand list screen so it can show it, and replaced by
     * that screen's result.
     */
    private String brandId = "";

    // 图片放大缩小动画
    private Info photoAnimState;

    /**
     * Index 0 is blank so grade codes "1" to "3" index the names directly; the grade dialog starts
     * its loop at 1 for this reason.
     */
    private String[] gradeNames = {"", "经济型", "舒适型", "豪华型"};
    /**
     * Grade code kept as a string because that is what CarsManage.setGrade receives; it starts at
     * "1".
     */
    private String gradeIndex = "1";

    /**
     * The thumbnail the user last tapped; it decides which photo slot every later step fills.
     */
    private ImageView currentImageView;
    /**
     * Camera output file path, set before the camera is launched so the result handler can find
     * the file it wrote.
     */
    private String imagePath;

    /**
     * 300 ms fades for the preview panel; the fade-out listener set in onCreate hides the panel
     * once it finishes.
     */
    AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置初始化渐变动画独享
        fadeInAnimation.setDuration(300);
        fadeOutAnimation.setDuration(300);

        // 获取当前屏幕的宽、高-像素
        WindowManager windowManager = this.getWindowManager();
        // The screen size in pixels sets the target size for preview and upload decoding.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        // 动画结束时隐藏大图预览组件
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the panel only at the end of the fade keeps it on screen while the fade
                // runs.
                photoPanel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        recycleBitmap();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While a preview is open, Back closes it instead of leaving the screen.
        if (photoOverlay.getVisibility() == View.VISIBLE) {
            // 如果处于缩放图片状态下, 点击返回键则恢复
            photoPanel.startAnimation(fadeOutAnimation);
            // Shrinks the image back to the thumbnail bounds captured in showPhotoPreview, then
            // hides the overlay and frees the preview bitmap.
            photoView.animaTo(photoAnimState, new Runnable() {
                public void run() {
                    photoOverlay.setVisibility(View.GONE);
                    recycleBitmap();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Click
    public void backBtnClicked() {
        finish();
    }

    @AfterViews
    public void init() {
        titleView.setText("添加车辆");
        // A fresh CarsManage for each screen instance, so every field starts unset.
        carsManage = new CarsManage();
    }

    @Click
    public void submitButtonClicked() {
        // Copies the text fields into carsManage first, so validateInput can check every field
        // through the same object.
        try {
            // 车牌
            carsManage.setLicensePlate(licensePlateEdit.getText().toString());
            // 司机姓名
            carsManage.setDriverNumber(driverNameEdit.getText().toString());
            final String seatNumer = seatsView.getText().toString();
            // An empty seat field is caught here, because parseInt on an empty string would throw.
            if (seatNumer.equals("")) {
                showToast("请输入车辆的核载人数","WARNING");
                return;
            }
            carsManage.setSeatsNumber(Integer.parseInt((seatsView.getText().toString())));
            if(validateInput()){
                // The request is sent only after the user confirms in this dialog; Cancel simply
                // closes it.
                new CircleDialog.Builder(this)
                        .configText(new ConfigText() {
                            @Override
                            public void onConfig(TextParams params) {
                                params.height = 100;
                            }
                        })
                        .setTitle("温馨提示")
                        .setText("确认车辆信息都是真实有效的吗？")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitCar();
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
                        })
                        .show();
            }
        } catch (Exception e) {
            showToast("网络请求错误","WARNING");
        }
    }

    @Background
    public void submitCar() {
        try {
            showLoading("提交中...", false);
            // Numeric fields are turned into strings by concatenation; for example seatsNumber 7
            // becomes "7".
            Map<String, Object> doc = carsApi.submitOrderDetail(carsManage.getLicensePlate(),carsManage.getDriverNumber(),
                    carsManage.getSeatsNumber()+"",carsManage.getBrandId()+"", carsManage.getBrandName(),
                    carsManage.getGrade(),carsManage.getJszPic(),carsManage.getXszPic(),carsManage.getJqxPic(),
                    carsManage.getZcPic1(),carsManage.getJszPicOssUrl(),carsManage.getXszPicOssUrl(),carsManage.getJqxPicOssUrl(),
                    carsManage.getZcPic1OssUrl());
            hideLoading();
            String msg = doc.get("msg").toString();
            // The response map must contain "msg" and a Boolean "success"; the screen closes only
            // on success.
            if ((Boolean) doc.get("success")) {
                showToast(msg,"SUCCESS");
                finish();
            } else {
                showToast(msg,"WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误","WARNING");
        }
    }

    /**
     * Opens the grade picker only when the seat count allows a choice; more than 7 seats fixes the
     * grade at the first name.
     */
    @Click
    public void gradeViewClicked() {
        final String seatsNumber = seatsView.getText().toString();
        if(seatsNumber.equals("")){
            showToast("请先填写车辆席别","WARNING");
            return;
        }
        if(!seatsNumber.equals("")) {
            Integer seatInteger = Integer.valueOf(Integer.parseInt(seatsNumber));
            if (seatInteger > 7) {
                showToast("7座以上默认为" + gradeNames[1], "WARNING");
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(createTitleView("请选择档次"));
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        // Builds one row per real grade, with a check icon on the row matching gradeIndex.
        for (int i = 1; i < gradeNames.length; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            if (gradeIndex.toString().equals((i + ""))) {
                listItem.put("checkImg", R.drawable.check);
            }
            listItem.put("textName", gradeNames[i]);
            listItems.add(listItem);
        }

        SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItems,
                R.layout.menu_row, new String[]{"checkImg", "textName"}, new int[]{
                R.id.checkImg, R.id.textName});
        builder.setAdapter(listItemAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Dialog rows start at grade 1, so which is shifted by one; tapping the second row
                // (which 1) gives gradeIndex "2", "舒适型".
                gradeIndex = (which + 1) + "";
                gradeView.setText(gradeNames[(which + 1)]);
                carsManage.setGrade(gradeIndex);
            }
        });
        builder.show();
    }

    @Click
    public void brandViewClicked() {
        Intent intent = new Intent(this, CarsBrandListActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putString("brandId", brandId);
        intent.putExtras(bundle);
        // Request code 4 is matched by the brand case in onActivityResult.
        startActivityForResult(intent, 4);
    }

    @Click({R.id.jqxImg, R.id.jszImg, R.id.zcImg, R.id.xszImg})
    public void photoPickerClicked(final ImageView imageView) {
        currentImageView = imageView;
        // A thumbnail with no image goes straight to the source picker; one that already shows a
        // photo offers preview or replace instead.
        if (imageView.getDrawable() == null) {
            openImageSourceDialog();
        } else {
            showPhotoOptionsDialog();
        }
    }

    /**
     * 核载人数变化后校验
     */
    @AfterTextChange({R.id.seatsView})
    public void seatsViewAfter() {
        // An empty value returns early. This also absorbs the second call that comes from clearing
        // the field below.
        String seatsNumber = seatsView.getText().toString();
        if(seatsNumber.equals("")){
            return;
        }
        Integer seatInteger = Integer.valueOf(Integer.parseInt(seatsView.getText().toString()));
        // Accepts 1 to 61 seats; for example 70 shows the warning and empties the field.
        if (seatInteger <= 0 || seatInteger > 61){
            showToast("请输入1到61的车辆席别","WARNING");
            seatsView.setText("");
            return;
        }
        // Above 7 seats the grade is forced to code "1"; for example 9 seats sets "经济型" on screen
        // and in carsManage.
        if (seatInteger > 7) {
            gradeView.setText(gradeNames[1]);
            gradeIndex = "1";
            carsManage.setGrade("1");
        }
    }

    /**
     * Runs in the background. It decodes the image from getCurrentPath(), so
     * savePathForCurrentView must have recorded the path for the current thumbnail first.
     */
    @Background
    public void uploadImage(final String path) {
        try {
            showLoading("上传中...", false);
            // Decodes the file, sampled down to about the screen's size, into the shared bitmap
            // field. The finally block recycles it whatever the outcome, so it never outlives this
            // upload.
            bitmap = imageEncoder.decodeBitmap(getCurrentPath(), screenWidth, screenHeight);
            String imageBase64 = imageEncoder.encodeBitmap(bitmap);
            Map<String, Object> doc = uploadApi.upload(imageBase64);
            hideLoading();
            String msg = doc.get("msg").toString();
            if ((Boolean) doc.get("success")) {
                // The response's "imgUrl" and "ossUrl" are stored in the carsManage slot chosen by
                // currentImageView's id.
                String ossUrl = doc.get("ossUrl")+"";
                setPicUrlsForCurrentView(doc.get("imgUrl") + "",ossUrl);
                showToast(msg,"SUCCESS");
            } else {
                showToast(msg,"WARNING");
            }
        } catch (Exception e) {
            hideLoading();
            showToast("网络请求错误","WARNING");
            // On failure the thumbnail is emptied, so the next tap on it opens the source picker
            // again.
            clearCurrentImage();
        } finally {
            recycleBitmap();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        try {
            getContentResolver();

            // Cancelled or failed results change nothing.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            switch (requestCode) {
                case 1://相机
                    // The camera wrote its photo to imagePath, which was set before launch; an
                    // 80x80 decode is enough for the thumbnail.
                    currentImageView.setImageBitmap(imageEncoder.decodeBitmap(imagePath, 80, 80));
                    // Records the path before uploading, because uploadImage reads the path back
                    // through getCurrentPath().
                    savePathForCurrentView(imagePath);
                    uploadImage(imagePath);
                    break;
                case 2://相册
                    // Gallery results carry a content Uri, which the helper turns into a file path
                    // before the same decode, record and upload steps.
                    imagePath = imageEncoder.getPathFromUri(intent.getData());
                    currentImageView.setImageBitmap(imageEncoder.decodeBitmap(imagePath, 80, 80));
                    savePathForCurrentView(imagePath);
                    uploadImage(imagePath);
                    break;
                case 4://品牌
                    if (intent == null) break;
                    brandId = intent.getStringExtra("brandId");
                    String brandName = intent.getStringExtra("brandName");
                    brandIdView.setText(brandId);
                    brandNameView.setText(brandName);
                    // The brand id is parsed only when present; a non-numeric id throws, and the
                    // catch below shows the reselect message.
                    if (brandId != null && !brandId.equals("")) {
                        carsManage.setBrandId(Long.parseLong(brandId));
                        carsManage.setBrandName(brandName);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            showToast("选择错误，请重新选择","WARNING");
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void recycleBitmap(){
        // With nothing to release it only asks for garbage collection. Otherwise it recycles the
        // bitmap and clears the field, so a second call finds null.
        if (bitmap == null || bitmap.isRecycled()) {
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

    private void savePathForCurrentView(String path) {
        // Maps a thumbnail id to its path field; any other id stores nothing.
        switch (currentImageView.getId()){
            case R.id.jqxImg://交强险
                jqxPath = path;
                break;
            case R.id.jszImg://驾驶证
                jszPath = path;
                break;
            case R.id.xszImg: // 行驶证
                xszPath = path;
                break;
            case R.id.zcImg: // 车牌照片
                zcPath= path;
                break;
        }
    }

    /**
     * Stores the display URL and the OSS URL as a pair for the tapped thumbnail's document.
     */
    private void setPicUrlsForCurrentView(String url,String ossUrl) {
        switch (currentImageView.getId()){
            case R.id.jqxImg://交强险
                carsManage.setJqxPic(url);
                carsManage.setJqxPicOssUrl(ossUrl);
                break;
            case R.id.jszImg://驾驶证
                carsManage.setJszPic(url);
                carsManage.setJszPicOssUrl(ossUrl);
                break;
            case R.id.xszImg: // 行驶证
                carsManage.setXszPic(url);
                carsManage.setXszPicOssUrl(ossUrl);
                break;
            case R.id.zcImg: // 车辆前照
                carsManage.setZcPic1(url);
                carsManage.setZcPic1OssUrl(ossUrl);
                break;
        }
    }

    private String getCurrentPath() {
        String currentPath = "";
        // Returns "" only for an unrecognised id; a known slot that has no path yet returns null.
        switch (currentImageView.getId()){
            case R.id.jqxImg://交强险
                currentPath = jqxPath;
                break;
            case R.id.jszImg://驾驶证
                currentPath = jszPath;
                break;
            case R.id.xszImg: // 行驶证
                currentPath = xszPath;
                break;
            case R.id.zcImg: // 车辆前照
                currentPath = zcPath;
                break;
        }
        return currentPath;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time.
     */
    private Boolean validateInput() {
        if(carsManage.getLicensePlate()==null || carsManage.getLicensePlate().equals("")){
            showToast("请输入您的车辆牌照","WARNING");
            return false;
        } else if(carsManage.getDriverNumber()==null || carsManage.getDriverNumber().equals("")){
            showToast("请输入您的驾驶员姓名","WARNING");
            return false;
        } else if(carsManage.getSeatsNumber()==0){
            showToast("请输入您的车辆席别","WARNING");
            return false;
        } else if(carsManage.getBrandId()==null || carsManage.getBrandId().equals("")){
            showToast("请输选择车辆品牌","WARNING");
            return false;
        } else if(carsManage.getGrade()==null || carsManage.getGrade().equals("")){
            showToast("请选择车辆档次","WARNING");
            return false;
        } else if(carsManage.getJszPic()==null || carsManage.getJszPic().equals("")){
            showToast("请上传驾驶员驾驶证照片","WARNING");
            return false;
        } else if(carsManage.getXszPic()==null || carsManage.getXszPic().equals("")){
            showToast("请上传行驶证照片","WARNING");
            return false;
        } else if(carsManage.getJqxPic()==null || carsManage.getJqxPic().equals("")){
            showToast("请上传承运人旅客险照片","WARNING");
            return false;
        } else if(carsManage.getZcPic1()==null || carsManage.getZcPic1().equals("")){
            showToast("请上传车牌照片","WARNING");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same close animation as the Back handling, but the bitmap field is left in place.
     */
    public void hidePhotoPreview() {
        photoPanel.startAnimation(fadeOutAnimation);
        photoView.animaTo(photoAnimState, new Runnable() {
            public void run() {
                photoOverlay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A custom blue title bar for the grade dialog.
     */
    private TextView createTitleView(String title) {
        TextView dialogTitle = new TextView(this);
        dialogTitle.setBackgroundColor(getResources().getColor(R.color.dialog_blue3));
        dialogTitle.setText(title);
        dialogTitle.setTextSize(20.0f);
        dialogTitle.setPadding(30, 20, 10, 10);
        dialogTitle.setGravity(Gravity.CENTER);
        dialogTitle.setTextColor(getResources().getColor(R.color.white));
        return dialogTitle;
    }

    @UiThread
    void showLoading(String content, Boolean cancelOutside) {
        DialogUtils.showDialog(this, content, R.drawable.animator_loading, cancelOutside);
    }

    @UiThread
    void hideLoading() {
        // Closes the loading dialog opened by showLoading, whichever thread calls it.
        DialogUtils.dismissDialogBlocking(500,300);
    }

    @UiThread
    void showToast(String content, String type) {
        DialogUtils.showStatusDialog(this, content, type);
    }

    /**
     * 选择图片来源：拍照或相册
     */
    private void openImageSourceDialog() {
        List<TieBean> items = new ArrayList<>();
        items.add(new TieBean("拍照", 0));
        items.add(new TieBean("相册", 1));
        DialogUIUtils.showSheet(this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onBottomBtnClick() {

            }

            @Override
            public void onItemClick(CharSequence r, int i) {
                Intent intent;
                switch (i) {
                    case 0:
                        try {
                            // Without camera permission this call only requests it and does not
                            // open the camera. With permission granted, external storage must be
                            // mounted.
                            if (ContextCompat.checkSelfPermission(CarsAddActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(CarsAddActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                            } else if(Environment.getExternalStorageState().equals("mounted")) {
                                //调用系统照相机
                                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The file is created before launch, and its FileProvider Uri is
                                // passed as EXTRA_OUTPUT so the camera writes the full image
                                // there. The authority must match the app's declared provider.
                                imagePath = imageEncoder.createImagePath();
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(CarsAddActivity.this,
                                        getPackageName()+".fileprovider", new File(imagePath)));
                                // Request code 1 is the camera case in onActivityResult.
                                startActivityForResult(intent, 1);
                            } else {
                                showToast("请检查手机是否有足够的存储空间","WARNING");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            // Request code 2 is the gallery case, which reads the picked Uri from
                            // the result intent.
                            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }).show();
    }

    private void showPhotoPreview() {
        // Decodes at about screen size into the shared bitmap, the one later released when Back
        // closes the preview.
        bitmap = imageEncoder.decodeBitmap(getCurrentPath(), screenWidth, screenHeight);
        photoView.reset();
        photoView.setImageMatrix(null);
        // 设置要预览的image和显示效果
        photoView.setImageBitmap(bitmap);
        photoView.setVisibility(View.VISIBLE);

        // 设置缩放图片动画
        photoAnimState = PhotoView.getImageViewInfo(currentImageView);
        photoPanel.startAnimation(fadeInAnimation);
        photoPanel.setVisibility(View.VISIBLE);
        photoOverlay.setVisibility(View.VISIBLE);
        photoView.animaFrom(photoAnimState);
    }

    private void showPhotoOptionsDialog() {
        List<TieBean> items = new ArrayList<>();
        items.add(new TieBean("查看大图", 0));
        items.add(new TieBean("重新选择照片", 1));
        DialogUIUtils.showSheet(this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onBottomBtnClick() {

            }

            @Override
            public void onItemClick(CharSequence r, int i) {
                switch (i) {
                    case 0:
                        // Preview uses the path already stored for this thumbnail.
                        showPhotoPreview();
                        break;
                    case 1:
                        // Replacing a photo goes through the same source picker, and the new
                        // result overwrites the slot's path and URLs.
                        openImageSourceDialog();
                        break;
                }
            }
        }).show();
    }

    /**
     * 清空点击的图片
     */
    @UiThread
    public void clearCurrentImage() {
        // Setting a null drawable is what photoPickerClicked checks to decide that the slot is
        // empty.
        currentImageView.setImageDrawable(null);
    }
}
