package webclient;

import android.webkit.WebChromeClient;

/**
 * 网页的 WebChromeClient：使用系统默认的对话框、标题和进度处理
 */
public class ChromeClient extends WebChromeClient {
}
