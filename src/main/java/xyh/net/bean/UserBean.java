package xyh.net.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录用户信息（只保存一条，登录时插入或更新）
 */
@Entity
public class UserBean {

    // 固定主键：只保留一条用户记录，再次登录时按此主键更新
    @Id
    private Long id = 1L;

    private String accessToken;

    private String mobilePhone;

    private String uuid;

    public UserBean(Long id, String accessToken, String mobilePhone, String uuid) {
        this.id = id;
        this.accessToken = accessToken;
        this.mobilePhone = mobilePhone;
        this.uuid = uuid;
    }

    public UserBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
