/*
 * Declares the client calls for profile and member info, vehicles, order scoring, company, driver
 * and passenger applications, wallet, recharge, withdrawal, payment password, bank cards, deposits
 * and evaluations. Every call except setRestTemplate returns the response as a Map<String,Object>.
 * Nearly every argument is a String, so the compiler cannot catch two neighbouring arguments
 * swapped. Through RestClientHeaders, an implementation also carries header, cookie and
 * authentication setters like the ones MyService_ implements for its sibling interface.
 */
package xyh.net.index.mine.service;

import java.util.Map;

import org.androidannotations.rest.spring.api.RestClientHeaders;
import org.springframework.web.client.RestTemplate;

import retrofit2.http.FormUrlEncoded;

public interface MineService extends RestClientHeaders {
    Map<String,Object> getMyInfo();
    //我的资料获取
    Map<String,Object> getMyselfInfo();
    //车辆数据
    Map<String,Object> getCarDetailData(String carId);
    Map<String,Object> getCarLocal();
    //获取城市数据
    Map<String,Object> getCityData(String cityId, String shopNum);

    Map<String,Object> orderScoreCountNumber(String orderId);
    /**
     * getScoreLabel takes startStr before scoreType. commitOrderScore, below, takes nine Strings,
     * with serviceScore, comfortableScore, timelyScore and isNoName after startStr, so every
     * value, numbers included, must already be text.
     */
    Map<String,Object> getScoreLabel(String startStr, String scoreType);
    //评分提交
    Map<String,Object> commitOrderScore(String orderId, String score, String comment, String label, String startStr, String serviceScore, String comfortableScore, String timelyScore, String isNoName);
    /**
     * The vehicle calls after this one take different field sets. vehicleAuth names the car by
     * carId and takes twelve fields with no carNo. carsAddApply takes fourteen fields with no
     * carId, adding carNo, carVehicleImg and carType.
     */
    Map<String,Object> getDriverMoney();
    //车辆认证
    Map<String,Object> vehicleAuth(String carId, String carNativeId, String carBrandId, String carModelId, String carVin, String engineNo, String carColor, String carSeat, String carRegisterDate, String carRegisterImage, String carVehicle, String carRemark);
    //车辆新增申请
    Map<String,Object> carsAddApply(String carNativeId, String carNo, String carBrandId, String carModelId, String carVin, String engineNo, String carColor, String carSeat, String carRegisterDate, String carRegisterImage, String carVehicle, String carVehicleImg, String carType, String carRemark);

    //车型品牌一级级联数据
    Map<String,Object> getAllBrandForFirst();
    Map<String,Object> getProductList();
    Map<String,Object> getAuthInfo();
    /**
     * companyAuth takes eleven fields. companyApply takes the same first seven, then
     * companyBankName, companyBankNo, companyBankOpen and companyCityCode, then the same three
     * images and remark, for fifteen in all.
     */
    Map<String,Object> companyAuth(String companyName, String companyContact, String companyPhone, String companyAddress, String companyBusinessLicense, String companyLegalPerson, String companyLegalPersonIdNo, String companyLicenseImg, String companyLicensePositive, String companyLicenseReverse, String remark);
    Map<String,Object> companyApply(String companyName, String companyContact, String companyPhone, String companyAddress, String companyBusinessLicense, String companyLegalPerson, String companyLegalPersonIdNo, String companyBankName, String companyBankNo, String companyBankOpen, String companyCityCode, String companyLicenseImg, String companyLicensePositive, String companyLicenseReverse, String remark);
    /**
     * Paging order differs between calls. getCompanyList, getBankBranchList and getSubBranchList
     * take pageNo before pageSize. getOutMoneyLogs, getCreditList, getPayDetailList,
     * getDepositRecord, getMyMoneyRecord, getCarsManage and getCarsList take pageSize first, so
     * two swapped ints still compile.
     */
    Map<String,Object> getCompanyList(String keyword, int pageNo, int pageSize);
    Map<String, Object> getQueryCityList(String cityName);
    Map<String, Object> getCompanyInfo();
    Map<String, Object> getCompanyPassengerInfo();
    /**
     * Takes seventeen Strings, starting with type and applyUserId and ending with detailAddress,
     * cityCode and provinceCode.
     */
    Map<String, Object> setPassengerConfirm(String type, String applyUserId, String userName, String userPhone, String userNativeId, String userNativeDetail, String carNumber, String carType, String carColor, String carSeat, String registerData, String carVin, String brandId, String modelId, String detailAddress, String cityCode, String provinceCode);
    /**
     * driverApply and driverApplyV2 are separate field sets, not one extending the other. This
     * call takes eleven fields, while V2 takes fourteen and has no licence or emergency-contact
     * fields; instead it has team, business-licence images, car and region values.
     */
    Map<String, Object> driverApply(String driverUserName, String driverUserPhone, String driverUserId, String driveridPositive, String driveridReverse, String driverLicenseNo, String driverLicenseImage, String driverUserAddress, String emergencyContact, String emergencyContactPhone, String driverRemark);
    Map<String,Object> imageRecognition(String url, String type);
    /**
     * Pages by currentPage then pageSize, then takes startTime. carsAddApplyV2, below, declares
     * exactly the same fourteen parameters as carsAddApply, so only the method chosen differs.
     */
    Map<String,Object> getScoreList(int currentPage, int pageSize, String startTime);
    //车辆新增申请 v2
    Map<String,Object> carsAddApplyV2(String carNativeId, String carNo, String carBrandId, String carModelId, String carVin, String engineNo, String carColor, String carSeat, String carRegisterDate, String carRegisterImage, String carVehicle, String carVehicleImg, String carType, String carRemark);
    Map<String,Object> getOutMoneyLogs(int pageSize, int pageNo);
    Map<String,Object> driverApplyV2(String teamName, String contact, String mobile, String carOwnerCardPositive, String carOwnerCardReverse, String idCard, String businessLicensePositive, String businessLicenseReverse, String carNativeId, String carNo, String carRemark, String region, String provinceCode, String cityCode);
    Map<String,Object> getCreditList(int pageSize, int pageNo);

    //提现提交
    Map<String,Object> cashWithdrawalAdvance(String money, String payPwd);
    Map<String,Object> getMemberInfo();
    /**
     * The two recharge calls that follow are the only methods here carrying Retrofit's
     * FormUrlEncoded marker. Like cashWithdrawalAdvance and aliPayWithDraw, they take the amount
     * as a String money, so no numeric check happens at this interface.
     */
    Map<String,Object> sendSmsCode();
    //支付宝充值
    @FormUrlEncoded
    Map<String,Object> rechargeAliPay(String money);
    //充值
    @FormUrlEncoded
    Map<String,Object> rechargeWeChat(String money);
    //查询用户交易记录
    Map<String,Object> getPayDetailList(int pageSize, int pageNo);
    //判断是否设置了支付密码
    Map<String,Object> getPayPwdInfo();
    //设置支付密码
    Map<String,Object> setPayPwd(String newPwd);
    //验证支付密码
    Map<String,Object> verifyPayPwd(String payPwd);
    Map<String,Object> getDepositPrice();
    Map<String,Object> getDepositRecord(int pageSize, int pageNo);
    //获取h5地址
    Map<String,Object> getMemberH5(String payType, String isTest);
    Map<String,Object> memberPayResult(String outTradeNo);
    /**
     * getBankMess and submitBankAuth take the card details under different names: driverName,
     * bankNo, idCard, mobile, code, open against bankName, bankNumber, userIdCard, userMobile,
     * bankCode, bankCityCode. Check each position before passing values from one call to the
     * other.
     */
    Map<String,Object> getBankMess(String driverName, String bankNo, String idCard, String mobile, String code, String open);
    Map<String,Object> submitBankAuth(String bankName, String bankNumber, String userIdCard, String userMobile, String bankCode, String bankCityCode);
    //获取所有的银行
    Map<String,Object> getBankList(String code);
    //获取支行列表
    Map<String,Object> getBankBranchList(String code, int pageNo, int pageSize);
    //获取支行列表
    Map<String,Object> getSubBranchList(String bankName, String bankCode, String provinceCode, int pageNo, int pageSize);

    Map<String,Object> replacePro(String replaceProject, String startTime, String endTime,  String token, String imgUrl, String replaceRemark);
    //车辆列表
    Map<String,Object> getCarsList(int pageSize, int pageNo, String startTime);
    //获取车辆管理列表
    Map<String,Object> getCarsManage(int pageSize, int pageNo);
    //车辆更新申请
    Map<String,Object> carsUpdateApply(String id, String carNativeId, String carNo, String carBrandId, String carModelId, String carVin, String engineNo, String carColor, String carSeat, String carRegisterDate, String carRegisterImage, String carVehicle, String carVehicleImg, String carType, String carRemark);
    //车辆更新申请 v2
    Map<String,Object> carsUpdateApplyV2(String id, String carNativeId, String carNo, String carBrandId, String carModelId, String carVin, String engineNo, String carColor, String carSeat, String carRegisterDate, String carRegisterImage, String carVehicle, String carVehicleImg, String carType, String carRemark);
    //车辆删除申请
    Map<String,Object> deleteCar(int id);
    /**
     * Identifies the evaluation by startStr rather than by an id. deleteCar, just above, takes an
     * int id, while both car update calls take id as a String.
     */
    Map<String,Object> delEvaluate(String startStr);

    Map<String,Object> unBindAliPay(String aliAccount);

    //绑定支付宝账号
    Map<String,Object> bindAliPay(String aliAccount);

    //获取账单明细
    Map<String,Object> getMyMoneyRecord(int pageSize, int pageNo);

    //支付宝提现账号
    Map<String,Object> aliPayWithDraw(String money);

    /**
     * The only paged call whose pageSize and pageNo are Strings rather than ints.
     */
    Map<String,Object> refundDeposit(String pageSize, String pageNo, String deposit, String type);
    Map<String,Object> refundDepositByNoInfo();
    Map<String,Object> getCityCode(String keyword);
    Map<String,Object> getAddress(String keyword, String principalId);
    Map<String,Object> getLoginStatus(String orderId);
    Map<String,Object> verifySmsCode(String mobile, String code);

    Map<String,Object> verifyIdCard(String orderId);
    Map<String,Object> bankCardIdentity(String orderStatus);
    //提现申请接口
    Map<String,Object> outMoneyApply(String depositType, String startTime);
    Map<String,Object> getDriverUserInfo();

    /**
     * The only method that returns nothing; it takes the RestTemplate for the client.
     */
    void setRestTemplate(RestTemplate restTemplate);
}
