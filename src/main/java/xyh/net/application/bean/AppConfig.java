/*
 * Holds app-wide settings parsed from one JSON string: payment description texts, a point count, a
 * meowPay value, iOS update status flags, mKey, and the nested company-info and home-page-button
 * objects. getAppConfig is the entry point. fastjson fills fields through the setters, so any key
 * missing from the JSON leaves that field at its initializer value. A parse failure is swallowed
 * and yields null, so callers must null-check the result.
 */
package xyh.net.application.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be Java-serialized. That also requires the nested
 * CompanyInfoVo and HomePageRightButtonVo to be serializable whenever they are non-null.
 */
public class AppConfig implements Serializable {
    private CompanyInfoVo companyInfoVo;
    // home page right button show
    private HomePageRightButtonVo homePageRightButton;
    /**
     * These defaults, and the description texts below, stay in effect whenever the JSON omits the
     * matching key, because only keys that are present reach a setter.
     */
    private int pointNum = 5;
    private int meowPay = 0;

    private String expenseDescription = "费用包含实际行驶中产生的燃油费、路桥费、高速费、司机服务费、车辆使用费";
    private String aliPayDes = "支付宝将在您的账户中冻结金额（在账户中不可消费），待行程结束确认账单，再从冻结资金中扣除";

    private String wxPayDes = "支付订单金额的60%作为定金，待行程结束，并完成确认账单，支付剩余尾款";
    // 全额支付信息
    private String prefectWxPayDes = "支付订单金额的100%作为定金,待行程结束,并完成确认账单,支付剩余尾款";

    // ios user app status
    private Integer iosUserUpdateStatus = 1;
    private Integer iosDriverUpdateStatus = 1;
    private String mKey = "";

    /**
     * Any exception from parseObject is printed and dropped, leaving appConfig null. Nothing is
     * rethrown, so malformed JSON shows up to the caller only as a null return.
     */
    public static AppConfig getAppConfig(String jsonStr) {
        AppConfig appConfig = null;
        try {
            appConfig = JSON.parseObject(jsonStr, AppConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appConfig;
    }

    public String getAliPayDes() {
        return aliPayDes;
    }

    public CompanyInfoVo getCompanyInfoVo() {
        return companyInfoVo;
    }

    public String getExpenseDescription() {
        return expenseDescription;
    }

    public HomePageRightButtonVo getHomePageRightButton() {
        return homePageRightButton;
    }

    public Integer getIosDriverUpdateStatus() {
        return iosDriverUpdateStatus;
    }

    public Integer getIosUserUpdateStatus() {
        return iosUserUpdateStatus;
    }

    public int getMeowPay() {
        return meowPay;
    }

    public int getPointNum() {
        return pointNum;
    }

    public String getPrefectWxPayDes() {
        return prefectWxPayDes;
    }

    public String getWxPayDes() {
        return wxPayDes;
    }

    /**
     * The lowercase "m" after get/set decides which property name fastjson binds to mKey. Renaming
     * these two methods can change which JSON key fills the field.
     */
    public String getmKey() {
        return mKey;
    }

    public void setAliPayDes(String aliPayDes) {
        this.aliPayDes = aliPayDes;
    }

    public void setCompanyInfoVo(CompanyInfoVo companyInfoVo) {
        this.companyInfoVo = companyInfoVo;
    }

    public void setExpenseDescription(String expenseDescription) {
        this.expenseDescription = expenseDescription;
    }

    public void setHomePageRightButton(HomePageRightButtonVo homePageRightButton) {
        this.homePageRightButton = homePageRightButton;
    }

    public void setIosDriverUpdateStatus(Integer iosDriverUpdateStatus) {
        this.iosDriverUpdateStatus = iosDriverUpdateStatus;
    }

    public void setIosUserUpdateStatus(Integer iosUserUpdateStatus) {
        this.iosUserUpdateStatus = iosUserUpdateStatus;
    }

    public void setMeowPay(int meowPay) {
        this.meowPay = meowPay;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public void setPrefectWxPayDes(String prefectWxPayDes) {
        this.prefectWxPayDes = prefectWxPayDes;
    }

    public void setWxPayDes(String wxPayDes) {
        this.wxPayDes = wxPayDes;
    }

    public void setmKey(String mKey) {
        this.mKey = mKey;
    }
}
