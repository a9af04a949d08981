/*
 * Decides whether an Alipay or WeChat link can be opened by an installed client, then either
 * launches it or tells the user the client is missing. Callers test a URL with isAlipayScheme or
 * isWechatScheme and pass it to openAlipayUrl or openWechatUrl. Both reject a null, finishing or
 * destroyed Activity, check that the client is available, and go through launchUrl, which turns
 * any launch failure into a message. When the client is missing, Alipay shows a dialog that offers
 * the download page, while WeChat steps the given WebView back one page and shows a plain message.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import app.dialog.DialogUtils;


public class H5Utils {

    // 判断是否已安装支付宝客户端（通过支付宝Scheme判断）
    private static boolean isAlipayAvailable(Context context) {
        if (context == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        // resolveActivity returns null when no installed activity handles the alipays view intent,
        // and that is taken to mean the client is absent.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }


    public static boolean isWechatAvailable(Context context) {
        if (context == null) return false;

        //第一种方式：通过微信Scheme判断
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://"));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return true;
        }

        //第二种方式：查询已安装应用
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    // 唤起支付宝
    public static void openAlipayUrl(Activity activity, String url) {
        if (isActivityInvalid(activity)) return;

        if (isAlipayAvailable(activity)) {
            launchUrl(activity, url);
        } else {
            showInstallDialog(activity);
        }
    }



    // 唤起微信
    public static void openWechatUrl(Activity activity, String url, WebView webView) {
        // The WebView is required even when WeChat is installed: a null one makes the whole call
        // do nothing.
        if (isActivityInvalid(activity) || webView == null) return;

        if (isWechatAvailable(activity)) {
            launchUrl(activity, url);
        } else {
            // Going back leaves the page that issued the weixin link, so the user is not stranded
            // on it when the client is missing.
            if (webView.canGoBack()) {
                webView.goBack();
            }
            DialogUtils.showMessage(activity, "您还没有安装微信，请先安装微信客户端");

        }
    }


    private static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }


    // 判断是否支付宝协议 URL
    public static boolean isAlipayScheme(String url) {
        // Any string starting with "alipay" matches, which already covers "alipays:"; null and
        // empty give false.
        return url != null && !url.isEmpty() &&
                (url.startsWith("alipays:") || url.startsWith("alipay"));
    }


    // 判断是否为微信协议 URL
    public static boolean isWechatScheme(String url) {
        return url != null && !url.isEmpty() &&
                (url.startsWith("weixin:") || url.startsWith("weixin"));
    }




    private static void openAlipayDownload(Context context, DialogInterface dialog, int which) {
        Uri uri = Uri.parse("https://d.alipay.com");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private static void launchUrl(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showMessage(activity, "唤起客户端失败，请重试");
        }
    }




    private static void showInstallDialog(Context context) {
        // The cast holds because the only caller passes its Activity; the validity check runs
        // again so a dialog is never shown on a finishing or destroyed Activity.
        if (context == null || isActivityInvalid((Activity) context)) return;

        new AlertDialog.Builder(context)
                .setMessage("未检测到支付宝客户端，请安装后重试")
                .setNegativeButton("取消", null)
                .setPositiveButton("立即安装", (dialog, which) -> openAlipayDownload(context, dialog, which))
                .show();
    }




}
