package api;

import java.util.Map;

/**
 * 服务接口定义 
 */
public interface ApiService {
	/**
	 * 忘记密码
	 */
	public Map<String, Object> resetPassword (String phone, String smsToken, String code, String password, String cmPass);
	
	/**
	 * 提交意见反馈
	 */
	public Map<String, Object> submitFeedback (String content, String contact, String imgUrl);
	
	/**
	 * 设置消息内容通知状态
	 */
	public Map<String, Object> updateNotifyContent (String status);
	
	/**
	 * 修改手机号
	 */
	public Map<String, Object> updatePhone (String phone, String smsToken, String code);
	
	/**
	 * 退出登录
	 */
	public Map<String, Object> logout ();
	
	/**
	 * 发送手机号验证短信
	 */
	public Map<String, Object> sendAuthSms (String phone, String timestamp, String sign);
	
	/**
	 * 获取消息通知设置
	 */
	public Map<String, Object> getNotify ();
	
	/**
	 * 司机登录
	 */
	public Map<String, Object> loginDriverWithSms (String phone, String smsToken, String code, String registId, String passWord);
	
	/**
	 * 登录手机号验证码
	 */
	public Map<String, Object> sendLoginSms (String phone, String timestamp, String sign);
	
	/**
	 * 手机号短信验证
	 */
	public Map<String, Object> verifyAuthSms (String phone, String smsToken, String code);
	
	/**
	 * 设置消息通知状态
	 */
	public Map<String, Object> updateNotify (String status);
	
	/**
	 * 获取司机信息
	 */
	public Map<String, Object> getDriverInfo ();
	
	/**
	 * 修改密码
	 */
	public Map<String, Object> updatePassword (String oldPass, String newPass, String comPass);
	
	/**
	 * 短信验证（忘记密码）
	 */
	public Map<String, Object> sendPasswordSms (String phone, String timestamp, String sign);
	
	/**
	 * 短信验证后退出登录
	 */
	public Map<String, Object> logoutWithToken (String smsToken, String code);
	
	/**
	 * 设置广告通知状态
	 */
	public Map<String, Object> updateAdvertiseNotify (String status);
	
	/**
	 * 发送修改手机号短信验证码
	 */
	public Map<String, Object> sendUpdatePhoneSms (String phone, String timestamp, String sign);
	
}
