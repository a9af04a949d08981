/*
 * Reports whether Alipay or WeChat is installed by asking PackageManager for each app's fixed
 * package name: a found package gives true and NameNotFoundException gives false. The context must
 * be non-null, since getPackageManager is called on it directly.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用安装状态检测工具类
 */
public class WxInstallChecker {
    /**
     * 检测支付宝是否安装
     *
     * @param context 上下文
     * @return true=已安装，false=未安装
     */
    public static boolean isAlipayInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // The returned package info is discarded; only whether the lookup throws decides the
            // result.
            pm.getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_META_DATA);
            return true;  // 支付宝已安装
        } catch (PackageManager.NameNotFoundException e) {
            return false; // 支付宝未安装
        }
    }

    /**
     * 检测微信是否安装
     *
     * @param context 上下文
     * @return true=已安装，false=未安装
     */
    public static boolean isWechatInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.tencent.mm", PackageManager.GET_META_DATA);
            return true;  // 微信已安装
        } catch (PackageManager.NameNotFoundException e) {
            return false; // 微信未安装
        }
    }
}
