/*
 * Declares ten calls, each returning the response body as a String-keyed Map; the paging calls
 * take page number and page size as ints, and the implementation below sends one HTTP request per
 * method.
 */
package api2;

import java.util.Map;

public interface DriverApi {
  Map<String, Object> getBill();

  Map<String, Object> getArticleManagement(String amCode);

  Map<String, Object> countByMoney(String time,int type);

  Map<String, Object> getWalletTypeList(int currentPage,int pageSize,String code,String time);

  Map<String, Object> getCouponList();

  Map<String, Object> getWalletInfo();

  Map<String, Object> sendCoupon(String orderId,String couponTempletId);

  Map<String, Object> getWalletRecordList(int currentPage,int pageSize,String type,String time);

  Map<String, Object> getRecordDetail(String recordId);

  Map<String, Object> getShareOrder(String id,int type);
}
