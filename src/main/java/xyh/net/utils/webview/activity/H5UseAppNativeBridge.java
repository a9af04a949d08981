/*
 * Lets page JavaScript call back into the app to step back in the WebView or close the Activity,
 * open a native page by name, and log a title. mContext must be an Activity, because each action
 * casts it.
 */
package xyh.net.utils.webview.activity;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.springframework.util.StringUtils;

import xyh.net.utils.JumpUtil;

public class H5UseAppNativeBridge {
    Context mContext;
    WebView mWebView;

    public H5UseAppNativeBridge(Context c, WebView webView) {
        mContext = c;

        mWebView = webView;

    }

    @JavascriptInterface
    public void goBack() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When there is no history left, going back closes the Activity instead.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void closePage() {
        ((Activity) mContext).finish();
    }

    @JavascriptInterface
    public void goAppPage(String androidPage, String iosPage) {
        try {
            // Only androidPage is used and iosPage is ignored; a null or empty name does nothing,
            // and exceptions from the jump are printed rather than reported back to the page.
            if (!StringUtils.isEmpty(androidPage)) {
                JumpUtil.overlayClass(mContext, androidPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // 供js调用，记录页面标题
    @JavascriptInterface
    public void title(String data) {
        Log.i("androidjs", "hello: title  :" + data);
    }
}
