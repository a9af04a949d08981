/*
 * Shows a web page in a WebView under a fixed account title with a close action, and reports pause
 * and resume to Umeng analytics. The subclass QrCodeActivity_ fills the view fields, webViewClient
 * and url, then calls setAccountTitle and loadPage, so loadPage depends on those being set first.
 */
package xyh.net.index.index.customer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import app.dialog.DialogUtils;

import xyh.net.utils.webview.ebean.MyWebViewClient;
import webclient.ChromeClient;

import xyh.net.base.BaseActivity;

public class QrCodeActivity extends BaseActivity {

    TextView accountLabel;
    View closeButton;
    public WebView webView;
    MyWebViewClient webViewClient;
    /**
     * Page address that loadPage opens; it stays null unless the starting intent supplies it.
     */
    String url;
    View headerView;

    public void close() {
        finish();
    }

    void showMessage(String message, String messageType) {
        DialogUtils.showStatusDialog(this, message, messageType);
    }

    public void setAccountTitle() {
        accountLabel.setText("微信公众号");
    }

    @SuppressLint("JavascriptInterface") @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void loadPage() {

        // Any exception while setting up or starting the load, such as a null webView, ends in a
        // warning dialog instead of a crash.
        try {

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setAllowUniversalAccessFromFileURLs(true);

            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(new ChromeClient());
            // the page reaches this activity through the "android" object
            webView.addJavascriptInterface(this, "android");
            webView.loadUrl(url);

        } catch (Exception e) {
            showMessage("网络请求错误", "WARNING");
        }

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onPause() {
        super.onPause();
        // Paired with the call in onResume so the analytics library sees when this screen starts
        // and stops being visible.
        MobclickAgent.onPause(this);
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
