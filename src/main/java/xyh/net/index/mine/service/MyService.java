/*
 * Declares the wallet, coupon, article, bill, insurance-share and coupon-sending calls that
 * MyService_ implements as JSON requests, each returning the response body as a map.
 */
package xyh.net.index.mine.service;

import java.util.Map;

import org.androidannotations.rest.spring.api.RestClientHeaders;

public interface MyService extends RestClientHeaders {

    Map<String, Object> getOutMoneyList(int currentPage, int pageSize, String type, String time);

    Map<String, Object> getMyMoneyWallet();

    Map<String, Object> getNewMyMoneyWallet();

    Map<String, Object> getCouponList();


    /**
     * MyService_ names several parameters differently. amType is sent as amCode, and
     * driverCreditId and creditType as id and type. getCodeFlowInfo's type is sent as code, and
     * getDisCoupon's orderNo and couponNo as orderId and couponTempletId.
     */
    Map<String, Object> getArtCleManager(String amType);


    Map<String, Object> getAccountManagerInfo();


    Map<String, Object> getInsuranceShareInfo(String driverCreditId, int creditType);

    Map<String, Object> getCountByMoney(String time, int type);


    Map<String, Object> getCodeFlowInfo(int currentPage, int pageSize, String type, String time);

    Map<String, Object> getRecordDetail(String recordId);

    Map<String, Object> getDisCoupon(String orderNo, String couponNo);

}
