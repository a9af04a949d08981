/*
 * Shows a customer's QR code, lets the user save or share it, and keeps a backup contact name and
 * phone. loadShareInfo fetches the share data and passes the code URL to setCodeUrl, which stores
 * it as the qrCodeImage tag under R.id.CodeImage; downloadImage, showCodeViews and loadCodeImage
 * all read that tag. The contact fields are restored from Tracker, checked by checkPhoneInput,
 * sent through submitContact and saved back under the same keys. Network results reach the UI as
 * ActivityHandler messages that lock the fields, clear the code tag, or show a message and close
 * the page. onCreate must run before the other methods, because it creates messageHandler and sets
 * runtime.
 */
package xyh.net.index.index.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.driver.api2.RemoteApi;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;
import com.umeng.analytics.MobclickAgent;

import app.dialog.DialogUtils;

import com.bumptech.glide.load.engine.GlideException;

import androidx.core.content.ContextCompat;

import com.dou361.dialogui.DialogUIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.load.DataSource;

import xyh.net.utils.preferences.SharedPreferencesUtils;

import com.bumptech.glide.request.target.Target;

import xyh.net.R;
import xyh.net.base.BaseActivity;

public class CustomerActivity extends BaseActivity {

    /**
     * Set in onCreate; downloadImage inserts into the media store only when this is non-null and
     * its heap limit reaches the threshold there.
     */
    Runtime runtime;
    /**
     * Filled by loadShareInfo from "shareImg"; shareToWechat will not share while it is null or
     * empty.
     */
    private String shareImageUrl;
    /**
     * Created in onCreate and emptied in onDestroy; receives what codes 0, 1 and 2 from
     * submitContact and loadShareInfo.
     */
    private Handler messageHandler;
    private Activity hostActivity;
    /**
     * Target of the latest download, chosen by imageFlag; shared by all callers of downloadImage,
     * including the background thread started by downloadCarLogo.
     */
    File savedFile;

    RemoteApi dataService;

    RelativeLayout bottomLayout;

    TextView titleText;
    TextView countText;
    TextView subtitleText;
    FrameLayout codeLayout;
    ImageView qrCodeImage;
    ImageView codeImage;
    TextView remarkText;
    TextView noticeText;
    TextView tipText;
    ImageView logoImage;
    TextView nameInput;
    TextView phoneInput;
    TextView stateText;
    RelativeLayout rootLayout;

    /**
     * Built by string concatenation in loadShareInfo, so a missing key becomes the text "null",
     * which openRulePage screens out.
     */
    String ruleUrl;

    /**
     * Reused map that is cleared before each save, so only et_name and et_phone are ever written
     * to Tracker.
     */
    Map<String, String> contactInfo;
    String savedName;
    String savedPhone;

    /**
     * Accepts exactly 11 characters: one of the listed two- or three-character prefixes followed
     * by enough digits to fill 11. For example, "13812345678" matches 13[0-9] and then 8 digits;
     * "15412345678" fails because 15 may not be followed by 4.
     */
    public static boolean isValidPhone(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches("^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$");
    }

    public void initViews() {
        applyStatusBarStyle(this);
        // The enlarged code views stay hidden until showCodeViews or loadCodeImage finds a code
        // URL in the tag.
        codeLayout.setVisibility(View.GONE);
        codeImage.setVisibility(View.GONE);
        // restore the saved contact and lock the fields
        if (nameInput != null) {
            savedName = SharedPreferencesUtils.getDataInfo(this, "nameAndPnoe", "et_name");
            // A null or empty stored value leaves the field editable, so a first-time user can
            // type a contact.
            if (savedName != null && !"".equals(savedName)) {
                nameInput.setText(savedName);
                nameInput.setEnabled(false);
            }
        }
        if (phoneInput != null) {
            savedPhone = SharedPreferencesUtils.getDataInfo(this, "nameAndPnoe", "et_phone");
            if (savedPhone != null && !"".equals(savedPhone)) {
                phoneInput.setText(savedPhone);
                phoneInput.setEnabled(false);
            }
        }
        // Must run before any long press can download, because the press handlers read the tag
        // that loadShareInfo sets through setCodeUrl.
        loadShareInfo();
        // Returning false leaves the long press unconsumed; the download runs on the calling
        // thread.
        this.qrCodeImage.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                downloadImage(0, "");
                return false;
            }
        });
        this.codeLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                downloadImage(0, "");
                return false;
            }
        });
    }

    /**
     * Checks the name, then the phone, and stops at the first failure. Both are persisted whatever
     * the server answers, because submitContact returns nothing to this method.
     */
    public void saveContactRecord() {
        if (nameInput.getText() == null || "".equals(String.valueOf(nameInput.getText()))) {
            showMessage("请输入联系人姓名", "WARNING");
        } else if (!checkPhoneInput()) {
            showMessage("请输入正确的手机号码", "WARNING");
        } else {
            submitContact(nameInput.getText().toString(), phoneInput.getText().toString());
            if (contactInfo == null) {
                contactInfo = new HashMap<>();
            }
            contactInfo.clear();
            contactInfo.put("et_name", nameInput.getText().toString());
            contactInfo.put("et_phone", phoneInput.getText().toString());
            // Stored under "nameAndPnoe" with the keys that initViews reads back, so the saved
            // contact is restored and locked on the next visit.
            SharedPreferencesUtils.saveDataInfo(this, "nameAndPnoe", contactInfo);
        }
    }

    /**
     * Performs the same validation, submission and storage as saveContactRecord.
     */
    public void saveContact() {
        if (nameInput.getText() == null || "".equals(String.valueOf(nameInput.getText()))) {
            showMessage("请输入联系人姓名", "WARNING");
        } else if (!checkPhoneInput()) {
            showMessage("请输入正确的手机号码", "WARNING");
        } else {
            submitContact(nameInput.getText().toString(), phoneInput.getText().toString());
            if (contactInfo == null) {
                contactInfo = new HashMap<>();
            }
            contactInfo.clear();
            contactInfo.put("et_name", nameInput.getText().toString());
            contactInfo.put("et_phone", phoneInput.getText().toString());
            SharedPreferencesUtils.saveDataInfo(this, "nameAndPnoe", contactInfo);
        }
    }

    public void onBlankAction() {}

    /**
     * No-op handler for the cancel button of the storage-permission dialog in downloadCarLogo.
     */
    private static void onStoragePermissionCancel(final View view) {/*拒绝权限 取消事件*/}

    private void onShareConfirm(View view) {
        shareToWechat();
    }

    private static void onShareCancel(View view) {/*分享取消*/}


    public void onDownloadClick() {
        downloadImage(0, "");
    }

    public void saveQrCode() {
        downloadImage(0, "");
    }

    /**
     * Shares only after the user agrees in the dialog; agreeing goes through onShareConfirm to
     * shareToWechat. Cancelling does nothing. Any exception while building the dialog becomes a
     * warning.
     */
    public void confirmShare() {
        try {
            showConfirmDialog("温馨提示",
                    "确认后将打开微信选择好友列表进行分享，是否同意打开微信进行分享？",
                    "同意", "取消", null,
                    (view) -> onShareConfirm(view),
                    (view) -> onShareCancel(view));
        } catch (Exception e) {
            showMessage("网络错误", "WARNING");
        }
    }

    /**
     * Opens the progress dialog that dismissProgress closes.
     */
    void showDownloadingDialog() {
        DialogUtils.showDialog(this, "下载中...", R.drawable.loading_spinner, Boolean.TRUE);
    }

    /**
     * Opens the rule page only for a real URL. The check rejects null, empty, and the literal
     * "null" produced by concatenation in loadShareInfo.
     */
    void openRulePage() {
        if (ruleUrl != null && !"".equals(ruleUrl) && !"null".equals(ruleUrl)) {
            Intent attRuleIntent = new Intent(this, QrCodeActivity_.class);
            attRuleIntent.putExtra("ruleUrl", ruleUrl);
            startActivity(attRuleIntent);
        }
    }

    /**
     * imageFlag 0: QR code from the tag of qrCodeImage, 1: car logo, 2: share image.
     */
    void downloadImage(int imageFlag, String imageUrl) {
        // Without write permission this only requests it with code 123 and returns. The image is
        // not downloaded after the grant; the user has to trigger the download again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        } else {
            // Serializes downloads on the activity. savedFile is a shared field, and
            // downloadCarLogo calls this from a separate thread.
            synchronized (this) {
                if (!Environment.getExternalStorageState().equals(
                        android.os.Environment.MEDIA_MOUNTED)) {
                    showMessage("sdcard不存在或未挂载", "WARNING");
                    return;
                }
                // Requires at least 400 * 1024 = 409600 usable bytes on external storage.
                if (Environment.getExternalStorageDirectory() != null &&
                        Environment.getExternalStorageDirectory().getUsableSpace() < 400 * 1024L) {
                    showMessage("内存过小，无法下载图片，请您及时清理", "WARNING");
                    return;
                }
                URL imgGetUrl = null;
                try {
                    // Selects the source URL by flag. Flag 0 reads the view tag, while 1 and 2 use
                    // imageUrl; any other flag, or an empty URL, leaves imgGetUrl null and falls
                    // through to the final network warning.
                    showDownloadingDialog();
                    switch (imageFlag) {
                        case 0:
                            if (qrCodeImage != null) {
                                if (qrCodeImage.getTag(R.id.CodeImage) == null || "".equals(String.valueOf(qrCodeImage.getTag(R.id.CodeImage)))) {
                                    dismissProgress();
                                    showMessage("没有二维码图片，不可以点击下载", "WARNING");

                                    return;
                                }
                                imgGetUrl = new URL(String.valueOf(qrCodeImage.getTag(R.id.CodeImage)));
                            }
                            break;
                        case 1:
                            if (imageUrl != null && !"".equals(imageUrl)) {
                                imgGetUrl = new URL(imageUrl);
                            }
                            break;
                        case 2:
                            if (imageUrl != null && !"".equals(imageUrl)) {
                                imgGetUrl = new URL(imageUrl);
                            }
                            break;
                    }
                    if (imgGetUrl != null) {
                        HttpURLConnection conn = (HttpURLConnection) imgGetUrl
                                .openConnection();
                        if (conn != null) {
                            try {
                            // Connect and read timeouts are each 5 * 1000 = 5000 ms; a timeout
                            // surfaces as an IOException and is handled below.
                            conn.setReadTimeout(5 * 1000);
                            conn.setConnectTimeout(5 * 1000);
                            conn.setRequestProperty("Charset", "UTF-8");
                            conn.setRequestMethod("GET");

                            // Only HTTP 200 is saved; any other status shows a warning without
                            // writing a file.
                            if (conn.getResponseCode() == 200) {
                                InputStream inputStream = conn.getInputStream();
                                try {
                                if (inputStream != null) {
                                    switch (imageFlag) {
                                        case 0:
                                            // QR codes get a name built from the current
                                            // milliseconds, so each save makes a new file. The car
                                            // logo and share image always overwrite carCode.png
                                            // and shareImg.png.
                                            savedFile = new File(Environment.getExternalStorageDirectory()
                                                    .getCanonicalPath()
                                                    + "/"
                                                    + System.currentTimeMillis()
                                                    + ".png");
                                            break;
                                        case 1:
                                            savedFile = new File(Environment.getExternalStorageDirectory()
                                                    .getCanonicalPath()
                                                    + "/carCode.png");
                                            break;
                                        case 2:
                                            savedFile = new File(Environment.getExternalStorageDirectory()
                                                    .getCanonicalPath()
                                                    + "/shareImg.png");
                                            break;
                                    }
                                    // Creates the file if it is absent; if it already exists,
                                    // opening the FileOutputStream truncates it before the copy.
                                    if (!savedFile.exists()) {
                                        savedFile.createNewFile();
                                    }
                                    if (savedFile != null) {
                                        Log.d("fileOutputStream", "file1"
                                                + savedFile.getCanonicalPath());
                                        FileOutputStream fileOutputStream = new FileOutputStream(
                                                savedFile);
                                        try {
                                        // Copies the body in 1024-byte chunks until read returns
                                        // -1, writing exactly n bytes each time so a short final
                                        // read adds no padding.
                                        byte[] b = new byte[1024];
                                        int n;
                                        while ((n = inputStream.read(b)) != -1) {
                                            fileOutputStream.write(b, 0, n);
                                        }
                                        // The media store insert depends on the memory check, but
                                        // the scanner broadcast below runs either way so that the
                                        // gallery picks up the file.
                                        if (runtime != null && runtime.maxMemory() >= 23001616L) {
                                            MediaStore.Images.Media.insertImage(
                                                    getContentResolver(),
                                                    savedFile.getAbsolutePath(),
                                                    savedFile.getName(), null);// 保存文件
                                        }
                                        Intent intent = new Intent(
                                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(Uri.fromFile(savedFile));
                                        sendBroadcast(intent);// 更新图库
                                        // The progress dialog is closed before the success message
                                        // appears, so the two dialogs do not overlap.
                                        dismissProgress();
                                        showMessage("图片成功保存至相册", "SUCCESS");
                                        fileOutputStream.flush();
                                        } finally {
                                            fileOutputStream.close();
                                        }
                                    }
                                } else {
                                    dismissProgress();
                                    showMessage("网络错误", "WARNING");

                                }
                                } finally {
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                }
                            } else {
                                dismissProgress();
                                showMessage("网络错误", "WARNING");

                            }
                            } finally {
                                conn.disconnect();
                            }
                        } else {
                            dismissProgress();
                            showMessage("网络连接错误", "WARNING");

                        }
                    } else {
                        dismissProgress();
                        showMessage("网络错误", "WARNING");

                    }
                } catch (ProtocolException e) {
                    // ProtocolException is a subclass of IOException, so it has to be caught
                    // first; both paths log, close the progress dialog and show the same failure
                    // message.
                    e.printStackTrace();
                    Log.d("excmessage", "ProtocolException="
                            + e.getLocalizedMessage());
                    dismissProgress();
                    showMessage("下载失败", "WARNING");

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("excmessage",
                            "IOException=" + e.getLocalizedMessage());
                    dismissProgress();
                    showMessage("下载失败", "WARNING");

                }
            }
        }
    }

    public void onInitComplete() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The handler holds only a weak reference to this activity, so queued messages do not keep
        // a destroyed page alive.
        messageHandler = new ActivityHandler(this);
        runtime = Runtime.getRuntime();
        hostActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, including the delayed what 2 that would
        // otherwise call finish after destruction.
        if (this.messageHandler != null) {
            this.messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Starts loading the image into qrCodeImage and records the URL as its tag, even if the load
     * later fails. The tag is what enables downloads and the enlarged view; message 1 clears it.
     */
    public void setCodeUrl(final String codeUrl) {
        Glide.with(this).load(codeUrl).into(this.qrCodeImage);
        if (this.qrCodeImage != null) {
            this.qrCodeImage.setTag(R.id.CodeImage, codeUrl);
        }
    }


    /**
     * what 0: lock the contact fields, 1: QR code could not be loaded, 2: show the message and close.
     */
    private static class ActivityHandler extends Handler {
        /**
         * When get returns null the activity has been collected, and the message is ignored.
         */
        private WeakReference<CustomerActivity> activityRef;

        public ActivityHandler(CustomerActivity activity) {
            this.activityRef = new WeakReference<CustomerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CustomerActivity mainActivity = activityRef.get();
            if (mainActivity != null) {
                switch (msg.what) {
                    // Code 0 is sent after a successful submitContact and makes both contact
                    // fields read-only.
                    case 0:
                        mainActivity.nameInput.setEnabled(false);
                        mainActivity.phoneInput.setEnabled(false);
                        break;
                    // Setting the tag to "" makes downloadImage, showCodeViews and loadCodeImage
                    // treat the code as missing.
                    case 1:
                        if (mainActivity.qrCodeImage != null) {
                            mainActivity.qrCodeImage.setTag(R.id.CodeImage, "");
                        }
                        mainActivity.showMessage("二维码下载失败，网络可能有问题", "WARNING");
                        break;
                    case 2:
                        // Only a non-empty text shows the message and closes the page;
                        // loadShareInfo sends this 1000 ms after a failed fetch.
                        if (msg.obj != null && !"".equals((String) msg.obj)) {
                            mainActivity.showMessage((String) msg.obj, "SUCCESS");
                            mainActivity.finish();
                        }
                        break;
                }
            }
        }
    }


    /**
     * This method checks read permission, while downloadImage checks write permission. If read is
     * missing, the dialog's agree button requests it with code 123; otherwise the settings are
     * fetched on the calling thread.
     */
    void downloadCarLogo() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showConfirmDialog("下载提示",
                    "下载二维码需要存储相册权限，是否同意开启？", "同意", "取消", null,
                    (view) -> requestStoragePermission(view),
                    (view) -> onStoragePermissionCancel(view));
        } else {
            Map<String, Object> settings = dataService.fetchSettings();

            if (settings != null) {
                if (settings.get("success") != null) {
                    // Compares the string form, so both Boolean true and the string "true" count
                    // as success. A null settings map shows nothing.
                    if ("true".equals(String.valueOf(settings.get("success")))) {
                        if (settings.get("carLogo") != null && !"".equals(settings.get("carLogo"))) {
                            // Runs the logo download on a new thread, so the HTTP fetch and file
                            // copy leave the calling thread; downloadImage synchronizes on the
                            // activity.
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    downloadImage(1, String.valueOf(settings.get("carLogo")));
                                }
                            }).start();
                        }
                    } else {

                        showMessage("网络错误", "WARNING");

                    }
                } else {
                    showMessage("网络错误", "WARNING");

                }
            }

        }
    }

    /**
     * Closes the dialog opened by showDownloadingDialog; the two arguments are passed through to
     * DialogUtils unchanged.
     */
    void dismissProgress() {
        DialogUtils.dismissDialogBlocking(500, 300);

    }

    /**
     * Runs on the calling thread and requires "success" to hold a Boolean, because the cast below
     * accepts nothing else. A null result, or a missing or empty "success", shows nothing.
     */
    public void submitContact(String name, String phone) {
        Map<String, Object> result = dataService.fetchCarDetail(name, phone);
        if (result != null) {
            if (result.get("success") != null && !"".equals(String.valueOf(result.get("success")))) {
                if ((Boolean) result.get("success")) {
                    showMessage("提交成功", "SUCCESS");
                    if (messageHandler != null) {
                        // Locks the fields through the handler instead of directly, so the change
                        // runs on the handler's thread.
                        messageHandler.sendEmptyMessage(0);
                    }
                } else {
                    showMessage("提交失败", "WARNING");
                }
            }
        }
    }

    /**
     * Wraps downloadCarLogo so that any exception becomes a warning; startCarLogoDownload does the
     * same thing.
     */
    public void retryCarLogoDownload() {
        try {
            downloadCarLogo();
        } catch (Exception e) {
            showMessage("网络请求错误", "WARNING");
        }
    }

    /**
     * Initializes the share SDK on every call, then shares only an image.
     */
    void shareToWechat() {
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        final Platform.ShareParams sp = new Platform.ShareParams();
        Log.d("shareImgUrl", "shareImgUrl=" + shareImageUrl);
        // An empty image URL fails at once without opening WeChat.
        if (shareImageUrl != null && !"".equals(shareImageUrl)) {

            sp.setImageUrl(shareImageUrl);
            sp.setShareType(Platform.SHARE_IMAGE);

            Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
            // Each outcome of the share maps to one status message; nothing else changes.
            weChat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
                    showMessage("分享成功", "SUCCESS");
                }

                @Override
                public void onError(Platform plat, int action, Throwable t) {
                    showMessage("分享失败", "WARNING");
                }

                @Override
                public void onCancel(Platform plat, int action) {
                    showMessage("分享取消", "WARNING");
                }
            });
            weChat.share(sp);
        } else {
            showMessage("分享失败", "WARNING");
        }
    }

    /**
     * Any failure, including a null map from fetchRegion (NullPointerException) or a non-Boolean
     * "success" (ClassCastException), is caught and shows a generic warning.
     */
    public void loadShareInfo() {
        try {
            boolean isNull = false;

            Map<String, Object> shareInfo = dataService.fetchRegion();
            if ((Boolean) shareInfo.get("success")) {
                // Concatenation turns a missing "ruleUrl" into the text "null", which openRulePage
                // rejects.
                ruleUrl = shareInfo.get("ruleUrl") + "";
                if (shareInfo.get("shareImg") != null) {
                    shareImageUrl = shareInfo.get("shareImg") + "";
                }
                // A missing or empty codeUrl only sets a flag; the failure message is sent after
                // the rest of the fields are read.
                if (shareInfo.get("codeUrl") == null || "".equals(String.valueOf(shareInfo.get("codeUrl")))) {
                    isNull = true;

                } else {
                    setCodeUrl(String.valueOf(shareInfo.get("codeUrl")));
                }
            } else {
                // On a failed fetch, a non-empty server message is shown 1000 ms later and then
                // the page closes. Returning here skips the code-URL check.
                if (shareInfo.get("msg") != null && !"".equals(String.valueOf(shareInfo.get("msg")))) {
                    if (messageHandler != null) {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = shareInfo.get("msg");
                        messageHandler.sendMessageDelayed(msg, 1000);
                    }
                }
                return;
            }
            if (isNull) {
                if (messageHandler != null) {
                    messageHandler.sendEmptyMessage(1);
                }
            }
        } catch (Exception e) {
            showMessage("网络请求错误", "WARNING");
        }
    }

    /**
     * Applies only on Lollipop or later, where the status bar color can be set; it clears
     * translucency first so that the color is drawn.
     */
    public static void applyStatusBarStyle(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.rgb(18, 143, 235));
        }
    }

    /**
     * The confirm handler unlocks both fields and moves focus to the name. The cancel handler
     * locks them again and shows a toast. showContactChangeDialog builds the same dialog.
     */
    public void showContactEditDialog() {
        new CircleDialog.Builder(this)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height = 100;
                    }
                })
                .setTitle("温馨提示")
                .setText("确定修改备用联系人？")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nameInput.setEnabled(true);
                        nameInput.setFocusable(true);
                        nameInput.requestFocus();
                        nameInput.setFocusableInTouchMode(true);
                        phoneInput.setEnabled(true);
                    }
                }).configPositive(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textSize = 50;
            }
        })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nameInput.setEnabled(false);
                        nameInput.setFocusable(false);
                        nameInput.setFocusableInTouchMode(false);
                        phoneInput.setEnabled(false);
                        DialogUtils.showMessage(CustomerActivity.this, "您已取消修改备用联系人");
                    }
                }).configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textSize = 50;
            }
        })
                .show();
    }

    public void showContactChangeDialog() {
        new CircleDialog.Builder(this)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {
                        params.height = 100;
                    }
                })
                .setTitle("温馨提示")
                .setText("确定修改备用联系人？")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nameInput.setEnabled(true);
                        nameInput.setFocusable(true);
                        nameInput.requestFocus();
                        nameInput.setFocusableInTouchMode(true);
                        phoneInput.setEnabled(true);
                    }
                }).configPositive(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textSize = 50;
            }
        })
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nameInput.setEnabled(false);
                        nameInput.setFocusable(false);
                        nameInput.setFocusableInTouchMode(false);
                        phoneInput.setEnabled(false);
                        DialogUtils.showMessage(CustomerActivity.this, "您已取消修改备用联系人");
                    }
                }).configNegative(new ConfigButton() {
            @Override
            public void onConfig(ButtonParams params) {
                params.textSize = 50;
            }
        })
                .show();
    }

    /**
     * Checks for code 234, the code used when onRequestPermissionsResult opens the app settings
     * screen. super is called last, even when the check throws.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // returning from the app settings screen
            if (requestCode == 234) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

                    // Only write permission is checked here.
                    boolean granted = ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED;

                    if (granted) {
                        showMessage("手动获取读写权限成功", "SUCCESS");
                    } else {
                        showMessage("读写权限获取失败，请重新获取权限", "WARNING");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void requestStoragePermission(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 123 is used by both the write request in downloadImage and the read request in
        // requestStoragePermission; both are handled alike, and only the first result is read.
        if (requestCode == 123) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {// SUCCESS
                    showMessage("获取读写权限成功", "SUCCESS");
                } else {// FAILED

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        // A false rationale after a denial is treated as permanent, so the user is
                        // sent to the settings screen with code 234.
                        boolean showRationale = shouldShowRequestPermissionRationale(permissions[0]);
                        if (!showRationale) {
                            // permanently denied: open the app settings screen
                            showMessage("您还没有获取读写权限，会影响您的使用，请手动设置权限", "WARNING");
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, 234);
                        } else {
                            showMessage("您还没有获取读写权限，会影响您的使用", "WARNING");
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks in order: not empty, exactly 11 characters, then the isValidPhone pattern, and shows
     * a specific warning for the first check that fails. For example, "1381234567" has 10
     * characters and gets the length warning.
     */
    Boolean checkPhoneInput() {
        if (phoneInput.getText() != null && !"".equals(String.valueOf(phoneInput.getText()))) {
            if (String.valueOf(phoneInput.getText()).length() == 11) {
                if (isValidPhone(phoneInput.getText().toString())) {
                    return Boolean.TRUE;
                }else{
                    showMessage("请输入正确的手机号码", "WARNING");
                }
            }else{
                showMessage("请输入11位的手机号码", "WARNING");
            }

            return Boolean.FALSE;
        }else{
            showMessage("请输入手机号码", "WARNING");

        }
        return Boolean.FALSE;
    }

    public void startCarLogoDownload() {
        try {
            downloadCarLogo();
        } catch (Exception e) {
            showMessage("网络请求错误", "WARNING");
        }
    }

    /**
     * Messages are dropped silently whenever DialogUIUtils.appContext is null.
     */
    void showMessage(String message, String type) {
        if (DialogUIUtils.appContext != null) {
            DialogUtils.showStatusDialog(this, message, type);
        }
    }

    /**
     * Pairs with the onResume call below so the analytics agent can record the page's visible
     * time.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void closePage() {
        finish();
    }

    /**
     * Acts only when the tag holds a code URL; this version does not null-check the views, and it
     * reports load failures only.
     */
    public void showCodeViews() {
        if (qrCodeImage.getTag(R.id.CodeImage) != null && !"".equals(String.valueOf(qrCodeImage.getTag(R.id.CodeImage)))) {
            codeLayout.setVisibility(View.VISIBLE);
            codeImage.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .load(String.valueOf(qrCodeImage.getTag(R.id.CodeImage)))
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            showMessage("图片加载失败", "WARNING");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                    }).into(codeImage);
        }

    }

    public void hideCodeViews() {
        codeLayout.setVisibility(View.GONE);
        codeImage.setVisibility(View.GONE);
    }

    /**
     * Unlike showCodeViews, this null-checks every view and also shows a message when the image
     * loads.
     */
    public void loadCodeImage() {
        if (qrCodeImage != null && qrCodeImage.getTag(R.id.CodeImage) != null && !"".equals(String.valueOf(qrCodeImage.getTag(R.id.CodeImage)))) {
            if (codeLayout != null) {
                codeLayout.setVisibility(View.VISIBLE);
            }
            if (codeImage != null) {
                codeImage.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(String.valueOf(qrCodeImage.getTag(R.id.CodeImage)))
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                showMessage("图片加载失败", "WARNING");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                showMessage("图片加载成功", "SUCCESS");
                                return false;
                            }

                        }).into(codeImage);
            }

        }
    }

    public void onContentClick() {}
}
