package xyh.net.utils.webview.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import webclient.ChromeClient;
import xyh.net.base.BaseActivity;
import xyh.net.utils.webview.ebean.MyWebViewClient;
import xyh.net.utils.webview.ebean.WebInfo;

/**
 * 打开 Intent 的 "webInfo" 所指网页，标题取自 WebInfo
 */
public class WebViewActivity extends BaseActivity {

    TextView titleView;

    WebView webView;

    WebInfo webInfo;

    MyWebViewClient webViewClient;

    public void onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadPage() {
        if (webInfo == null) {
            finish();
            return;
        }
        titleView.setText(webInfo.getTitle());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ChromeClient());
        webView.loadUrl(webInfo.getUrl());
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
