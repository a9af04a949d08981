package xyh.net.setting.service;

import java.util.Map;

import org.androidannotations.rest.spring.api.RestClientHeaders;

/**
 * 设置模块的接口请求
 */
public interface SettingService extends RestClientHeaders {
    // 获取更新信息
    Map<String, Object> getUpdateInfo();

    /**
     * 查询终端通知状态接口
     */
    Map<String, Object> getDeviceNotify();
    /**
     *
     * 更新登录密码
     */

    Map<String, Object> updatePass(
            String oldPass, String newPass, String comPass
    );
    /**
     * 提交意见反馈
     *
     * @param content 内容
     * @param contact 联系方式
     * @param imgUrl  图片链接
     * @return
     */
    Map<String, Object> submitSuggestion(
            String content, String contact, String imgUrl
    );
    /**
     * 功能描述:司机APP退出登录
     */
   Map<String, Object> loginOut ();
    /**
     * 发送验证码
     */
    Map<String, Object> forgetPwdSmsCode (String phone, String timestamp, String sign);
    /**
     * 获取验证码
     */
    Map<String, Object> oldPhoneSmsCode (String phone, String timestamp, String sign);
    /**
     * 获取验证码
     */
    Map<String, Object> newPhoneSendCode (String phone, String timestamp, String sign);
    /**
     * 校验手机验证码
     */
    Map<String, Object> mobilePhoneVerifyCode (String phone, String sms_token, String code);
    /**
     * 修改手机号码
     */
    Map<String, Object> mobilePhone (String phone, String sms_token, String code);
    /**
     * 功能描述:司机APP退出登录
     */
    Map<String, Object> loginOutP ();
    /**
     * 校验验证码
     */
    Map<String, Object> verifyCancelAccount (String sms_token, String code);
    /**
     * 按手机号提交 loginOut/back 请求
     */
    Map<String, Object> loginOutBack (String phone);
    /**
     * 修改登录密码
     */

    Map<String, Object> mobilePwd (
            String oldPass, String newPass, String comPass
    );
    /**
     * 忘记登录密码
     */

    Map<String, Object> driverForget (
            String phone, String sms_token, String code, String password, String cmPass
    );

    /**
     * 发送验证码
     */
    Map<String, Object> smsLoginSendCode (String phone, String timestamp, String sign);
    /**
     * 功能描述:短信登录
     */
    Map<String, Object> smsCodeLogin (
            String phone, String smsToken, String code, String registId, String passWord
    );

    /**
     * 更新终端通知状态
     */
    Map<String, Object> updateDeviceNotify (String status);
    /**
     * 更新终端内容通知状态
     */
    Map<String, Object> updateDeviceContentNotify (String status);
    /**
     * 更新终端广告通知状态
     */
    Map<String, Object> updateDeviceAdvertisNotify (String status);

}
