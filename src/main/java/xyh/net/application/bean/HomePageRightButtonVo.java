/*
 * Carries the settings of the home page's top-right button as they arrive inside AppConfig. These
 * cover its label and icon, whether login is needed, per-platform strings, whether it is lit, a
 * close type, and where a tap leads (jump type, page title, H5 address, title type). It is a plain
 * bean with no logic, filled through its setters when AppConfig is parsed.
 */
package xyh.net.application.bean;

import java.io.Serializable;

/**
 * 首页右上角按钮收取信息
 */
public class HomePageRightButtonVo implements Serializable {
    // 右上角按钮
    private String itemName;

    // 右上角按钮图标
    private String itemIcon;

    // 是否需要登录
    private Boolean isLogin;

    private String android;

    private String ios;

    // 类型
    private Integer jumpType;

    // 页面标题
    private String jumpTitle;
    // 页面跳转地址
    private String jumpH5Url;
    // 标题类型
    private Integer jumpTitleType;
    // 是否点亮
    private Boolean itemHotStatus;
    // 关闭类型
    private Boolean closeType;

    private String imgCode;

    public String getAndroid() {
        return android;
    }

    /**
     * Returns null, not false, when closeType was absent from the JSON, because the field is a
     * boxed Boolean. The same holds for every Boolean and Integer getter here, so callers that
     * unbox must check for null first.
     */
    public Boolean getCloseType() {
        return closeType;
    }

    public String getImgCode() {
        return imgCode;
    }

    public String getIos() {
        return ios;
    }

    /**
     * isLogin has two accessor pairs, getIsLogin/setIsLogin and getLogin/setLogin, and both read
     * and write the same field. A binder can therefore see the property under two names, and
     * removing either pair can change which JSON key fills it.
     */
    public Boolean getIsLogin() {
        return isLogin;
    }

    public Boolean getItemHotStatus() {
        return itemHotStatus;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public String getJumpH5Url() {
        return jumpH5Url;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public Integer getJumpTitleType() {
        return jumpTitleType;
    }

    public Integer getJumpType() {
        return jumpType;
    }

    public Boolean getLogin() {
        return isLogin;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public void setCloseType(Boolean closeType) {
        this.closeType = closeType;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }

    public void setIsLogin(Boolean login) {
        isLogin = login;
    }

    public void setItemHotStatus(Boolean itemHotStatus) {
        this.itemHotStatus = itemHotStatus;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setJumpH5Url(String jumpH5Url) {
        this.jumpH5Url = jumpH5Url;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    public void setJumpTitleType(Integer jumpTitleType) {
        this.jumpTitleType = jumpTitleType;
    }

    public void setJumpType(Integer jumpType) {
        this.jumpType = jumpType;
    }

    public void setLogin(Boolean login) {
        isLogin = login;
    }
}
