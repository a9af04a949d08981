/*
 * Plain data holder for one driver application record: a person's name, identity and licence
 * documents, bank card details, home and region codes, the linked company and the application
 * status and times. It only stores and returns values; no method checks, converts or copies
 * anything. Every field is a String, Date, Long or int, all of which are serializable, so the
 * whole object can go through Java serialization.
 */
package xyh.net.index.mine.myself.bean;

import java.io.Serializable;
import java.util.Date;

public class DriverApply
  implements Serializable
{
  /**
   * Primitive, so it reads 0 until set; the setter accepts any int, and no meaning of the values
   * is fixed here.
   */
  private int applyStatus;
  /**
   * The getter returns this same Date object and the setter keeps the caller's object, so changing
   * it outside also changes this record; createTime and updateTime behave the same way.
   */
  private Date applyTime;
  private String areaCode;
  private String bankAddress;
  private String bankCardName;
  private String bankCardNumber;
  private String cityCode;
  private String companyName;
  private String companyUuid;
  private Date createTime;
  private String driverLicense;
  private String handIdCard;
  private String homeAddress;
  /**
   * Boxed, so it stays null until set, unlike applyStatus; it is separate from uuid and nothing
   * here keeps the two in step.
   */
  private Long id;
  private String idCard;
  private String idCardFm;
  private String idCardZm;
  private String name;
  /**
   * Held as one string next to the separate province, city and area codes; nothing here keeps it
   * consistent with them.
   */
  private String provinceCityArea;
  private String provinceCode;
  /**
   * Stored alongside companyUuid as a second reference string; neither is checked against
   * anything.
   */
  private String saUuid;
  private Date updateTime;
  private String uuid;

  public int getApplyStatus()
  {
    return this.applyStatus;
  }
  public Date getApplyTime() {
    return this.applyTime;
  }
  public String getAreaCode() {
    return this.areaCode;
  }
  public String getBankAddress() {
    return this.bankAddress;
  }
  public String getBankCardName() {
    return this.bankCardName;
  }
  public String getBankCardNumber() {
    return this.bankCardNumber;
  }
  public String getCityCode() {
    return this.cityCode;
  }
  public String getCompanyName() {
    return this.companyName;
  }
  public String getCompanyUuid() {
    return this.companyUuid;
  }
  public Date getCreateTime() {
    return this.createTime;
  }
  public String getDriverLicense() {
    return this.driverLicense;
  }
  public String getHandIdCard() {
    return this.handIdCard;
  }
  public String getHomeAddress() {
    return this.homeAddress;
  }
  public Long getId() {
    return this.id;
  }
  public String getIdCard() {
    return this.idCard;
  }
  public String getIdCardFm() {
    return this.idCardFm;
  }
  public String getIdCardZm() {
    return this.idCardZm;
  }
  public String getName() {
    return this.name;
  }
  public String getProvinceCityArea() {
    return this.provinceCityArea;
  }
  public String getProvinceCode() {
    return this.provinceCode;
  }
  public String getSaUuid() {
    return this.saUuid;
  }
  public Date getUpdateTime() {
    return this.updateTime;
  }
  public String getUuid() {
    return this.uuid;
  }

  /**
   * Setters assign as given, so null, empty or malformed values are kept; the same holds for every
   * setter below.
   */
  public void setApplyStatus(int applyStatus)
  {
    this.applyStatus = applyStatus;
  }
  public void setApplyTime(Date applyTime) {
    this.applyTime = applyTime;
  }
  public void setAreaCode(String areaCode) {
    this.areaCode = areaCode;
  }
  public void setBankAddress(String bankAddress) {
    this.bankAddress = bankAddress;
  }
  public void setBankCardName(String bankCardName) {
    this.bankCardName = bankCardName;
  }
  public void setBankCardNumber(String bankCardNumber) {
    this.bankCardNumber = bankCardNumber;
  }
  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }
  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }
  public void setCompanyUuid(String companyUuid) {
    this.companyUuid = companyUuid;
  }
  public void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }
  public void setDriverLicense(String driverLicense) {
    this.driverLicense = driverLicense;
  }
  public void setHandIdCard(String handIdCard) {
    this.handIdCard = handIdCard;
  }
  public void setHomeAddress(String homeAddress) {
    this.homeAddress = homeAddress;
  }
  public void setId(Long id) {
    this.id = id;
  }
  public void setIdCard(String idCard) {
    this.idCard = idCard;
  }
  public void setIdCardFm(String idCardFm) {
    this.idCardFm = idCardFm;
  }
  public void setIdCardZm(String idCardZm) {
    this.idCardZm = idCardZm;
  }
  public void setName(String name) {
    this.name = name;
  }
  public void setProvinceCityArea(String provinceCityArea) {
    this.provinceCityArea = provinceCityArea;
  }
  public void setProvinceCode(String provinceCode) {
    this.provinceCode = provinceCode;
  }
  public void setSaUuid(String saUuid) {
    this.saUuid = saUuid;
  }
  public void setUpdateTime(Date updateTime) {
    this.updateTime = updateTime;
  }
  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
}
