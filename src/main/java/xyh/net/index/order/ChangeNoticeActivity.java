/*
 * Shows a credit-service notice in an embedded WebView and returns RESULT_OK once the user ticks
 * the agreement and taps confirm. initViews looks up the layout's views, attaches listeners and
 * configures the WebView, which then fetches the "driverCreditPop" article and loads its url
 * inline. The agreement link instead fetches "driverCredit" and opens it in WebViewActivity_ after
 * setting openInActivity, which also sends every later article to that activity. The agree check
 * box drives the confirm box's enabled state and look, and confirm finishes the screen only while
 * agree is checked.
 */
package xyh.net.index.order;

import xyh.net.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import xyh.net.utils.webview.ebean.WebInfo;
import api2.DriverApi;
import app.dialog.DialogUtils;
import webclient.ChromeClient;
import webclient.SafeWebViewClient;

import xyh.net.utils.webview.activity.WebViewActivity_;

public class ChangeNoticeActivity extends Activity {

    private LinearLayout agreeLayout;
    private ImageView closeButton;
    CheckBox agreeCheckBox;
    CheckBox confirmCheckBox;
    private TextView serviceAgreementLink;
    DriverApi driverApi;
    /**
     * Starts false and is only ever set to true, by the agreement link.
     */
    private boolean openInActivity = false;
    WebView webView;

    void openAgreement(String title, Map<String, Object> data) {
        if (openInActivity) {
            Intent intent = new Intent(this, WebViewActivity_.class);

            // The whole response map is passed as data; a missing url becomes the text "null"
            // through string concatenation.
            intent.putExtra("webInfo", new WebInfo(title, data.get("url") + ""));
            startActivity(intent);
        } else {
            webView.loadUrl(data.get("url") + "");
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setupWebView() {
        try {
            // Clears all web storage before loading, so the page starts with no data kept from
            // earlier views.
            WebStorage.getInstance().deleteAllData();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new SafeWebViewClient());
            webView.setWebChromeClient(new ChromeClient());
            webView.addJavascriptInterface(this, "android");
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            WebSettings ws = webView.getSettings();
            // Loads skip the cache, and file URLs may not read other files or origins.
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            ws.setAllowUniversalAccessFromFileURLs(false);
            ws.setAllowFileAccessFromFileURLs(false);
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
            String appCachePath = getCacheDir().getAbsolutePath();
            webSettings.setAppCachePath(appCachePath);
            webSettings.setAllowFileAccess(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setAppCacheEnabled(true);
            webSettings.setBlockNetworkImage(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            // This client replaces the SafeWebViewClient set above; its page callbacks only call
            // super, and every SSL error is cancelled, so a page with a certificate error is not
            // shown.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }
            });

            /**
             * 是否在 https 中加载 http 单独设置
             */
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

                // https pages load passive http content such as images only; applied above API 21.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // The notice loads inline because openInActivity is still false at this point.
            fetchAgreement("", "driverCreditPop");
        } catch (Exception e) {
            showToast("网络请求错误", "WARNING");
        }
    }

    void showLoading() {
        // Dismisses rather than shows a dialog; fetchAgreement calls it only when the request
        // throws.
        DialogUtils.dismissDialogWithDelay(this, 500, 300);
    }

    void showToast(String message, String type) {
        DialogUtils.showStatusDialog(this, message, type);
    }

    void fetchAgreement(String title, String code) {
        try {
            // success must be a non-null true; otherwise msg, possibly the text "null", is shown
            // as a warning.
            Map<String, Object> result = driverApi.getArticleManagement(code );
            String msg = result.get("msg") + "";
            Boolean success = (Boolean)result.get("success");
            if (success != null && success) {
                openAgreement(title, result);
            } else {
                showToast(msg, "WARNING");
            }
        } catch (Exception e) {
            showLoading();
            showToast("网络请求错误", "WARNING");
        }
    }

    public void initViews() {
        // agreeCheckBox, confirmCheckBox, webView and driverApi are not looked up here and must
        // already be set before initViews, since the listeners and setupWebView use them.
        agreeLayout = findViewById(R.id.ll_agree_notice);
        closeButton = findViewById(R.id.iv_close);
        serviceAgreementLink = findViewById(R.id.tv_change_trip_notice);

        bindListeners();
        setupWebView();
    }

    private void bindListeners() {
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Confirm mirrors agree: checking agree checks and enables confirm with white
                // text, and unchecking it unchecks and disables confirm with grey text.
                if (isChecked) {
                    confirmCheckBox.setChecked(true);
                    confirmCheckBox.setEnabled(true);
                    confirmCheckBox.setClickable(true);
                    confirmCheckBox.setBackgroundResource(R.drawable.confirm_checkbox_checked);
                    confirmCheckBox.setTextColor(Color.WHITE);
                } else {
                    confirmCheckBox.setChecked(false);
                    confirmCheckBox.setEnabled(false);
                    confirmCheckBox.setClickable(false);
                    confirmCheckBox.setBackgroundResource(R.drawable.confirm_checkbox_disabled);
                    confirmCheckBox.setTextColor(Color.parseColor("#666666"));
                }
            }
        });

        agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the surrounding layout toggles agree, which fires the change listener
                // above.
                if (agreeCheckBox.isChecked()) {
                    agreeCheckBox.setChecked(false);
                } else {
                    agreeCheckBox.setChecked(true);
                    agreeCheckBox.setChecked(true);
                }
            }
        });

        confirmCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Finishing with RESULT_OK requires agree to be checked; otherwise the click does
                // nothing.
                if (agreeCheckBox.isChecked()) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        serviceAgreementLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before fetching so this and every later article opens in WebViewActivity_
                // instead of the inline view.
                openInActivity = true;
                fetchAgreement("信用包车服务协议", "driverCredit");
            }
        });
    }

}
