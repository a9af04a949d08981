/*
 * Carries the platform company's contact details as they arrive inside AppConfig: name, hotline
 * (and its display text), email, QQ and WeChat. A plain bean filled through its setters when
 * AppConfig is parsed.
 */
package xyh.net.application.bean;

import java.io.Serializable;

public class CompanyInfoVo implements Serializable {
    private String companyName;
    // 客服电话
    private String tele400;
    // 客服电话显示文字
    private String tele400Desc;
    private String email;
    private String qq;
    private String wechat;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTele400() {
        return tele400;
    }

    public void setTele400(String tele400) {
        this.tele400 = tele400;
    }

    public String getTele400Desc() {
        return tele400Desc;
    }

    public void setTele400Desc(String tele400Desc) {
        this.tele400Desc = tele400Desc;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
