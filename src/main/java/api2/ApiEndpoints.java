/*
 * Declares request methods, each returning its result as a Map of String keys to Object values, so
 * callers read fields by key and cast them. Paging calls take the page number and page size as
 * ints. Most other parameters, including dates, coordinates, ids and signatures, are Strings that
 * callers must format as text before the call. The interface itself holds no URLs, HTTP verbs or
 * state, so its methods may be called in any order; only postLogin and submitForm carry an
 * annotation, Retrofit's FormUrlEncoded marker.
 */
package api2;

import java.util.Map;

import retrofit2.http.FormUrlEncoded;

/**
 * HTTP接口定义
 */
public interface ApiEndpoints {
  /**
   * Page number and page size are ints here, unlike the String-typed parameters of most other
   * calls.
   */
  Map<String, Object> getCouponPage(int pageNum,int pageSize);

  /**
   * All eleven parameters are Strings, so they are matched by position only; swapping two of them
   * still compiles.
   */
  Map<String, Object> getOrderDetailExtended(String orderNumber,String originalOrderNumber,String amnestyOrderNumber,String belongingClass,String payClassification,String scheduled,String carRentAgentId,String type,String desiredDept,String type2,String availabilityTime);

  Map<String, Object> getProfile();

  /**
   * Fourteen String parameters in a fixed order, ending with appName and signature; the types give
   * no check on the order.
   */
  Map<String, Object> submitOrderDetail(String travelDateOrigin,String cityId,String collectWay,String collectWay2,String packing,String arrivingDate,String availability,String orderNumber,String historyimgs,String orderReviewDate,String paymentNumber,String paymentLinkPhone,String appName,String signature);

  /**
   * currentPage is a String here, not an int as in the paging calls, so the caller turns the page
   * number into text.
   */
  Map<String, Object> getTripSummary(String jizhangNumber,String userId,String incrementStartDate,String incrementEndDate,String currentPage,String condition);

  Map<String, Object> getOrderByNo(String orderNo);

  Map<String, Object> getUserCoupon(String belongingClass,String userId);

  Map<String, Object> getDriverInfo();

  /**
   * Retrofit's FormUrlEncoded marker declares a form-encoded request body; gpsaddress is the only
   * value passed.
   */
  @FormUrlEncoded
  Map<String, Object> postLogin(String gpsaddress);

  Map<String, Object> getPagedList(int currentPage,int pageSize,String keyword);

  Map<String, Object> getDetailByKey(String key,String value);

  Map<String, Object> getListByType(String type,int currentPage,int pageSize);

  /**
   * Six String parameters matched by position alone.
   */
  Map<String, Object> submitRecord(String first,String second,String third,String fourth,String fifth,String sixth);

  Map<String, Object> updateStatus(String id,String status);

  Map<String, Object> getOverview();

  Map<String, Object> getItemDetail(String id);

  Map<String, Object> queryByCode(String code);

  Map<String, Object> getSettings();

  /**
   * Fourteen String parameters matched by position alone, so callers must keep the declared order.
   */
  Map<String, Object> submitApplication(String first,String second,String third,String fourth,String fifth,String sixth,String seventh,String eighth,String ninth,String tenth,String eleventh,String twelfth,String thirteenth,String fourteenth);

  Map<String, Object> getSummary();

  Map<String, Object> getByRange(String start,String end);

  Map<String, Object> getByKind(int kind);

  /**
   * Three String filters come first, then the paging ints.
   */
  Map<String, Object> searchRecords(String first,String second,String third,int currentPage,int pageSize);

  Map<String, Object> getRecords();

  Map<String, Object> saveDetails(String first,String second,String third,String fourth,String fifth,String sixth,String seventh,String eighth,String ninth);

  Map<String, Object> getNotices();

  Map<String, Object> getInfoById(String id);

  Map<String, Object> submitRequest(String first,String second,String third,String fourth);

  Map<String, Object> getContent(String id);

  Map<String, Object> getByIdAndType(String id,String type);

  Map<String, Object> saveEntry(String key,String value);

  Map<String, Object> getPageList(int currentPage,int pageSize);

  Map<String, Object> getFilteredPage(int currentPage,int pageSize,String filter);

  Map<String, Object> checkValue(String value);

  Map<String, Object> updateRecord(String first,String second,String third,String fourth,String fifth,String sixth);

  Map<String, Object> getListByKey(String key,int currentPage,int pageSize);

  Map<String, Object> getByKey(String key);

  Map<String, Object> getHistoryPage(int currentPage,int pageSize);

  Map<String, Object> getConfig();

  /**
   * Carries the same Retrofit form-encoding marker as postLogin, with one String value.
   */
  @FormUrlEncoded
  Map<String, Object> submitForm(String value);

  /**
   * Paging here uses page and size as ints.
   */
  Map<String, Object> getHomeFeed(int page,int size);

  Map<String, Object> getDetailById(String id);

  Map<String, Object> rateTrip(String id,String valuation);

  /**
   * Fourteen positional String parameters, the same count as submitApplication.
   */
  Map<String, Object> getDriverDocs(String first,String second,String third,String fourth,String fifth,String sixth,String seventh,String eighth,String ninth,String tenth,String eleventh,String twelfth,String thirteenth,String fourteenth);

  Map<String, Object> getDashboard();

  Map<String, Object> getRouteInfo(String longitude);

  Map<String, Object> getHomeConfig();

  Map<String, Object> getNearbyPoints(String startDate,String endDate);

  Map<String, Object> getCurrentTrip();

  Map<String, Object> getUserInfo();

  Map<String, Object> getCityRules(String cityCode);

  /**
   * Seventeen String parameters, the most of any method here; createTime, isSafe and signature are
   * passed as text like the rest.
   */
  Map<String, Object> submitFullApplication(String userId,String appName,String businessCode,String createTime,String platformType,String signature,String isSafe,String cityId,String startPlace,String startPlace2,String endPlace,String cityId2,String endPlace2,String startDate,String startDate2,String endDate,String endDate2);

  /**
   * Fifteen String parameters, with three city ids and two dates told apart only by position.
   */
  Map<String, Object> updateFullProfile(String applicationStartDate,String nextEndDate,String orderCompletionTime,String carId,String userId,String platformType,String takeTheCar,String takeTheCar2,String cityId,String cityId2,String cityId3,String date,String date2,String packaging,String flightNo);

  Map<String, Object> getVehicleDetail(String carId);

  /**
   * latitude, longitude and limitPrice are Strings, so numeric formatting is left to the caller.
   */
  Map<String, Object> saveVehicle(String userId,String isSafe,String limitPrice,String latitude,String longitude,String carId,String orderCompletionTime,String orderCompletionTime2,String appName,String businessCode,String platformType,String createTime);

  Map<String, Object> getTodayIncome();

  Map<String, Object> getMonthIncome();

  Map<String, Object> getTicket(String packageId);

  Map<String, Object> getTotalIncome();
}
