/*
 * Declares the account preference keys and types that SysAccountPre_ turns into typed
 * SharedPreferences fields.
 */
package xyh.net.index.bean;

/**
 * 偏好设置工具类
 */
public interface SysAccountPre {

    String accessToken();

    String headPhoto();

    String mobilePhone();

    String nickName();

    String realName();

    String gender();

    float score();

    /**
     * 认证
     */
    int driverApplyStatus();

    int companyApplyStatus();

}
