package xyh.net.utils.update.bean;

/**
 * 版本更新信息（GET /v3/driver/update 的 result）
 */
public class UpdateAppInfo {

    private String appName;         //应用名称
    private String updateUrl;       //安装包下载地址
    private int versionCode;        //服务器版本号
    private String versionForced;   //更新类型：0 不提醒，1 提醒更新，2 强制更新
    private String versionInfo;     //更新说明
    private String versionName;     //版本名称

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionForced() {
        return versionForced;
    }

    public void setVersionForced(String versionForced) {
        this.versionForced = versionForced;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
