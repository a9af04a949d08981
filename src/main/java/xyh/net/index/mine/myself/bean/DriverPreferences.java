/*
 * Declares the nineteen string settings of the driver profile; each method name is also the key
 * that DriverPreferences_ reads and writes.
 */
package xyh.net.index.mine.myself.bean;

public interface DriverPreferences {
    String uuid();

    String userPhone();

    String idCardZm();

    String idCardFm();

    String handIdCard();

    String homeAddress();

    String name();

    String provinceCityArea();

    String provinceCode();

    String cityCode();

    String areaCode();

    String idCard();

    String driverLicense();

    String businessType();

    String bankCardName();

    String bankCardNumber();

    String bankAddress();

    String companyName();

    String companyUuid();
}
