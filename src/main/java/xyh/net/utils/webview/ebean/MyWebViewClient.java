/*
 * Shows a loading dialog while a WebView page loads, applies the view's web settings at each page
 * start, and turns a load error into an alert that finishes the hosting Activity. The context
 * field is filled in by the subclass MyWebViewClient_ and must be an Activity. onPageStarted opens
 * the dialog; onPageFinished and onReceivedError close it through lodingStop, which the subclass
 * runs on a background thread. After each finished page, onPageFinished runs script that passes
 * document.title to a page object named jsTitle, which needs a title method such as the one in
 * AndroidtoJs.
 */
package xyh.net.utils.webview.ebean;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

import xyh.net.R;
import xyh.net.utils.dialog.DialogUtils;

/**
 * context 由生成的子类在初始化时注入
 */
@EBean
public class MyWebViewClient extends WebViewClient {

    Context context;            //子类传来的上下文
    /**
     * Static, so one value is shared by every instance, and each opening of the dialog overwrites
     * it.
     */
    static long startDialogTime;//开启对话框的时间
    /**
     * Only ever set to true, so the dialog opens on the first page start of an instance and not
     * again for later pages or redirects.
     */
    Boolean haveDialog = false;   //控制对话框开启或结束 有的网页不止执行一次 开启与结束
    /**
     * Never cleared either, so after one error, every later onPageFinished on this instance skips
     * the super call.
     */
    Boolean error = false;       //判断是否有错误页面

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL is loaded in the same view, and returning true tells WebView that the load was
        // handled here.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Lifts the image block set in onPageStarted, so network images load only after the page
        // has finished.
        view.getSettings().setBlockNetworkImage(false);
        if (!error) {
            super.onPageFinished(view, url);
        }
        // 用于获取h5的title
        view.loadUrl("javascript:(function(){jsTitle.title(document.title);})()");
        lodingStop();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!haveDialog) {
            haveDialog = true;//修改是否有对话框已开启
            DialogUtils.lodingStart((Activity) context, "加载中...", R.drawable.loding_anim, true);
            startDialogTime = System.currentTimeMillis();
        }
        // Settings are reapplied at every page start, before super, so each navigation gets the
        // same configuration.
        view.getSettings().setBlockNetworkImage(true);//首先阻塞图片显示
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDefaultTextEncodingName("utf-8");//设置字符集
        view.getSettings().setAllowFileAccess(true);
        view.getSettings().setAllowUniversalAccessFromFileURLs(false);//不允许跨域
        view.getSettings().setDomStorageEnabled(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
        view.setVisibility(View.INVISIBLE); //隐藏而不移除webview

        error = true;
        lodingStop();
        // Confirming the alert finishes the Activity, so a failed load ends the whole screen.
        DialogUIUtils.showAlert(
                (Activity) context,
                "加载失败",
                "页面加载失败，请检查网络或稍后重试",
                "",
                "",
                "确定",
                "",
                true,
                false,
                false,
                new DialogUIListener() {
                    @Override
                    public void onPositive() {
                        // 关闭Activity
                        ((Activity) context).finish();
                    }

                    @Override
                    public void onNegative() {
                    }
                }).show();


    }


    @Background
    void lodingStop() {
        DialogUtils.lodingStop(800, 300);
    }

}
