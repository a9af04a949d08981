/*
 * Exposes one method to page JavaScript, which logs the string it receives.
 */
package xyh.net.utils.webview.activity;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class AndroidtoJs {

    // 供js调用，记录页面标题
    @JavascriptInterface
    public void title(String data) {
        Log.i("androidjs","hello: title  :" + data);
    }

}
