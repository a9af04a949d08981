// Stand-in for the legacy WeChat SDK's pay request (not served by Maven Central): only the members this app calls.
package com.tencent.mm.sdk.modelpay;

/** The fields of a WeChat pay request, as the merchant server signed them. */
public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public String toString() {
        return "PayReq{appId=" + appId + ", partnerId=" + partnerId + ", prepayId=" + prepayId
                + ", packageValue=" + packageValue + ", nonceStr=" + nonceStr + ", timeStamp=" + timeStamp
                + ", sign=" + sign + "}";
    }
}
