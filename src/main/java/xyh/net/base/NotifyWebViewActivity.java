/*
 * Shows a notification's web page in a WebView, driven by a NotifyBean held in a field.
 * refreshView sets the share button from the bean and then calls loadWebPage, which sets the
 * title, configures the WebView, registers this activity as a JavaScript bridge and loads the
 * bean's URL. The bean, the views and the web view client must be set before refreshView runs.
 */
package xyh.net.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.DialogUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;

import xyh.net.utils.webview.ebean.MyWebViewClient;

import app.util.ShareHelper;

import xyh.net.R;
import xyh.net.application.MyApplication;
import xyh.net.bean.NotifyBean;

public class NotifyWebViewActivity extends BaseActivity {


    WebView webView;
    TextView titleView;
    RelativeLayout titleBar;
    ImageView shareButton;


    NotifyBean notifyBean;
    MyWebViewClient webViewClient;

    /**
     * Page scripts reach this through the "android" bridge added in loadWebPage, so a page can
     * close the activity by calling android.goToBack().
     */
    @JavascriptInterface
    public void goToBack() {
        finish();
    }


    public void refreshView() {
        if(notifyBean!=null){
            // Only the value 1 shows the share button, and 0 or any other value hides it. With a
            // null bean the button keeps its current visibility.
            if (notifyBean.getIsShared()==1) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
            }
        }
        loadWebPage();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadWebPage() {
        try {
            // A null or empty title hides the whole title bar instead of showing blank text.
            if (!TextUtils.isEmpty(notifyBean.getH5Title())) {
                titleView.setText(notifyBean.getH5Title());
            } else {
                titleBar.setVisibility(View.GONE);
            }


            // Cache and history are cleared before each load, so the back handling in
            // onViewClicked only steps through pages visited since this load.
            webView.clearCache(true);
            webView.clearHistory();
            webView.setWebViewClient(webViewClient);
            webView.addJavascriptInterface(this, "android");

            //开启javascript
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不用缓存，只从网络获取数据
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
            webSettings.setAppCachePath(appCacheDir);
            webSettings.setAllowFileAccess(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setAppCacheEnabled(true);   //设置cache可用
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);  // 支持放大缩小
            webSettings.setBuiltInZoomControls(false);//不支持手势
            webSettings.setLoadWithOverviewMode(true);
            // The check is strictly greater than LOLLIPOP, so only API levels above 21 get this
            // mode.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {  //https页面仅允许加载http图片等被动内容
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setBlockNetworkImage(false);

            // Concatenating with an empty string turns a null URL into the text "null" rather than
            // passing null to loadUrl.
            webView.loadUrl(notifyBean.getH5Url() + "");
        } catch (Exception e) {
            // Any exception from the steps above, such as a null bean or view, lands here, and
            // only a message dialog is shown.
            DialogUtils.showMessage(this, "网络错误");
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        webView.destroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.j_share_button:

                if (notifyBean != null) {
                    // The share starts only after Glide delivers the decoded bitmap. If the image
                    // fails to load, onResourceReady is not called and nothing is shared. A null
                    // image URL is requested as the text "null".
                    Glide.with(this).asBitmap().load(notifyBean.getShareImgUrl() + "").into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ShareHelper.shareWebpage(MyApplication.wxApi, notifyBean.getShareUrl(),
                                    notifyBean.getShareSubtitle(), notifyBean.getShareTitle(), resource, false
                            );
                        }
                    });
                }
                break;
            // Back walks the WebView's own history first and closes the activity only when there
            // is no earlier page.
            case R.id.back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

}
