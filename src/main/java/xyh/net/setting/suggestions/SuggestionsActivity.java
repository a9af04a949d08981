/*
 * Runs a feedback screen where the user types content and an optional contact, attaches up to
 * three images, and can call a hotline. openPicker checks storage permission first, then camera
 * permission, and only then opens the picker under request code 2. onActivityResult then uploads
 * every chosen path, and each returned server path is collected in imagePaths, which the adapter
 * also holds. onSubmitClick validates the input, joins imagePaths into uploadedPaths on
 * confirmation, and submitFeedback sends content, contact and uploadedPaths through
 * suggestionService. Request codes 123 and 456 connect the permission requests to
 * onRequestPermissionsResult, and initViews can only run once the subclass has bound the views.
 */
package xyh.net.setting.suggestions;

import xyh.net.R;
import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.MediaAdapter;
import api.ApiService;
import xyh.net.utils.Constants;
import app.dialog.DialogUtils;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import upload.ImageUploader;

import xyh.net.application.bean.AppConfig;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.base.ContractServiceBaseActivity;
import xyh.net.setting.suggestions.bean.SysSuggestions;
import xyh.net.widget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 意见反馈
 */
public class SuggestionsActivity extends ContractServiceBaseActivity implements TextWatcher {

    /**
     * These fields have no access modifier so the subclass in this package can assign them during
     * view binding. The same holds for mediaRecycler, submitButton, both EditTexts, appConfigPref
     * and suggestionService.
     */
    TextView titleView;             //标题栏标题

    //图片选择器网格控件
    RecyclerView mediaRecycler;     //多媒体选择网格

    //已选择的多媒体文件列表
    private static List<LocalMedia> selectedMedia = new ArrayList<>();
    //选择媒体的最大数量
    private static int maxSelectCount = 3;

    /**
     * The adapter gets imagePaths by reference and selectedMedia through setList. Because
     * onActivityResult replaces selectedMedia with a new list, it must call setList again
     * afterwards.
     */
    private MediaAdapter mediaAdapter; //多媒体选择的适配器
    /**
     * Gets one entry per finished upload and is cleared before each new picker result. The confirm
     * dialog joins it into uploadedPaths.
     */
    private List<String> imagePaths = new ArrayList<>(); //已上传至服务器的图片地址
    Button submitButton;    //提交按钮
    EditText contentEdit;   //建议内容
    EditText contactEdit;
    AppConfigPref_ appConfigPref;
    /**
     * The confirm button writes this just before submitFeedback reads it, and it is null until the
     * first confirmation.
     */
    private String uploadedPaths;
    //多媒体列表的事件监听
    private MediaAdapter.AddMediaListener addMediaListener = this::openPicker;
    ApiService suggestionService;
    /**
     * Used only to register the upload listener, because the upload itself is started through the
     * static ImageUploader.upload.
     */
    private ImageUploader imageUploader = new ImageUploader();  //图片上传器


    //region 初始化界面

    /**
     * description:为文本框添加监听
     */
    private void addTextWatcher() {
        // The activity is its own TextWatcher, so every edit to the content field runs
        // afterTextChanged. The contact field is not watched and never changes the button state.
        contentEdit.addTextChangedListener(this);
    }

    /**
     * description:初始化RecycleView，设置GridLayout布局，设置适配器，设置点击事件逻辑
     */
    private void setupRecycler() {
        //设置图片显示的网格布局
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mediaRecycler.setLayoutManager(manager);

        // addMediaListener is a reference to openPicker, so the adapter's add action leads to the
        // permission checks and the picker.
        mediaAdapter = new MediaAdapter(this, addMediaListener, imagePaths);
        mediaAdapter.setList(selectedMedia);
        // Uses the same cap as the picker's maxSelectNum, so the grid and the picker allow the
        // same number of items.
        mediaAdapter.setSelectMax(maxSelectCount);
        mediaRecycler.setAdapter(mediaAdapter);

        mediaAdapter.setOnItemClickListener((position, v) -> {
            // Reads the static field at click time, so after onActivityResult replaces the list,
            // clicks index into the new list.
            LocalMedia media = selectedMedia.get(position);
            // Case 3 plays the file as audio, 2 as video, and 1 opens the image preview at the
            // clicked position over the whole selection. Any other value does nothing.
            int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
            // 按媒体类型打开预览，其他类型不处理
            switch (mediaType) {
                case 3:
                    PictureSelector.create(SuggestionsActivity.this).externalPictureAudio(media.getPath());
                    break;
                case 2:
                    PictureSelector.create(SuggestionsActivity.this).externalPictureVideo(media.getPath());
                    break;
                case 1:
                    PictureSelector.create(SuggestionsActivity.this)
                            .themeStyle(R.style.picture_selector_style)
                            .openExternalPreview(position, selectedMedia);
                    break;
            }
        });
    }


    //endregion


    //region 权限的判断和申请
    /**
     * description:请求拨打电话的权限
     */
    private void requestCallPermission(View view) {
        // Request code 123 sends the answer to the phone branch of onRequestPermissionsResult. The
        // View argument is unused and lets the method be passed as a click callback.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
    }

    /**
     * description:根据点击拨号，完成拨号动作
     */
    private void dialCall(String tele, View v) {
        // ACTION_CALL places the call directly and needs CALL_PHONE, so callHotline only offers
        // this after the permission check passes.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tele)));
    }

    /**
     * description:请求SD卡读取的权限
     */
    private void requestStoragePermission(View v) {
        // Shares request code 456 with the camera request, so the result handler treats both
        // permissions the same way.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                456);
    }

    private void requestCameraPermission(View v) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                456);
    }

    /**
     * description:打开app应用信息设置页面
     */
    private void openAppSettings(View v) {
        // Opens this app's details page in system settings. It is reached from the dialog shown
        // when the phone permission was permanently denied.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * description:验证相册和相机权限后，打开图片选择的页面
     */
    private void openPicker() {
        //先验证SD卡读取的权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//权限判断和请求
            try {
                showConfirmDialog("温馨提示", "需要读取相册的图片，用于选择并上传材料，是否同意？", "同意", "取消", null, this::requestStoragePermission, null);
            } catch (Exception e) {
                // Any exception while showing the consent dialog is reported with a generic
                // warning toast.
                showToast("网络错误", "WARNING");
            }
            // A missing storage permission only shows the consent dialog and stops here. The
            // camera permission is not checked until storage passes, and the picker does not
            // reopen after a grant, so the user must tap add again.
            return;
        }

        //相机的权限获取
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//权限判断和请求
            try {
                showConfirmDialog("温馨提示", "需要获取相机拍照权限，用于拍摄并上传材料，是否同意？", "同意", "取消", null, this::requestCameraPermission, null);
            } catch (Exception e) {
                showToast("网络错误", "WARNING");
            }
            // Camera gets the same early return. Once both checks pass, the gallery opens for
            // images only, with at most maxSelectCount picks, a camera entry, compression, and the
            // current selectedMedia preselected. It reports back to onActivityResult under code 2.
            return;
        }

        //权限均已通过，开启图片选择
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_selector_style)
                .maxSelectNum(maxSelectCount)
                .minSelectNum(1)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false).showCropFrame(true).showCropGrid(true).openClickSound(false)
                .selectionMedia(selectedMedia)
                .forResult(2);
    }

    /**
     * description:图片上传后的处理结果
     */
    private void onImageCompressed(String path) {
        addImagePath(path);
        // The dialog closes once the number of returned paths reaches the selection size. For
        // example, with 3 images picked it stays open after the first two paths and closes on the
        // third.
        if (imagePaths.size() >= selectedMedia.size()) {
            hideProgress();
        }
    }

    /**
     * description:上传图片
     */
    private void uploadImage(String path) {
        // Starts one upload under the "picture/" prefix. Each call sets onImageCompressed again as
        // the listener of the imageUploader field.
        ImageUploader.upload(this, path, "picture/");
        imageUploader.setOnUploadListener(this::onImageCompressed);

    }

    //endregion


    //region 工具方法
    /**
     * description:显示进度窗口
     */
    void showProgress(String tips, boolean state) {
        // The state flag is passed straight to DialogUtils; uploads pass true and submission
        // passes false.
        DialogUtils.showDialog(this, tips, R.drawable.loading_spinner, state);
    }

    /**
     * description:关闭进度窗口
     */
    void hideProgress() {
        // Upload callbacks call this only once every selected image has finished uploading.
        DialogUtils.dismissDialogBlocking(500, 300);
    }

    void showToast(String content, String type) {
        // Shows a status dialog rather than a plain toast; type is a label, and only "WARNING" and
        // "SUCCESS" are used here.
        DialogUtils.showStatusDialog(this, content, type);
    }

    //endregion


    //region 具体的功能实现

    /**
     * description:初始化界面，包括适配器和标题栏，在绑定控件后调用
     */
    public void initViews() {
        // Needs titleView, mediaRecycler and contentEdit to be bound already, which is why the
        // subclass calls it at the end of view binding.
        titleView.setText("意见反馈");
        setupRecycler();
        addTextWatcher();
    }

    /**
     * description:添加上传的图片的地址
     *
     * @param imagePath 上传到服务器后返回的路径
     */
    public void addImagePath(String imagePath) {
        // Appends without removing duplicates, relying on onActivityResult clearing the list
        // before each new batch.
        imagePaths.add(imagePath);
    }

    /**
     * description:提交意见反馈
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    void submitFeedback() {
        try {
            // The subclass runs this method on a background thread, and its overrides send the
            // progress and toast calls back to the UI thread.
            showProgress("提交中...", false);
            SysSuggestions suggestion = new SysSuggestions();
            suggestion.setContent(contentEdit.getText().toString());
            suggestion.setContact(contactEdit.getText().toString());

            // Content and contact are sent exactly as typed, together with uploadedPaths as the
            // confirm dialog built it.
            Map map = suggestionService.submitFeedback(contentEdit.getText().toString(), contactEdit.getText().toString(), uploadedPaths);
            //自动消失
            hideProgress();
            //网络请求成功，但还要判断请求结果
            String msg = map.get("msg").toString();
            Boolean successState = (Boolean) map.get("success");

            // Only an explicit true counts as success; a null value goes to the warning branch.
            if (successState != null && successState) {
                //处理成功的结果，将成功信息返回该界面
                showToast(msg, "SUCCESS");
                // Clears the static selection before finishing so its items are not carried into a
                // later screen.
                clearSelectedMedia();
                //关闭当前请求输入页
                finish();
            } else        //接口请求错误
            {
                showToast(msg, "WARNING");
            }

        } catch (Exception e) {
            //网络请求错误
            hideProgress();
            // Failures from the request or from reading the map end here, after the progress
            // dialog is closed.
            showToast("网络请求错误", "WARNING");
        }
    }

    /**
     * description:提交反馈后，清除选择的图片，先清列表，再刷新适配器
     */
    public void clearSelectedMedia() {
        // Clears the list in place and then refreshes the grid. The subclass runs this on the UI
        // thread because it is called from the background submit.
        selectedMedia.clear();
        mediaAdapter.notifyDataSetChanged();
    }

    public void onSubmitClick() {
        // The checks run in order (login, empty content, length), and only the first failing one
        // is reported. Being logged out means ACCESS_TOKEN is exactly the empty string.
        if (Constants.ACCESS_TOKEN.equals(""))          //用户尚未登录
        {
            showToast("请先登录", "WARNING");
        } else if (contentEdit.getText().toString().equals(""))  //反馈内容为空
        {
            showToast("您还没有输入内容哦", "WARNING");
            return;
        } else if (contentEdit.getText().length() > 300) //反馈信息太多
        {
            showToast("内容不得超过300个字符", "WARNING");
        } else {
            //弹出确认提交的对话框
            new CircleDialog.Builder(this)
                    .configText(new ConfigText() {
                        @Override
                        public void onConfig(TextParams params) {
                            params.height = 100;
                        }
                    })
                    .setTitle("温馨提示")
                    .setText("确认提交您的宝贵意见吗？")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //用确定的动作，在其中完成反馈信息的提交
                            //将已上传图片的地址以逗号拼接
                            uploadedPaths = "";
                            // Joins the paths with a trailing comma: ["a","b"] gives "a,b," and no
                            // uploads give "". The string is rebuilt from "" on every confirm, so
                            // no older value carries over.
                            for (int mediaIndex = 0; mediaIndex < imagePaths.size(); mediaIndex++) {
                                uploadedPaths = uploadedPaths + imagePaths.get(mediaIndex) + ",";
                            }
                            // Returns at once, because the subclass runs the submission on a
                            // background thread.
                            submitFeedback();
                        }
                    }).configPositive(new ConfigButton() {
                @Override
                public void onConfig(ButtonParams params) {
                    params.textSize = 50;
                }
            }).setNegative("取消", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textSize = 50;
                        }
                    }).show();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only emptiness is checked, so whitespace-only content still enables the button.
        if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
            submitButton.setBackgroundResource(R.drawable.confirm_button_enabled);
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackgroundResource(R.drawable.confirm_button_disabled);
            submitButton.setEnabled(false);
        }
    }

    /**
     * description:点击返回
     */
    public void onBackClick() {
        finish();
    }

    public void onCallClick() {
        // The hotline number comes from the app config JSON kept in preferences, which is parsed
        // again on every tap.
        callHotline("是否拨打客服电话", AppConfig.getAppConfig(appConfigPref.appConfigJsonStr().get()).getCompanyInfoVo().getTele400());
    }

    /**
     * description:拨打客服电话，没有电话权限时先提示申请权限
     */
    public void callHotline(String prompt, String tele) {
        // Without CALL_PHONE, only the consent dialog is shown. Once the permission is granted,
        // onRequestPermissionsResult calls this method again to reach the call prompt.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            showConfirmDialog("温馨提示", "需要获取电话权限用于拨打客服热线，同意后将开始授权拨打权限，是否同意？", "同意", "取消", null, this::requestCallPermission, null);
            return;
        }
        // The lambda captures tele, so confirming the dialog dials that number.
        showConfirmDialog("温馨提示", prompt, "拨打电话", "取消", null, v -> dialCall(tele, v), null);
    }

    //endregion


    //region 生命周期的方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // selectedMedia is static and outlives instances. Replacing it here happens before the
        // subclass binds views, so setupRecycler gives the adapter a fresh empty list.
        selectedMedia = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches forResult(2) in openPicker.
            case 2:
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    // Earlier upload paths are dropped because every returned item below is
                    // uploaded again.
                    imagePaths.clear();

                    // Replaces the static list, so the adapter is given the new list with setList
                    // further down.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // The dialog stays up until onImageCompressed has collected one path per
                    // selected item.
                    showProgress("正在上传...",true);
                    for (int mediaIndex = 0; mediaIndex < selectedMedia.size(); mediaIndex++) {

                        if (!imagePaths.contains(selectedMedia.get(mediaIndex).getPath())) {
                            // When the path is not already in imagePaths, the compressed path is
                            // set to the original path.
                            selectedMedia.get(mediaIndex).setCompressPath(selectedMedia.get(mediaIndex).getPath());
                        }

                        uploadImage(selectedMedia.get(mediaIndex).getPath());

                    }
                    mediaAdapter.setList(selectedMedia);
                    //更新适配器
                    mediaAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session timing, which is paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);       //统计时长

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限允许，直接调用拨号
                callHotline("是否拨打客服电话", AppConfig.getAppConfig(appConfigPref.appConfigJsonStr().get()).getCompanyInfoVo().getTele400());

            } else {
                //权限拒绝，显示提示框根据情况处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? !shouldShowRequestPermissionRationale(permissions[0]) : false) {
                    //已选择不再询问，引导打开设置页面
                    new CircleDialog.Builder(this)
                            .setTitle("权限提示")
                            .setText("您已永久拒绝电话权限，请前往应用设置手动开启。")
                            .setPositive("去设置", this::openAppSettings)
                            .setNegative("取消", null).show();
                } else {
                    //只是拒绝开启权限
                    showToast("未授予电话权限，无法拨打客服", "WARNING");
                }

            }
        } else if (requestCode == 456) {
            //任何相册或相机权限未通过，都提示无法上传
            boolean write = true;
            // An empty grantResults leaves write true, so no warning appears. A successful grant
            // does not reopen the picker.
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    write = false;
                    break;
                }
            }
            if (!write) {
                showToast("相册/相机权限未授予，无法上传图片", "WARNING");
            }
        }
    }


    //endregion





}
