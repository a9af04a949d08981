/*
 * Shows a fixed external microblog page in a web view under a title bar with a back button.
 * AttentionWeiBoActivity_ supplies the view fields and the web client, then calls showTitle and
 * loadWeiBoWeb once the layout is bound. Page setup enables scripts, gives them this activity as
 * the "android" object, and loads the address. Any exception during that setup becomes a warning
 * dialog.
 */
package xyh.net.setting.about;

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

public class AttentionWeiBoActivity extends BaseActivity {

    // 以下字段由 AttentionWeiBoActivity_ 注入
    View headerView;
    TextView titleView;
    View backButton;
    public WebView webView;

    /**
     * Assigned by the subclass during injection, ahead of super.onCreate and view binding.
     */
    MyWebViewClient webViewClient;

    public void closePage(){
        finish();
    }

    /**
     * Shows a status dialog of the given type; the subclass posts this call to the main thread.
     */
    void showMessage(String message,String type){
        DialogUtils.showStatusDialog(this, message, type);
    }

    public void showTitle(){
        // titleView must already be bound; without that id in the layout it is null and this
        // throws.
        titleView.setText("官方微博");
    }

    /**
     * Page scripts reach this activity as "android". The annotations quiet lint about that
     * interface and about setAllowUniversalAccessFromFileURLs, which needs API 16 (Jelly Bean).
     */
    @SuppressLint("JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void loadWeiBoWeb(){
        try {
            //设置webview属性，可以让JavaScript脚本调用android的方法
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(new ChromeClient());
            // 添加一个对象给JavaScript脚本来调用
            webView.addJavascriptInterface(this, "android");
            webView.loadUrl("https://weibo.com/p/1000000000000000/home?from=page_100606&mod=TAB#place");
        } catch (Exception e){
            // Catches anything thrown above, such as a null webView when the layout has no view
            // with that id, and shows a warning instead of loading.
            showMessage("网络请求错误", "WARNING");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onPause() {
        // 友盟统计
        super.onPause();
        // super runs first, then the analytics pause; onResume does the same for resume.
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        // 友盟统计
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
