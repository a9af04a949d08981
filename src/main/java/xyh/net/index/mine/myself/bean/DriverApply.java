package xyh.net.index.mine.myself.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable, so it can be put in an Intent or Bundle; every field is optional and has no
 * checks.
 */
public class DriverApply
  implements Serializable
{
  /**
   * A primitive int defaults to 0 when never set, whereas the other fields default to null.
   */
  private int applyStatus;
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
   * A boxed Long, so getId may return null for an unsaved record.
   */
  private Long id;
  private String idCard;
  /**
   * IdCardFm and IdCardZm are two separate fields; their names are kept as they stand.
   */
  private String idCardFm;
  private String idCardZm;
  private String name;
  private String provinceCityArea;
  private String provinceCode;
  private String saUuid;
  private Date updateTime;
  private String uuid;

  public int getApplyStatus()
  {
    return this.applyStatus;
  }
  /**
   * Returns the stored Date itself, so a caller that changes it also changes this object.
   */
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
   * No setter checks its input; any value, null included, is stored as given.
   */
  public void setApplyStatus(int paramInt)
  {
    this.applyStatus = paramInt;
  }
  public void setApplyTime(Date paramDate) {
    this.applyTime = paramDate;
  }
  public void setAreaCode(String paramString) {
    this.areaCode = paramString;
  }
  public void setBankAddress(String paramString) {
    this.bankAddress = paramString;
  }
  public void setBankCardName(String paramString) {
    this.bankCardName = paramString;
  }
  public void setBankCardNumber(String paramString) {
    this.bankCardNumber = paramString;
  }
  public void setCityCode(String paramString) {
    this.cityCode = paramString;
  }
  public void setCompanyName(String paramString) {
    this.companyName = paramString;
  }
  public void setCompanyUuid(String paramString) {
    this.companyUuid = paramString;
  }
  public void setCreateTime(Date paramDate) {
    this.createTime = paramDate;
  }
  public void setDriverLicense(String paramString) {
    this.driverLicense = paramString;
  }
  public void setHandIdCard(String paramString) {
    this.handIdCard = paramString;
  }
  public void setHomeAddress(String paramString) {
    this.homeAddress = paramString;
  }
  public void setId(Long paramLong) {
    this.id = paramLong;
  }
  public void setIdCard(String paramString) {
    this.idCard = paramString;
  }
  public void setIdCardFm(String paramString) {
    this.idCardFm = paramString;
  }
  public void setIdCardZm(String paramString) {
    this.idCardZm = paramString;
  }
  public void setName(String paramString) {
    this.name = paramString;
  }
  public void setProvinceCityArea(String paramString) {
    this.provinceCityArea = paramString;
  }
  public void setProvinceCode(String paramString) {
    this.provinceCode = paramString;
  }
  public void setSaUuid(String paramString) {
    this.saUuid = paramString;
  }
  public void setUpdateTime(Date paramDate) {
    this.updateTime = paramDate;
  }
  public void setUuid(String paramString) {
    this.uuid = paramString;
  }
}
