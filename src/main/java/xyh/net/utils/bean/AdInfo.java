package xyh.net.utils.bean;

import java.io.Serializable;

/**
 * 广告（启动页、首页轮播）信息
 */
public class AdInfo implements Serializable {

    private String adTitle; //广告标题
    private String adUrl; //广告跳转地址
    private String title; //图片标题
    private String jumpType; //跳转类型
    private String activityImg; //活动图片
    private String imgUrl; //图片地址
    private String imgCode; //图片编码
    private int isLogin; //是否需要登录：1 需要
    private int closeType; //关闭类型
    private int jumpTitleType; //标题类型

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public int getJumpTitleType() {
        return jumpTitleType;
    }

    public void setJumpTitleType(int jumpTitleType) {
        this.jumpTitleType = jumpTitleType;
    }
}
