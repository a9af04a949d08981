/*
 * Reads the device brand and model straight from android.os.Build.
 */
package app.util;

public class DeviceInfo {
    //获取设备品牌
    public static String getBrand() {
        return  android.os.Build.BRAND;
    }
    //获取设备型号
    public static String getModel()
    {
        return android.os.Build.MODEL;
    }

}
