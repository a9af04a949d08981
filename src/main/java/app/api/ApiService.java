package app.api;

import java.util.Map;

/**
 * Each call blocks and returns the decoded JSON body as a raw map, or null when the body is empty.
 */
public interface ApiService {

/**
 * 重置密码
 */
Map<String, Object> resetPassword (String phone, String sms_token, String code, String password, String cmPass);

/**
 * 重置密码获取短信接口
 */
Map<String, Object> sendPasswordSms (String phone, String timestamp, String sign);

/**
 * 获取h5链接数据
 */
Map<String, Object> getH5Url ( String code);

/**
 * 注册获取短信接口
 */
Map<String, Object> sendRegisterSms (String phone, String timestamp, String sign);

/**
 * 确认订单
 */
Map<String, Object> getSureOrder ( String recordId);

/**
 * 获取图片管理提醒
 */
Map<String, Object> getRemindPicture ( String type);

/**
 * 司机登录接口
 */
Map<String, Object> driverLogin (String username, String password, String registId);

/**
 * 首页checkorder接口
 */
Map<String, Object> checkOrder ();

/**
 * 更新登录时间
 */
Map<String, Object> updateLoginTime ();

/**
 * 获取验证码
 */
Map<String, Object> getPhoneCode (String phone);

/**
 * 开始图片管理
 */
Map<String, Object> startPictureManagement ( String type);

/**
 * 获取AppAuthToken授权信息
 */
Map<String, Object> getAppAuthToken ();

/**
 * 提交统计数据
 */
Map<String, Object> getCountData (String access_url, String paystatus, String onlyCode, String type);

/**
 * 注册接口
 */
Map<String, Object> driverRegister (String phone, String sms_token, String code, String password, String cmPass);

/**
 * 登录信息初始化接口
 */
Map<String, Object> getLoginInfo ();

/**
 * 退出登录
 */
Map<String, Object> logout (String phone);

/**
 * 获取图片管理数据
 */
Map<String, Object> getPictureManagement ( String type,  String imgType,  String imgCode);

}
