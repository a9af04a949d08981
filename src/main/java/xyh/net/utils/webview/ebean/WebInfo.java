package xyh.net.utils.webview.ebean;

import java.io.Serializable;

/**
 * 要打开的网页：标题和地址，经 Intent 的 "webInfo" 传给网页页面
 */
public class WebInfo implements Serializable {

    private String title;   //页面标题
    private String url;     //网页地址

    public WebInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
