/*
 * Holds the data for one notification page: the web page URL and title, the share link, title,
 * subtitle and image URL, and integer flags. It is a plain Serializable value object with a getter
 * and setter per field, so an instance can be put whole into an Intent or Bundle.
 * NotifyWebViewActivity reads h5Url and h5Title to load the page, and reads the share fields when
 * the share button is tapped.
 */
package xyh.net.bean;

import java.io.Serializable;

public class NotifyBean implements Serializable {

    private String android;
    private String ios;
    private String h5Url;
    /**
     * A null or empty title makes NotifyWebViewActivity hide its title bar.
     */
    private String h5Title;
    private String shareImgUrl;
    private String shareSubtitle;
    private String shareTitle;
    private String shareUrl;
    private int isLogin;
    /**
     * A value of 1 makes NotifyWebViewActivity show its share button. Any other value, including
     * the default 0, hides it.
     */
    private int isShared;
    private int sendType;

    public String getAndroid() {
        return android;
    }

    public String getH5Title() {
        return h5Title;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getIos() {
        return ios;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public int getIsShared() {
        return isShared;
    }

    public int getSendType() {
        return sendType;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareSubtitle() {
        return shareSubtitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public void setH5Title(String h5Title) {
        this.h5Title = h5Title;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setShareSubtitle(String shareSubtitle) {
        this.shareSubtitle = shareSubtitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
