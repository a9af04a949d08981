/*
 * Hosts a payment or business page in a WebView and routes links the WebView should not load to
 * wallet apps, the dialer, or other apps. readIntentData reads the launch extras and then calls
 * initWebView and fetchPayUrl, in that order, because both read linkUrl and subUrl. Every
 * navigation goes through handleUrlScheme, and subUrl loads once, after the first page finishes.
 * File uploads pass through onShowFileChooser, a media permission check under request code 3001,
 * and openFileChooser under code 1001, ending in onActivityResult. Call permission uses code 123,
 * and code 234 returns from the app settings screen.
 */
package xyh.net.main.advertising;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiService;

import app.dialog.DialogUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import xyh.net.utils.webview.activity.H5UseAppNativeBridge;
import xyh.net.utils.webview.activity.AndroidtoJs;

import app.util.H5Utils;
import app.util.ShareHelper;

import xyh.net.R;
import xyh.net.application.MyApplication;
import xyh.net.base.BaseActivity;

public class H5PayActivity extends BaseActivity {
    /**
     * Called directly by fetchPayUrl and requestAdList; each reply is a map read through its
     * "success" key, and the ad list also reads "result".
     */
    ApiService apiService;
    TextView titleView;


    /**
     * Comes from the "imgCode" extra, defaulting to empty, and is forwarded unchanged to both API
     * calls.
     */
    private String imgCode = "";
    /**
     * Keeps subUrl to one load; without it, every onPageFinished fired by subUrl itself would load
     * it again.
     */
    private boolean subUrlLoaded = false;  // 标记子链接是否已加载
    private String subUrl;
    private String currentUrl = ""; //当前url
    private int jumpTitleType;         // 是否显示网页标题：1显示，其他不显示
    private String linkUrl;
    /**
     * Comes from the "goBack" extra with default 1; only 1 lets the back button walk WebView
     * history before closing.
     */
    private int goBackType;

    WebView webView;
    SwipeRefreshLayout refreshLayout;

    ImageView closeButton;

    // 添加用于处理文件选择的字段
    private ValueCallback<Uri> uploadMessage;

    /**
     * Comes from the "closeType" extra with default 0, so the close button stays hidden unless the
     * caller asks for it.
     */
    private int closeType; //如果是0 隐藏关闭按钮，否则显示
    /**
     * Both stay "1" in this class and are sent as-is with the count request.
     */
    private String payType = "1";
    private String channelType = "1";

    /**
     * Holds the Uri[] callback that is waiting for request 1001; it is nulled after delivery, so
     * each callback gets exactly one value.
     */
    private ValueCallback<Uri[]> pendingFileCallback;

    /**
     * Must run after linkUrl is set, because the final step calls startsWith on it; readIntentData
     * guarantees this only when extras are present.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {

        //清除缓存和历史记录
        webView.clearCache(true);
        // Clearing history makes canGoBack start false, so back handling and the swipe check apply
        // only to pages opened in this session.
        webView.clearHistory();

        //获取webview的设置
        WebSettings webSettings = webView.getSettings();
        //允许文件访问
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);  // 显式允许内容访问
        webSettings.setJavaScriptEnabled(true);

        //1、设置缓存模式。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //此处的false代表：通过file url加载的js不能访问其他的源，包括其他的文件和http,https等其他的源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        ///开启DOM缓存
        webSettings.setDomStorageEnabled(true);
        //优先加载
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(true);
        //启用viewport meta标签（必要）
        webSettings.setUseWideViewPort(true);
        // 启用缩放控制（可选）
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true); // 自适应内容宽度
        //只允许图片等被动混合内容
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);  // 禁用阻止网络图片


        // The client intercepts every navigation and also triggers the one-time subUrl load.
        webView.setWebViewClient(new H5PayWebViewClient());

        // 添加 JavaScript 接口
        webView.addJavascriptInterface(new AndroidtoJs(), "jsTitle");
        // Two script objects become visible to the page: "jsTitle", used by onPageFinished to
        // report the title, and the native bridge, which gets the activity and the WebView.
        webView.addJavascriptInterface(new H5UseAppNativeBridge(this, webView), "AndroidNativeBridge");
        // 处理网页标题和文件选择
        webView.setWebChromeClient(new H5PayWebChromeClient());


        // 3. 禁用 SwipeRefreshLayout 的刷新手势
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is switched off, so a downward drag on the page never starts a refresh.
        refreshLayout.setEnabled(false);
        // 4. 添加 WebView 的触摸监听，右滑时拦截事件
        webView.setOnTouchListener((v, event) -> {
            // Returning true consumes the event, so the WebView does not receive that move.
            return handleSwipeTouch(v, event);
        });

        if (!linkUrl.startsWith("http:") && !linkUrl.startsWith("https:")) {
            if(linkUrl.startsWith("weixin:") || linkUrl.startsWith("weixin")){
                // 处理微信支付协议
                H5Utils.openWechatUrl(this, linkUrl,webView);
            }
            else {
                try {
                    // 创建打开该地址的 Intent
                    Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(linkUrl));
                    // If no app can take the link, the exception is only logged and the WebView
                    // stays empty.
                    startActivity(intent);
                }catch (Exception e) {
                    e.printStackTrace();
                    Log.e("打开url失败：", e.getMessage());
                }
            }

        } else {
            webView.loadUrl(linkUrl);
        }


    }

    /**
     * Set by onShowFileChooser while the permission dialog or request is pending, so the chooser
     * can resume in onRequestPermissionsResult.
     */
    private ValueCallback<Uri[]> filePathCallback;

    private WebChromeClient.FileChooserParams fileChooserParams;
    /**
     * On API 23 and above this requests CALL_PHONE with code 123, and the answer arrives in
     * onRequestPermissionsResult; below 23 it does nothing.
     */
    private void requestCallPermission(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] mPermissionList = new String[]{
                    Manifest.permission.CALL_PHONE};
            this.requestPermissions(mPermissionList, 123);

        }
    }
    private static void ignoreClick(View v) {
        // 忽略点击
    }
    /**
     * ACTION_CALL dials without further confirmation; it is reached only from showCallDialog's
     * granted branch.
     */
    private void callPhone(String phoneNum, View v) {
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }
    private static void ignoreCancel(View v) {
        // 忽略点击
    }
    private float lastTouchX;

    /**
     * Example: a down event at x=50 followed by a move to x=170 gives 120 > 100; if the page can
     * go back, the move is consumed and lastTouchX stays at 50.
     */
    private boolean handleSwipeTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            // 右滑超过100像素且网页可返回时拦截事件
            if (x - lastTouchX > 100.0F && webView.canGoBack()) {
                return true;
            }
            // Updating only on moves that were not consumed measures the 100 px threshold between
            // consecutive moves, so a slow drag made of 20 px steps is never intercepted.
            lastTouchX = x;
        }
        return false;
    }

    /**
     * Returns true when the WebView must not load the URL itself. The Alipay and WeChat checks run
     * before the tel and http checks.
     */
    private boolean handleUrlScheme(WebView view, String url) {
        if (TextUtils.isEmpty(url)) return false;

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();

        if (H5Utils.isAlipayScheme(url)) {
            H5Utils.openAlipayUrl(this, url);
            return true;

        }
        // 处理微信支付协议
        if (H5Utils.isWechatScheme(url)) {
            H5Utils.openWechatUrl(this, url, webView);
            return true;
        }
        // 3. 处理tel:协议
        if ("tel".equals(scheme)) {
            // 使用正则表达式提取电话号码
            String phoneNumber = null;
            // Uri.decode runs first, so an encoded space becomes a real one. Example:
            // "tel:010-1234 5678" captures "010-1234 5678", and removing spaces and dashes leaves
            // "01012345678".
            Pattern pattern = Pattern.compile("tel:(\\+?\\d[\\d\\s-]*)");
            Matcher matcher = pattern.matcher(Uri.decode(url));
            if (matcher.find()) {
                phoneNumber = matcher.group(1).replaceAll("[\\s-]", "");
                Log.d("PhoneNumber", "手机号码: " + phoneNumber);
                showCallDialog("是否呼叫该号码？", phoneNumber, phoneNumber, true);

            } else {
                Log.d("PhoneNumber", "未匹配到手机号");
                // A tel link with no digits, such as "tel:abc", shows an information dialog with
                // no call button.
                showCallDialog("号码获取失败", "", "", false);
            }
            return true;
        }

        // 4. 默认拦截非http/https协议
        return !("http".equals(scheme) || "https".equals(scheme));
    }


    /**
     * 提交当前链接的数据请求
     */
    void fetchPayUrl() {

        // Sends subUrl when it is non-empty, otherwise linkUrl, together with payType, imgCode and
        // channelType. Any exception, including a failed cast of "success", is only printed.
        try {
            // 如果有 subUrl，优先使用 subUrl，否则使用原 linkUrl
            if (!TextUtils.isEmpty(subUrl)) {
                currentUrl = subUrl;
            } else {
                currentUrl = linkUrl;
            }

            Map<String, Object> result = apiService.getCountData(currentUrl, payType, imgCode, channelType);
            String msg = Objects.toString(result.get("msg"));
            Boolean success = (Boolean) result.get("success");

            if(success!=null && success){
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取广告列表
     */
    public void requestAdList() {

        try {
            // The fixed arguments are passed as given. A missing "result" map or a wrong type ends
            // in the catch block, and nothing is shown.
            Map<String, Object> result = apiService.getPictureManagement("2", "9", imgCode);

            Boolean success = (Boolean) result.get("success");

            if (success !=null && success){
                Map<String, Object> list = (Map<String, Object>) result.get("result");
                List<Map<String,Object>> advList = (List<Map<String,Object>>) list.get("advList");
                showAdList(advList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 读取启动参数并初始化页面
     */
    public void readIntentData() {
        // With no extras, every field keeps its initial value and titleView is not updated, but
        // the close-button and WebView steps still run.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title", "");
            linkUrl = bundle.getString("linkUrl", "");
            subUrl = bundle.getString("subUrl", ""); // 获取子链接
            goBackType = bundle.getInt("goBack", 1);
            imgCode = bundle.getString("imgCode", "");
            closeType = bundle.getInt("closeType", 0);
            jumpTitleType = bundle.getInt("jumpTitleType", 0);
            titleView.setText(title);
        }

        // Only the value 0 hides the button; any other value, such as 2, shows it.
        if (closeType == 0) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        // initWebView must come before fetchPayUrl so the page starts loading before the count
        // request runs; both use the fields read above.
        initWebView();
        fetchPayUrl();
    }


    void showMessage(String msg, String level) {
        DialogUtils.showStatusDialog(this, msg, level);
    }

    /**
     * Each entry's image is loaded as a bitmap, and once it is ready a WeChat webpage share is
     * built from jumpUrl, imgName and jumpTitle. Appending "" turns a missing key into the text
     * "null".
     */
    void showAdList(final List<Map<String, Object>> adList) {
        if (adList != null) {
            for (int i = 0; i < adList.size(); i++) {
                Map<String, Object> d = adList.get(i);

                Glide.with(this).
                        asBitmap().
                        load(d.get("imgUrl") + "").
                        into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<?
                                    super Bitmap> transition) {

                                ShareHelper.shareWebpage(MyApplication.wxApi,
                                        d.get("jumpUrl") + "",
                                        d.get("imgName") + "",
                                        d.get("jumpTitle") + "",
                                        resource,
                                        false);


                            }
                        });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the settings screen carries no grant result, so the permission is checked
        // again and the outcome is shown in a dialog.
        if (requestCode == 234 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] mPermissionList = new String[]{
                    Manifest.permission.CALL_PHONE};
            int status = ContextCompat.checkSelfPermission(this, mPermissionList[0]);
            if (status != PackageManager.PERMISSION_GRANTED) {
                showMessage("打电话权限获取失败，请重新获取权限", "WARNING");
            } else {
                DialogUtils.showStatusDialog(this, "获取打电话权限成功", "SUCCESS");
            }

        }
        // A cancel or empty pick delivers null, which tells the WebView the selection has ended;
        // the callback is then cleared so it is not reused.
        if (requestCode == 1001) {
            if (pendingFileCallback != null) {
                // 新API需要返回Uri[]数组
                Uri[] results = null;
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    results = new Uri[]{data.getData()};
                }
                pendingFileCallback.onReceiveValue(results);
                pendingFileCallback = null;
            } else if (uploadMessage != null) {
                // 兼容旧版本
                Uri result = null;
                if (resultCode == RESULT_OK && data != null) {
                    result = data.getData();
                }
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
        // super still runs for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Walks WebView history first and leaves the activity only when no earlier page exists,
     * regardless of goBackType.
     */
    @Override
    public void onBackPressed() {
        //判断当前是否在最顶级,webview是否可以返回
        if (webView.canGoBack()) {
            //返回上一页面
            webView.goBack();
        } else {
            //退出网页
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_pay_main);


    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed after super.onDestroy, so it must not be used by any later
        // callback.
        super.onDestroy();
        // 在 Activity 销毁时清理 WebView
        webView.destroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3001:
                // Code 3001 comes from the media permission request; granting it resumes the
                // chooser with the saved callback and params.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限同意，检查当前是否有等待的文件选择回调
                    if (filePathCallback != null && fileChooserParams != null) {
                        openFileChooser(filePathCallback, fileChooserParams);
                    }
                } else {
                    // 拒绝时取消回调
                    if (filePathCallback != null) {
                        // A denial hands null to the page's callback, so its file input is
                        // released rather than left waiting.
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                        fileChooserParams = null;
                    }
                    showMessage("未授予文件读取权限，无法上传附件", "WARNING");
                }
                break;
            case 123:
                // An empty result array means the request was interrupted, and the user is sent
                // straight to the app settings.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // 同意
                        DialogUtils.showStatusDialog(this, "获取打电话权限成功", "SUCCESS");
                    } else {
                        // 禁止
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // A false rationale after a denial means the user chose not to be
                            // asked again, so the settings screen is opened with code 234.
                            boolean isTip = shouldShowRequestPermissionRationale(permissions[0]);
                            if (isTip) {
                                // 下次是否需要提示
                                showMessage("您还没有获取打电话权限，会影响您的使用", "WARNING");
                            } else {
                                // 表示点击了不在提示，权限不可用


                                showMessage("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                                Intent i = new Intent();
                                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                i.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(i, 234);

                            }
                        }
                    }

                } else {
                    showMessage("您还没有获取打电话权限，会影响您的使用，请手动设置权限", "WARNING");
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(i, 234);
                }
                break;
        }


    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // With goBackType 1, back steps through history; with any other value, such as 0,
                // it closes at once.
                if (goBackType == 1) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.bottom_ad:
                // The bottom ad view triggers the ad-list request, whose images are then shared.
                requestAdList();
                break;
            default:
                break;
        }
    }


    public void showCallDialog(String text, String no, String phoneNo, Boolean isCall) {

        // Three outcomes: no permission asks for it first, permission granted offers to dial
        // phoneNo, and isCall false shows a single confirm button.
        if (isCall) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                showConfirmDialog("温馨提示", "需要获取电话拨打权限才可以发起呼叫，是否同意？",
                        "同意", "取消",
                        null, (view) -> {
                            requestCallPermission(view);
                        }, (view) -> {
                            ignoreClick(view);
                        });
            } else {
                showConfirmDialog("温馨提示", text, "拨打电话", "取消",
                        null, (view -> {
                            callPhone(phoneNo, view);
                        }), (view -> {
                            ignoreCancel(view);
                        }));
            }

        } else {
            showConfirmDialog("温馨提示", text, "确定", "", null, null, null);
        } // end of if

    }

    //h5支付activity的WebViewClient，主要监听页面加载和操作
    private class H5PayWebViewClient extends WebViewClient {

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            //添加平台页面标题信息
            view.loadUrl("javascript:(function(){jsTitle.title(document.title);})()");

            //子链接在主页面加载后，再加载
            if (!subUrlLoaded && !TextUtils.isEmpty(subUrl)) {
                webView.loadUrl(subUrl);
                subUrlLoaded = true; // 标记子链接已加载
            }

            super.onPageFinished(view, s);

        }

        // 支持微信支付协议
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            // Both overloads delegate to handleUrlScheme; this newer one falls back to the string
            // overload if reading the URL fails.
            try {
                String url = request.getUrl().toString();
                // 调用统一处理方法
                return handleUrlScheme(view, url);
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {

                return handleUrlScheme(view, url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return super.shouldOverrideUrlLoading(view, url);
        }



        @Override
        public void onPageStarted(WebView view, String url, Bitmap faviconbitmap) {
            super.onPageStarted(view, url, faviconbitmap);


        }


        @SuppressLint("WebViewClientOnReceivedSslError")
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.w("WebViewSSL", "SSL错误码：" + error.getPrimaryError());
            // These checks only log which error flags are set; the load is cancelled in every
            // case.
            if (error.hasError(SslError.SSL_UNTRUSTED)) {
                Log.w("WebViewSSL", "错误：证书不受信任(自签/根证书不识别)");
            }
            if (error.hasError(SslError.SSL_IDMISMATCH)) {
                Log.w("WebViewSSL", "错误：证书域名不匹配");
            }
            if (error.hasError(SslError.SSL_EXPIRED)) {
                Log.w("WebViewSSL", "错误：证书已过期");
            }
            if (error.hasError(SslError.SSL_NOTYETVALID)) {
                Log.w("WebViewSSL", "错误：证书未生效");
            }
            handler.cancel(); // 取消加载，避免安全风险
        }
    }

    private class H5PayWebChromeClient extends WebChromeClient {

        //请求媒体文件权限(因为要浏览相册的权限)
        private void requestMediaPermission(String permission,View view){
            ActivityCompat.requestPermissions(
                    H5PayActivity.this,
                    new String[]{permission},
                    3001
            );
        }
        //取消文件选取回调
        private void clearFilePathCallback(View v) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title replaces the header only when jumpTitleType is 1; otherwise the title
            // from the extras remains.
            if (1 == jumpTitleType) {
                titleView.setText(title);
            }
        }


        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> callback,
                                         FileChooserParams fileChooserParams) {
            // 配置intent，获取选择的文件。
            filePathCallback = callback; // 保存callback用于后续使用
            H5PayActivity.this.fileChooserParams = fileChooserParams; // 保存参数
            // 检查媒体权限（Android 13+）
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                    "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(H5PayActivity.this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请媒体权限（Android 13+需要READ_MEDIA_IMAGES）
                showConfirmDialog("文件上传权限提示", "需要读取媒体文件用上传材料，是否授权？", "同意", "取消",
                        null, (v)->{
                            requestMediaPermission(permission,v);
                        },(v)->{
                            // Cancelling hands null to the callback, so the page can open a new
                            // chooser later.
                            clearFilePathCallback(v);
                        });
            } else {
                H5PayActivity.this.openFileChooser(callback, fileChooserParams);
            }
            // Returning true means the activity owns the callback and must answer it once, through
            // the grant, denial, cancel, result or failure path.
            return true;
        }
    }

    private void openFileChooser(ValueCallback<Uri[]> callback,
                                 WebChromeClient.FileChooserParams params) {
        // 保存回调对象到成员变量
        pendingFileCallback = callback;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // The wildcard type is narrowed by EXTRA_MIME_TYPES when the page declares accepted types,
        // for example image/png only.
        intent.setType("*/*");  // 允许所有类型文件被选中

        // 按页面声明的可接受类型限制文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] acceptTypes = params.getAcceptTypes();
            if (acceptTypes != null && acceptTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
            }
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);

        // 启动文件选择器
        try {
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            // 处理无法打开文件选择器的情况
            Toast.makeText(webView.getContext(), "无法打开文件选择器",
                    Toast.LENGTH_SHORT).show();
            // If no picker activity exists, the callback gets null so the page is not left
            // waiting.
            if (pendingFileCallback != null) {
                pendingFileCallback.onReceiveValue(null);
                pendingFileCallback = null;

            }
        }

    }

}
