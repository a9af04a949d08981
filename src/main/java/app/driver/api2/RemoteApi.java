/*
 * Declares the remote operations the app calls, each returning its result as a Map from String
 * keys to Object values, so callers read response fields by key rather than through typed beans.
 * Most request data travels as a JSON string named dataJson, often next to a sign string, and list
 * calls take a page number and page size. The interface fixes only parameter order and types. Many
 * adjacent parameters share the type String, so every implementation and caller must agree on
 * which string goes in which slot.
 */
package app.driver.api2;

import java.util.Map;

public interface RemoteApi {

    /**
     * Same (sign, dataJson) shape as fetchCarDetail, fetchDriverList, updateDriver, updateVehicle,
     * loginByPassword and loginByCode; submitOrder starts with the same pair and adds five more
     * strings.
     */
    Map<String, Object> fetchOrderList(String sign, String dataJson);

    /**
     * Takes the driver's numeric Long id directly instead of a JSON body, as deleteCar does for a
     * car.
     */
    Map<String, Object> fetchDriverDetail(Long driverId);

    Map<String, Object> fetchCarDetail(String sign, String dataJson);

    Map<String, Object> fetchDriverList(String sign, String dataJson);

    Map<String, Object> fetchOrderStatus(String dataJson);

    /**
     * Seven String parameters in a row, so a swapped argument still compiles; keep call sites in
     * exactly this order.
     */
    Map<String, Object> submitOrder(String sign, String dataJson,String token,String userId,String appSource,String type,String remark);

    Map<String, Object> fetchStopPoints(String dataJson,String type);

    Map<String, Object> fetchPagedOrders(int current,int size,String  token,String userId,String appSource);

    Map<String, Object> fetchHomeData();

    Map<String, Object> fetchVehicleByCity(String token,String city,String regionId);

    Map<String, Object> fetchDriverByCity(String dataJson,String type,String cityCode);

    Map<String, Object> fetchCarPage(int current,int size);

    Map<String, Object> fetchUserProfile(String type);

    Map<String, Object> fetchCityList();

    Map<String, Object> fetchOrderDetail(String dataJson);

    Map<String, Object> fetchAuthStatus(String token);

    Map<String, Object> deleteCar(Long carId);

    Map<String, Object> fetchOrderTrack(String dataJson);

    Map<String, Object> fetchBanner(String dataJson);

    Map<String, Object> fetchSettings();

    Map<String, Object> updateDriver(String sign, String dataJson);

    Map<String, Object> updateVehicle(String sign, String dataJson);

    Map<String, Object> saveVehicle(String token,String spxType,String cityCode,String distance,String driverType,String estimateTime);

    Map<String, Object> cancelOrder(String orderNo);

    Map<String, Object> createOrder(String start,String end,String departureTime);

    Map<String, Object> reassignDriver(String orderNo,String appDriverId,String carId);

    Map<String, Object> fetchNotice(String userId);

    Map<String, Object> fetchWalletRecords(int current,int size);

    Map<String, Object> fetchRouteHistory(int current,int size,String userId);

    Map<String, Object> fetchVersionInfo();

    Map<String, Object> fetchRatingSummary(int current,int size,int type);

    Map<String, Object> fetchMessageCount(String driverType);

    Map<String, Object> fetchRouteEstimate(String orderNo,String destCode,String sign);

    Map<String, Object> fetchCurrentUser();

    Map<String, Object> loginByPassword(String sign, String dataJson);

    Map<String, Object> loginByCode(String sign, String dataJson);

    Map<String, Object> fetchFeedbackPage(int current,int size);

    Map<String, Object> logout();

    Map<String, Object> fetchTripRecords(int current,int size,String dataJson,int status);

    Map<String, Object> fetchRegion();

    Map<String, Object> fetchCouponPage(int current,int size);

    Map<String, Object> registerDriver(String dataJson,String type,String timeStampKey,String randomNoKey);

    Map<String, Object> fetchIncomeRecords(int current,int size,String type);

    Map<String, Object> fetchCaptcha(String phone);

    Map<String, Object> changePassword(String oldPassword,String newPassword);

    Map<String, Object> fetchAgreement(String token);

    Map<String, Object> fetchAreaCode(String cityCode);

    Map<String, Object> fetchTripStatus(int status);

    /**
     * Paging arguments are named pageNo and pageSize here, while the other paged calls name the
     * same pair current and size.
     */
    Map<String, Object> fetchBillPage(int pageNo,int pageSize);

    Map<String, Object> registerVehicle(String token,String memberAppVo,String msgType,String sign);

    Map<String, Object> bindPhone(String phone, String code);

    Map<String, Object> fetchNotifyPage(int current,int size);

    Map<String, Object> fetchDriverInfo(String state);

    Map<String, Object> fetchConfig();
}
