/*
 * Shows one remote notice page in a WebView below a titled toolbar. The view fields and the web
 * client start out empty and are filled in by a subclass. Only after that may initTitleBar and
 * loadWebPage run, because each one dereferences those fields. The resume and pause hooks report
 * this screen to the analytics agent.
 */
package xyh.net.setting.driver;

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

import com.dou361.dialogui.DialogUIUtils;

import xyh.net.utils.webview.ebean.MyWebViewClient;
import webclient.ChromeClient;

import xyh.net.base.BaseActivity;

public class DriverNoteActivity extends BaseActivity {
    TextView titleView;
    View backButton;
    public WebView webView;
    View headerView;
    /**
     * loadWebPage passes this client to the WebView unchanged, so it must be assigned before that
     * call.
     */
    MyWebViewClient webViewClient;

    public void closeActivity(){
        this.finish();
    }

    void showNotice(String mess,String type){
        DialogUtils.showStatusDialog(this,mess, type);
    }

    public void initTitleBar(){
        // The dialog helper is bound to this activity first. titleView must already be bound, or
        // the next line throws.
        DialogUIUtils.init(this);
        titleView.setText("客运企业须知");
    }

    @SuppressLint("JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void loadWebPage(){
        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(new ChromeClient());
            // Java与js交互 设置add接口名称
            webView.addJavascriptInterface(this, "android");
            webView.loadUrl("https://wap.coach.example/" + "driverNote");
        }catch(Exception e){
            showNotice("网络请求错误", "WARNING");
        }
    }

    /**
     * Only forwards to the base class. View lookup, the title and the page load all happen once a
     * layout has been set.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call below, so the analytics agent can measure how long this
        // screen was visible.
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
