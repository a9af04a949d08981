/*
 * Declares the home, order, deposit, bank-card, message and billing calls as a REST client
 * interface; extending RestClientHeaders adds the header and cookie accessors that
 * AndroidAnnotations clients expose. Every call returns its response as a Map<String, Object>, so
 * callers read results by key. List calls page with a current-page and page-size pair, named
 * curIndex or curNo. Several names are overloaded by argument list, such as arrangementCar,
 * cancelOrder and getPoolCustomOrder, so the arguments passed pick the request at compile time.
 */
package xyh.net.index.index.service;

import java.util.Map;

import org.androidannotations.rest.spring.api.RestClientHeaders;
import org.springframework.web.client.RestTemplate;

/**
 * 首页相关的接口定义
 */
public interface IndexService extends RestClientHeaders {
    /**
     * Lets a caller replace the RestTemplate the client sends through, for example to change its
     * message converters or request factory before the first call.
     */
    void setRestTemplate(RestTemplate restTemplate);

    /**
     * 获取首页所有的订单列表
     *
     * @param curIndex
     * @param pageSize
     */
    Map<String, Object> getHomeAllOrder(int curIndex,int pageSize,String city);

    /**
     * 获取二维码
     */
    Map<String, Object>  getQrCode();


    /**
     * 用户信用信息查询
     */
    Map<String, Object>  getUserCreditInfo(String userId);

    /**
     * 获取推荐信息
     */
    Map<String, Object>  getRecommendInfo();

    /**
     * 车标查询
     */
    Map<String, Object>  getCarLogo();

    //查看公共的个人消息
    Map<String, Object> getMyMess();

    //查看个人的消息
    Map<String, Object> getMyMessage(int curIndex, int pageSize);

    //查看我的违章记录
    Map<String, Object> getMyViolation(int curIndex, int pageSize);

    //报价
    Map<String, Object> mobileQuotation(String orderId, String province);

    //接单
    Map<String, Object> arrangementCar(String orderId);

    //接单
    Map<String, Object> arrangementCar(String orderId, String driverId, String driverName, String driverImg);

    // 车主分享接单信息
    Map<String, Object> shareArrangementCar(String orderId ,String driverId,String driverName,String driverImg);


    //手机端报单
    Map<String, Object> sendBilling(String orderId, String price);

    //司机个人接单列表
    Map<String, Object> getDriverMyorder(int curIndex, int pageSize);

    //司机个人接单列表根據狀態。時間
    Map<String, Object> getDriverMyorderByStatus(int curIndex, int pageSize, String status, String startTime, String endTime);

    //司机接受改价申请
    Map<String, Object> perfectSetSendPrice(String orderId, String price);

    //司机同意改价申请
    Map<String, Object> setSendPrice(String orderId, String price);

    //司机拒绝改价申请
    Map<String, Object> rejectPrice(String orderId);

    //完善拒绝改价申请
    Map<String, Object>  perfectRejectPrice(String orderId);

    //完善的司机报单
    Map<String, Object> perfectSendBill(String orderId, String price, String status);

    //定制订单列表
    Map<String, Object> getPoolCustomOrder(int curIndex, int pageSize);

    //通过城市筛选订单
    Map<String, Object> getPoolCustomOrderByDriverCity(int curIndex, int pageSize);

    /**
     * Paged with the same curIndex and pageSize pair as the call above it; it takes no city
     * argument, so the caller cannot pass a city.
     */
    Map<String, Object> getPoolTransitOrderByDriverCity(int curIndex, int pageSize);

    //特殊车型
    Map<String, Object> getPoolSpecialOrder(int curIndex, int pageSize, int orderType);

    //下风单
    Map<String, Object> getPoolDownwindOrder(int curIndex, int pageSize);

    //下风单根据地址和类型
    Map<String, Object> getPoolDownwindOrderByAddressType(int curIndex, int pageSize, String address, String type);


    //订单详情
    Map<String, Object> getPoolCustomOrderDetail(String orderId);

    /**
     * Takes a single string named orderPhone and needs its own name, because Java overloads cannot
     * differ only by parameter name and getPoolCustomOrderDetail already takes one String.
     */
    Map<String, Object> getPoolCustomOrderDetail_V2(String orderPhone);

    //定制关联查询
    Map<String, Object> getPoolCustomOrder(String userId);

    /**
     * Status is an int here, while getDriverMyorderByStatus passes its status as a String.
     */
    Map<String, Object> getUserOrderCancelList(int status);

    //取消订单
    Map<String, Object> cancelOrder(String orderId);

    // 取消订单并附带原因
    Map<String, Object> cancelOrder(String orderId,String cancelAppReason);
    //发布需求
    Map<String, Object> getReleaseDemand(String districtCode, String uuid, String token, String noticeId, String info, String cityCode, String name);

    //取消订单获得金额
    Map<String, Object> cancelOrderMoney(String orderId);

    //查询乘客认证
    Map<String, Object>  IsPasengerAuth();

    /**
     * Unlike most calls here, the token is passed as a method argument.
     */
    Map<String, Object>  getSelectCityList(String id, String token);

    //储值收费
    Map<String, Object>  driverDepositOffline(String accParam, String payType);

    //紧急联系人的接口
    Map<String, Object>  setEmergencyContact(String name, String phone);

    /**
     * Takes the order id as a String, while the two Long-typed calls below need it boxed.
     */
    Map<String, Object>  getOrderDetailRunTime(String orderId);

    /**
     * orderId is a Long, so a primitive long autoboxes and the type also admits null.
     */
    Map<String, Object>  getOrderDetailPhone(Long orderId);

    /**
     * Takes no arguments, unlike getShareOrder below.
     */
    Map<String, Object>  getShare();

    /**
     * Like getOrderDetailPhone, this is keyed by a Long order id, not a String.
     */
    Map<String, Object>  getShareOrder(Long orderId);

    //根据订单查询客户信息
    Map<String, Object>  getClientByOrderId(String orderId);

    //APP端查询我的分单列表
    Map<String, Object>  getMeShuntList(int curNo,int pageSize);

    //APP端查询我的分单列表详情
    Map<String, Object>  getShuntDetail(String oldId);

    //通过司机所在分单城市去查询
    Map<String, Object>  getShuntPlateList(int curNo,int pageSize,String districtCode);

    //司机查询我的需求列表
    Map<String, Object>  getMeApplyDemand(int curNo,int pageSize);

    //发布分单
    Map<String, Object>  shelfRelease(String districtCode, String orderType);

    //申请分单需求
    Map<String, Object>  shuntDemandApply(String demandId);

    //审核分单需求申请
    Map<String, Object>  verifyDemandApply(String demandId, String shelfDemandId);

    //查询我的保证金充值列表
    Map<String, Object>  getAccountsPayList(int curNo,int pageSize,int orderType);

    //发布的分单过一天后
    Map<String, Object>  getExtensionOrderList(int curNo,int pageSize);

    //根据账户流水号查找账户流水的详情
    Map<String, Object>  getAccountDetailList(int curNo,int pageSize,String serialNumber,int orderType);

    //查询用户绑定的银行卡
    Map<String, Object>  getMyCardList(int curNo,int pageSize);

    //解绑银行卡
    Map<String, Object>  updateMyBankCardConfirm(String cardId, String phone_code);

    //确认取消银行卡
    Map<String, Object>  setUnMyCard(String cardId);

    //支付宝
    Map<String, Object>  payDepositAli();

    //微信
    Map<String, Object>  payDeposit();

    //更新用户提交的文件上传结果确认
    Map<String, Object>  updateSureFile(String orderId);

    //绑定银行卡信息
    Map<String, Object>  submitMyBankCardConfirm(String bankName, String cardNumber, String peopleName, String phone,String frontCardPhoto,String backCardPhoto);

    //行程储存保存电话记录
    Map<String, Object>  saveCallLog(String orderId,String callPhone,String callRole);

    //计算金额价格
    Map<String, Object> calRateMoney(String distance, String orderId);

    // 计算（只算司机应得）
    Map<String, Object> computeDriverPrice(String distance, String orderId,String status);


    //发送账单信息
    Map<String, Object> sendBill(String orderId, String lat, String lng);

    //发送账单信息
    Map<String, Object> sendBilling_V2(String orderId, String lat, String lng);

}
