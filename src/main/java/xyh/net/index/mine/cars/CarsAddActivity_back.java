/*
 * Lets a user add a vehicle: a plate, a driver number, a seat count, a brand, a grade and eight
 * document photos, all gathered into a CarsManage object and submitted through carsApi. Each photo
 * slot is an ImageView. Tapping one sets currentImageView, and that field later decides which
 * local path field and which carsManage picture URL get written. A photo comes from the camera
 * (request 1) or the gallery (request 2). onActivityResult then shows an 80x80 thumbnail, stores
 * the file path and uploads the image, and the returned URL is stored in the matching carsManage
 * field. The brand comes back from a list screen as request 4. Submitting copies the text inputs,
 * validates, asks for confirmation and then sends everything in one call.
 */
package xyh.net.index.mine.cars;

import android.Manifest;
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

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api2.ApiEndpoints;
import app.dialog.DialogUtils;
import image.ImageFileHelper;
import app.driver.api.UploadApi;

import xyh.net.R;
import xyh.net.base.BaseActivity;
import xyh.net.index.mine.cars.bean.CarsManage;
import xyh.net.index.mine.cars.brand.CarsBrandListActivity_;
import com.bm.library.Info;
import com.bm.library.PhotoView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

/**
 * Form state lives in carsManage, which initNewCar creates. It must exist before any result
 * callback or submit touches it, since each of those calls its setters.
 */
public class CarsAddActivity_back extends BaseActivity {



    /**标题**/
    TextView titleView;

    /***********以下是页面底部的照片选择预览面板**************/

    View bottomBar;

    //图片预览时显示的面板
    View pickerPanel;


    /************第一部分 发送数据到接口************/

    CarsManage carsManage;

    /**
     * Called only by submitCarInfo. It returns a map whose "msg" and "success" entries drive the
     * message shown and whether the screen closes.
     */
    ApiEndpoints carsApi;

    /**
     * upload takes the encoded image string and returns a map with "msg", "success" and, on
     * success, "imgUrl".
     */
    UploadApi uploadApi;




    /*****车辆基本信息*************/

    EditText licensePlateInput;

    /**
     * Its text is copied into carsManage's driver number on submit, and validateForm rejects it if
     * empty.
     */
    EditText driverNumberInput;

    /**
     * Shows the brand name returned by the brand list screen.
     */
    TextView brandNameView;

    /**
     * Shows the brand id returned by the brand list screen, as a string.
     */
    TextView brandIdView;

    /**
     * Shows the grade name from gradeNames, set by the grade dialog or forced by onSeatsChanged.
     */
    TextView gradeView;

    /**
     * Holds the seat count as text. onSeatsChanged, showGradeDialog and onSubmitClick each parse
     * it with Integer.parseInt.
     */
    TextView seatsView;

    /************************************/


    /***********以下是照片预览功能相关****************/

    /**
     * 当前选中的imageView
     **/
    private ImageView currentImageView;

    /**
     * 当前图片预览面板显示的Bitmap
     **/
    private Bitmap currentBitmap;

    /**
     * imageView集合
     **/
    List<ImageView> imageViews;


    /**
     * Full-size preview. It is animated out of and back into currentImageView's on-screen bounds
     * using photoTransition.
     */
    PhotoView photoView;

    /*
    动画，图片预览使用
     */
    AlphaAnimation fadeInAnimation;
    /**
     * Paired with fadeInAnimation, and also 300 ms. The listener set in onCreate hides pickerPanel
     * when this animation ends.
     */
    AlphaAnimation fadeOutAnimation;
    /**
     * Captured in showPreview from the tapped thumbnail. hidePreview and onBackPressed animate
     * photoView back to it, so it must be set before either runs.
     */
    private Info photoTransition;

    /**
     * 屏幕高宽度
     **/
    private int screenWidth;
    /**
     * Taken from the default display in onCreate. Both are used as the decode bounds for the
     * preview bitmap and the uploaded image.
     */
    private int screenHeight;

    /**
     * 图片预览层
     **/
    View previewOverlay;
    /**
     * 路径拍摄或选择图片后可使用该字段将文件路径存入
     **/
    private String photoPath;

    /**
     * 按钮——提交基本信息
     **/
    Button submitButton;

    //整个体的内容区，目前并没有什么用
    View contentView;


    /**当前选择的brandId**/
    private String brandId = "";


    /**当前选择的车的等级名称列表**/
    private String[] gradeNames = {"","经济型", "舒适型","豪华型",};
    /**当前选择的车的等级代码，默认1**/
    private String gradeCode = "1";


    /**
     * These eight fields hold local file paths, one per photo slot. saveImagePath writes them and
     * getCurrentImagePath reads them, both by switching on currentImageView's id, so the two
     * switches must keep the same id-to-field pairs.
     */
    private String yyunPicPath;   //运营资质证
    private String jszPicPath;       //驾驶证
    private String xszPicPath;       //行驶证
    private String syxPicPath;       //从业资格证
    private String jqxPicPath;       //承运人旅客险
    private String platePicPath;     //车辆强制保险
    private String zcPic1Path;       //车牌照片
    private String zcPic2Path;       //车内照片


    //辅助类
    ImageFileHelper imageUtil;



    /**
     * 底部选择框
     **/
    private void showPhotoPicker() {

        // The ids 0 and 1 here match the switch positions below: 0 opens the camera and 1 opens
        // the gallery.
        List<TieBean> dialogItems = new ArrayList<>();
        dialogItems.add(new TieBean("拍照", 0));
        dialogItems.add(new TieBean("相册", 1));
        DialogUIUtils.showSheet(this, dialogItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence charSequence, int position) {
                switch (position) {
                    case 0: {

                        try {
                            //判断是否有相机权限
                            if (ContextCompat.checkSelfPermission(CarsAddActivity_back.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                // Only the permission is requested on this path. The camera is not
                                // launched in the same tap.
                                ActivityCompat.requestPermissions(CarsAddActivity_back.this, new String[]{Manifest.permission.CAMERA}, 1);
                            } else {

                                // 激活相机
                                if (Environment.getExternalStorageState().equals(
                                        Environment.MEDIA_MOUNTED)) {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The target path is created and stored before launching, so
                                    // onActivityResult case 1 can read the file the camera writes.
                                    // The FileProvider authority must match a provider declared in
                                    // the manifest, or getUriForFile throws, and the catch below
                                    // only prints the error.
                                    photoPath = imageUtil.createImagePath();
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                            FileProvider.getUriForFile(CarsAddActivity_back.this, getPackageName() + ".fileprovider", new File(photoPath)));
                                    // Request code 1 is handled in onActivityResult case 1, which
                                    // reuses photoPath.
                                    startActivityForResult(intent, 1);
                                } else {
                                    showMessage("请检查手机是否有足够的存储空间", "WARNING");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    }
                    case 1: {
                        try {
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // Request code 2. The picked image comes back as a content URI in the
                            // result data and is converted to a path there.
                            startActivityForResult(intent, 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();

    }


    /**
     * 预览图片
     **/
    private void showPreview() {
        // The preview decodes the current slot's full image scaled to screen bounds, not the 80x80
        // thumbnail shown in the slot.
        currentBitmap = imageUtil.decodeBitmap(getCurrentImagePath(), screenWidth, screenHeight);

        photoView.enable();
        photoView.enableRotate();
        photoView.setImageBitmap(currentBitmap);
        photoView.setVisibility(View.VISIBLE);

        // Bounds must be read from the thumbnail before photoView animates, because hidePreview
        // reverses to this same Info.
        photoTransition = PhotoView.getImageViewInfo(currentImageView);

        pickerPanel.startAnimation(fadeInAnimation);
        pickerPanel.setVisibility(View.VISIBLE);
        previewOverlay.setVisibility(View.VISIBLE);
        // Grows the preview from the thumbnail's position to full size.
        photoView.animaFrom(photoTransition);

    }

    /**
     * 重新选择图片或查看大图
     **/
    private void showImageOptions() {

        List<TieBean> dialogItems = new ArrayList<>();
        dialogItems.add(new TieBean("查看大图", 0));
        dialogItems.add(new TieBean("重新选择照片", 1));
        DialogUIUtils.showSheet(this, dialogItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence charSequence, int position) {


                switch (position) {
                    case 0: {

                        showPreview();
                        break;
                    }
                    case 1: {

                        showPhotoPicker();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();

    }


    /**
     * 拍照或选图后，依据当前imageView对不同的picPath变量赋值
     **/
    private void saveImagePath(String picPath) {
        // An id not listed leaves every path field unchanged.
        switch (currentImageView.getId()) {
            case R.id.img_yyun: {
                yyunPicPath = picPath;
                break;
            }
            case R.id.img_jsz: {
                jszPicPath = picPath;
                break;
            }
            case R.id.img_xsz: {
                xszPicPath = picPath;
                break;
            }
            case R.id.img_syx: {
                syxPicPath = picPath;
                break;
            }
            case R.id.img_jqx: {
                jqxPicPath = picPath;
                break;
            }
            case R.id.img_plate: {
                platePicPath = picPath;
                break;
            }
            case R.id.img_zc1: {
                zcPic1Path = picPath;
                break;
            }
            case R.id.img_zc2: {
                zcPic2Path = picPath;
                break;
            }
        }


    }

    /**
     * 接口返回对象后，将图片URL存入到carsManage对象里
     **/
    private void setCarPic(String imgUrl) {
        // Uses the same id mapping as saveImagePath, so the URL lands in the carsManage field for
        // the slot that was tapped when the upload started.
        switch (currentImageView.getId()) {
            case R.id.img_yyun: {
                carsManage.setYyunPic(imgUrl);
                break;
            }
            case R.id.img_jsz: {
                carsManage.setJszPic(imgUrl);
                break;
            }
            case R.id.img_xsz: {
                carsManage.setXszPic(imgUrl);
                break;
            }
            case R.id.img_syx: {
                carsManage.setSyxPic(imgUrl);
                break;
            }
            case R.id.img_jqx: {
                carsManage.setJqxPic(imgUrl);
                break;
            }
            case R.id.img_plate: {
                carsManage.setPlatePic(imgUrl);
                break;
            }
            case R.id.img_zc1: {
                carsManage.setZcPic1(imgUrl);
                break;
            }
            case R.id.img_zc2: {
                carsManage.setZcPic2(imgUrl);
                break;
            }
        }

    }


    /**
     * 验证页面表单
     **/
    private Boolean validateForm() {

        // Checks run in this order, and the first failure shows its warning and returns false, so
        // only one message appears at a time. The picture checks read uploaded URLs set by
        // setCarPic, so a slot with a thumbnail but a failed upload still fails here.
        if (carsManage.getLicensePlate() == null || carsManage.getLicensePlate().equals("")) {
            showMessage("请输入您的车辆牌照", "WARNING");
            return false;
        }

        if (carsManage.getDriverNumber() == null || carsManage.getDriverNumber().equals("")) {
            showMessage("请输入您的驾驶员姓名", "WARNING");
            return false;
        }

        if (carsManage.getSeatsNumber() == 0) {
            showMessage("请输入您的车辆席别", "WARNING");
            return false;
        }

        if (carsManage.getBrandId() == null || carsManage.getBrandId().equals("")) {
            showMessage("请输选择车辆品牌", "WARNING");
            return false;
        }

        if (carsManage.getGrade() == null || carsManage.getGrade().equals("")) {
            showMessage("请选择车辆档次", "WARNING");
            return false;
        }

        if (carsManage.getJszPic() == null || carsManage.getJszPic().equals("")) {
            showMessage("请上传驾驶员驾驶证照片", "WARNING");
            return false;
        }
        if (carsManage.getXszPic() == null || carsManage.getXszPic().equals("")) {
            showMessage("请上传行驶证照片", "WARNING");
            return false;
        }
        if (carsManage.getSyxPic() == null || carsManage.getSyxPic().equals("")) {
            showMessage("请上传从业资格证照片", "WARNING");
            return false;
        }
        if (carsManage.getJqxPic() == null || carsManage.getJqxPic().equals("")) {
            showMessage("请上传承运人旅客险照片", "WARNING");
            return false;
        }
        if (carsManage.getPlatePic() == null || carsManage.getPlatePic().equals("")) {
            showMessage("请上传车辆强制保险照片", "WARNING");
            return false;
        }
        if (carsManage.getZcPic1() == null || carsManage.getZcPic1().equals("")) {
            showMessage("请上传车牌照片", "WARNING");
            return false;
        }
        if (carsManage.getZcPic2() == null || carsManage.getZcPic2().equals("")) {
            showMessage("请上传车内照片", "WARNING");
            return false;
        }

        return true;
    }


    /**
     * ========================辅助方法==============================
     **/

    /**
     * 设置Bitmap为null并及时释放内存
     **/
    public void recycleBitmap() {
        // Recycles only a live bitmap. When there is none, or it is already recycled, the else
        // branch just requests a garbage collection.
        if (null != currentBitmap && !currentBitmap.isRecycled()) {
            try {
                currentBitmap.recycle();
                // Cleared after recycling so later calls take the else branch instead of touching
                // a recycled bitmap.
                currentBitmap = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.gc();
        }
    }

/**
     * ========================static方法==============================
     **/

    static String getPhotoPath(CarsAddActivity_back activity) {
        // These static accessors take the activity explicitly. The grade dialog's click listener
        // goes through getGradeCode and setGradeCode.
        return activity.photoPath;
    }

    static String getGradeCode(CarsAddActivity_back activity) {
        return activity.gradeCode;
    }

    static String[] getGradeNames(CarsAddActivity_back activity) {
        return activity.gradeNames;
    }


    static void setPhotoPath(CarsAddActivity_back activity, String path) {
        activity.photoPath = path;
    }

    static void setGradeCode(CarsAddActivity_back activity, String value) {
        activity.gradeCode = value;
    }

    static void callShowPhotoPicker(CarsAddActivity_back activity) {
        activity.showPhotoPicker();
    }

    static void callShowPreview(CarsAddActivity_back activity) {
        activity.showPreview();
    }


    /**
     * 获取图片被选中ImageView上的图片的路径，获取已预览的路径
     **/
    private String getCurrentImagePath() {

        // Stays "" only if the id matches no slot. A matched slot whose path was never set returns
        // null.
        String picPath = "";

        switch (currentImageView.getId()) {
            case R.id.img_yyun: {
                picPath = yyunPicPath;
                break;
            }
            case R.id.img_jsz: {
                picPath = jszPicPath;

                break;
            }
            case R.id.img_xsz: {
                picPath = xszPicPath;

                break;
            }
            case R.id.img_syx: {
                picPath = syxPicPath;

                break;
            }
            case R.id.img_jqx: {
                picPath = jqxPicPath;

                break;
            }
            case R.id.img_plate: {
                picPath = platePicPath;

                break;
            }
            case R.id.img_zc1: {
                picPath = zcPic1Path;

                break;
            }
            case R.id.img_zc2: {
                picPath = zcPic2Path;

                break;
            }

        }

        return picPath;

    }


    /**
     * 创建对话框标题，用于车辆等级选择框
     **/
    private TextView createTitleView(String title) {
        TextView textView = new TextView(this);
        // Colors come from resources. Size 20 and the padding values are in the TextView's default
        // units.
        textView.setBackgroundColor(getResources().getColor(R.color.background_white));
        textView.setText(title);
        textView.setTextSize(20);
        textView.setPadding(30, 20, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.text_paper));
        return textView;
    }

    //  显示提示信息
    void /*显示提示*/showMessage(String msg, String type) {
        DialogUtils.showStatusDialog(this, msg, type);
    }


    /**
     * 网络请求，基本信息表上传
     **/
    public void submitCarInfo() {
        try {
            // The false flag is passed straight to DialogUtils.showDialog.
            showLoading("提交中...", false);

            // Seats and brand id become strings by concatenation; for example, 5 seats become "5".
            // validateForm has already rejected a zero seat count and a null brand id before this
            // runs.
            Map<String, Object> map = carsApi.getDriverDocs(
                    carsManage.getLicensePlate(),
                    carsManage.getDriverNumber(),
                    carsManage.getSeatsNumber() + "",
                    carsManage.getBrandId() + "",
                    carsManage.getBrandName(),
                    carsManage.getGrade(),

                    carsManage.getYyunPic(),
                    carsManage.getJszPic(),
                    carsManage.getXszPic(),
                    carsManage.getSyxPic(),
                    carsManage.getJqxPic(),
                    carsManage.getPlatePic(),
                    carsManage.getZcPic1(),
                    carsManage.getZcPic2()
            );

            // Dismissed before the result is read, so the loading dialog closes on both the
            // success and the failure branch. The catch dismisses it again for exceptions.
            dismissLoading();

            // If the map lacks "msg" or "success", the resulting exception falls into the catch
            // and shows the generic network error.
            String msg = map.get("msg").toString();
            Boolean res = (Boolean) map.get("success");

            if (res) {
                showMessage(msg, "SUCCESS");
                // The screen closes only on success. On failure the user stays on the form with
                // their inputs intact.
                finish();

            } else {
                showMessage(msg, "WARNING");
            }


        } catch (Exception e) {
            dismissLoading();

            showMessage("网络请求错误", "WARNING");

        }
    }

    /**
     * 显示等级选择框
     **/
    public void showGradeDialog() {

        // A grade can only be chosen once a seat count exists.
        String seats = seatsView.getText().toString();
        if (seats.equals("")) {
            showMessage("请先填写车辆席别", "WARNING");
            return;
        }
        // 7座以上默认为档次1
        if ((!seats.equals("")) && Integer.valueOf(Integer.parseInt(seats)) > 7) {
            showMessage("7座以上默认为" + gradeNames[1], "WARNING");
            return;
        }

        AlertDialog.Builder gradeBulider = new AlertDialog.Builder(this);

        gradeBulider.setCustomTitle(createTitleView("请选择档次"));

        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

        // Starts at 1 to skip the blank entry, so row i-1 shows gradeNames[i]. Only the row whose
        // index equals gradeCode gets the check image; for example, gradeCode "2" marks the 舒适型
        // row.
        for (int i = 1; i < gradeNames.length; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            if (gradeCode.toString().equals(i + "")) {
                listItem.put("checkImg", R.mipmap.checked2);
            }
            listItem.put("textName", gradeNames[i]);
            listItems.add(listItem);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems, R.layout.item_check_text,
                new String[]{"checkImg", "textName"}, new int[]{R.id.img_checked, R.id.txt_text});

        gradeBulider.setAdapter(simpleAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which is 0-based, so adding 1 maps back to the grade code. For example, tapping
                // the second row gives which=1, code "2" and name gradeNames[2].
                CarsAddActivity_back.this.setGradeCode(CarsAddActivity_back.this, (which + 1) + "");
                CarsAddActivity_back.this.gradeView.setText(
                        CarsAddActivity_back.this.gradeNames[(which + 1)]);

                // carsManage stores the grade code, not the displayed name.
                carsManage.setGrade(CarsAddActivity_back.this.getGradeCode(CarsAddActivity_back.this));

            }
        });
        gradeBulider.show();
    }

    /**
     * 点击ImageView
     **/
    public void onImageClick(ImageView imageView) {

        /**当前点击的是哪个imageView**/
        currentImageView = imageView;

        /**判断该imageView是否存在图片**/
        if (imageView.getDrawable() == null) {
            // An empty drawable means no photo has been chosen yet, so the picker opens directly.
            // Otherwise the user chooses between viewing and replacing.
            showPhotoPicker();
        } else {
            showImageOptions();
        }

    }

    /**
     * 关闭图片预览
     **/
    public void hidePreview() {

        pickerPanel.startAnimation(fadeOutAnimation);
        // The overlay is hidden only after the shrink animation finishes, so the photo stays
        // visible while it moves back into its slot.
        photoView.animaTo(photoTransition, new Runnable() {
            @Override
            public void run() {
                previewOverlay.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 清除当前ImageView的图片
     **/
    public void clearCurrentImage() {
        // With no drawable, the next tap on this slot goes straight to the photo picker.
        currentImageView.setImageDrawable(null);
    }

    /**
     * 文本变化事件，当车辆席别改变时调用
     **/
    public void onSeatsChanged() {

        String seats = seatsView.getText().toString();
        if (seats.equals(""))
            return;
        // An empty string has already returned above. Non-numeric text would throw from parseInt.
        Integer seatsNumber = Integer.parseInt(seats);

        // The accepted range is 1 to 61. Above 7 seats the grade is forced to code 1 in both the
        // view and carsManage; for example, 12 seats gives 经济型. Out-of-range input warns and
        // clears the field, and on the next call the empty text returns early.
        if (seatsNumber > 0 && seatsNumber <= 61) {
            //车辆席别大于7座时，档次设为1
            if (seatsNumber > 7) {
                gradeView.setText(gradeNames[1]);
                gradeCode = "1";
                carsManage.setGrade("1");
            }
        } else {

            showMessage("请输入1到61的车辆席别", "WARNING");
            //清空输入
            seatsView.setText("");
        }
    }

    /**
     * Starts the form with a fresh CarsManage. It must run before any callback that sets fields on
     * it.
     */
    public void initNewCar() {

        //设置标题栏名称——添加车辆
        titleView.setText("添加车辆");

        //创建一个CarsManage对象
        carsManage = new CarsManage();

    }


    public void uploadImage(String picPath) {
        try {

            // Blocks with a loading dialog while the image is decoded, encoded and sent.
            showLoading("上传中...", false);

            // Reads the path back through the current slot, which saveImagePath has just set to
            // the same path the caller passed.
            currentBitmap = imageUtil.decodeBitmap(getCurrentImagePath(), screenWidth, screenHeight);
            String imgStr = imageUtil.encodeBitmap(currentBitmap);


            // The encoded image goes to the upload service, and the reply map is read below.
            Map<String, Object> map = uploadApi.upload(imgStr);
            dismissLoading();

            String msg = map.get("msg").toString();
            Boolean res = (Boolean) map.get("success");

            if (res) {
                // A URL is stored only on success. On failure the thumbnail stays but carsManage
                // has no URL, so validateForm will still reject the form.
                setCarPic(map.get("imgUrl").toString());
                showMessage(msg, "SUCCESS");
            } else {
                showMessage(msg, "WARNING");
            }

        } catch (Exception e) {
            dismissLoading();

            showMessage("网络请求错误", "WARNING");
            // After an exception the thumbnail is cleared, so the slot reads as empty and the next
            // tap reopens the picker.
            clearCurrentImage();

        } finally {
            // Releases the decoded bitmap on every path, success or failure.
            recycleBitmap();
        }

    }

    /**
     * 选照片或拍照后回调
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            this.getContentResolver();
            // Cancelled or failed results return early below without calling super.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 1: {

                        // The camera wrote to the path stored before launch. Only an 80x80
                        // thumbnail is decoded for the slot, while the upload decodes at screen
                        // size.
                        currentImageView.setImageBitmap(imageUtil.decodeBitmap(photoPath, 80, 80));
                        saveImagePath(photoPath);
                        uploadImage(photoPath);

                        break;
                    }
                    case 2: {

                        // The gallery returns a content URI, so it is turned into a file path and
                        // kept in photoPath like the camera case.
                        photoPath = imageUtil.getPathFromUri(data.getData());
                        currentImageView.setImageBitmap(imageUtil.decodeBitmap(photoPath, 80, 80));

                        saveImagePath(photoPath);
                        uploadImage(photoPath);

                        break;
                    }


                    case 4: {
                        if (data != null) {
                            // The brand list returns "brandId" and "brandName" extras. carsManage
                            // is updated only for a non-empty id; a non-numeric id makes parseLong
                            // throw, which shows the selection error.
                            brandId = data.getStringExtra("brandId");
                            String brandName = data.getStringExtra("brandName");
                            brandIdView.setText(brandId);
                            brandNameView.setText(brandName);

                            if (brandId != null && !brandId.equals("")) {
                                carsManage.setBrandId(Long.parseLong(brandId));
                                carsManage.setBrandName(brandName);
                            }
                        }

                        break;
                    }
                    default:
                        break;

                }
            } else {
                return;
            }
        } catch (Exception e) {
            showMessage("选择错误，请重新选择", "WARNING");
        }
        // Reached after any handled result, including one whose exception was caught above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 拦截返回按键
     **/
    @Override
    public void onBackPressed()
    {
        // While the preview is open, back closes it instead of leaving the screen.
        if (previewOverlay.getVisibility() == View.VISIBLE) {
            pickerPanel.startAnimation(fadeOutAnimation);
            photoView.animaTo(photoTransition, new Runnable() {
                @Override
                public void run() {
                    previewOverlay.setVisibility(View.GONE);
                    // The preview bitmap is freed only after the overlay is gone.
                    recycleBitmap();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        //设置无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        // 定义预览动画效果
        fadeInAnimation = new AlphaAnimation(0, 1);
        // Fade in and fade out both last 300 ms.
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(300);

        //屏幕宽度
        WindowManager wm = this.getWindowManager();
        // Display size in pixels, used later as the decode bounds.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        // 为动画结束绑定事件
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE, so the panel keeps its layout space.
                pickerPanel.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees any preview or upload bitmap still held before the activity is destroyed.
        recycleBitmap();
        super.onDestroy();
    }


    //  跳回前页
    public void /*返回*/onBackClick() {
        finish();
    }

    //  提交按钮
    public void onSubmitClick() {


        try {
            // The text inputs are copied into carsManage first, because validateForm reads only
            // carsManage.
            carsManage.setLicensePlate(licensePlateInput.getText().toString());
            carsManage.setDriverNumber(driverNumberInput.getText().toString());

            // Guards the parseInt below against empty input.
            if (seatsView.getText().toString().equals("")) {
                showMessage("请输入车辆的核载人数", "WARNING");
                return;
            }
            // Non-numeric text throws here and ends in the catch, which shows the network error
            // message.
            carsManage.setSeatsNumber(Integer.parseInt(seatsView.getText().toString()));


            //1.表单验证
            if (validateForm()) {
                //2.确认后提交表单

                new CircleDialog.Builder(this)
                        .configText(new ConfigText() {
                            @Override
                            public void onConfig(TextParams textParams) {
                                textParams.height = 100;
                            }
                        })
                        .setTitle("温馨提示")
                        .setText("确认车辆信息都是真实有效的吗？")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The submit request is sent only after the user confirms.
                                // Cancelling leaves the form as it is.
                                submitCarInfo();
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
                            public void onConfig(ButtonParams buttonParams) {
                                buttonParams.textSize = 50;
                            }
                        })
                        .show();


            }
        } catch (Exception e) {
            // Any exception thrown while building or validating the form is reported with this
            // generic message.
            showMessage("网络请求错误", "WARNING");
        }


    }


    //打开车辆品牌列表
    public void /*选中车辆品牌事件*/openBrandList() {
        // Sends the currently selected brandId. The choice comes back through onActivityResult
        // request 4.
        Intent intent = new Intent(CarsAddActivity_back.this, CarsBrandListActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putString("brandId", brandId);

        intent.putExtras(bundle);
        startActivityForResult(intent, 4);
    }

    /**
     * 加载提示
     **/
    void showLoading(String msg, Boolean pro) {
        // Uses the loading_spinner drawable as the dialog's image and passes the flag straight
        // through. Both callers pass false.
        DialogUtils.showDialog(
                CarsAddActivity_back.this,
                msg,
                R.drawable.loading_spinner,
                pro);

    }

    /**
     * 清除加载提示
     **/
    void dismissLoading() {
        DialogUtils.dismissDialogBlocking(500, 300);
    }


}
