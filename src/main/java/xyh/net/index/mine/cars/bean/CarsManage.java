/*
 * Holds one car record as a plain serializable value: identifiers, plate and seat data, brand,
 * three timestamps, an apply status and eight picture strings, four of which have a matching
 * OssUrl field. It has no logic. It is filled either through the all-argument constructor or field
 * by field through the setters, and read back through the getters. Nothing is checked or
 * converted, so whatever a caller or a deserializer stores comes back unchanged.
 */
package xyh.net.index.mine.cars.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Because it implements Serializable, every field type must stay serializable; a new field of a
 * type that is not would make serializing an instance fail at run time.
 */
public class CarsManage implements Serializable {
    /**
     * Nullable wrapper, unlike seatsNumber and applyStatus: after the empty constructor, id stays
     * null until setId is called.
     */
    private Long id;
    private String uuid;
    private String saUuid;
    private String licensePlate;
    private String driverNumber;
    /**
     * Primitive int, so an unset value reads as 0, not null; a caller cannot tell "not given" from
     * a real zero.
     */
    private int seatsNumber;
    private Long brandId;
    private String brandName;
    private String grade;
    private Date createTime;
    private Date updateTime;
    private Date applyTime;
    /**
     * Also a primitive that defaults to 0; no range is enforced, and any int is stored as given.
     */
    private int applyStatus;
    /**
     * Eight picture strings follow, stored without any format check; only jszPic, xszPic, jqxPic
     * and zcPic1 have an OssUrl partner below.
     */
    private String yyunPic;
    private String jszPic;
    private String xszPic;
    private String syxPic;
    private String jqxPic;
    private String platePic;
    private String zcPic1;
    private String zcPic2;

    /**
     * Each OssUrl field is independent of its picture field: setting jszPic leaves jszPicOssUrl as
     * it was, so callers keep the two in step themselves.
     */
    private String jszPicOssUrl;
    private String xszPicOssUrl;
    private String zcPic1OssUrl;
    private String jqxPicOssUrl;


    /**
     * Leaves every object field null and both int fields 0, for code that builds the bean empty
     * and fills it through setters.
     */
    public CarsManage(){}

    public int getApplyStatus() {
        return applyStatus;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public Long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public String getGrade() {
        return grade;
    }

    public Long getId() {
        return id;
    }

    public String getJqxPic() {
        return jqxPic;
    }

    public String getJqxPicOssUrl() {
        return jqxPicOssUrl;
    }

    public String getJszPic() {
        return jszPic;
    }

    public String getJszPicOssUrl() {
        return jszPicOssUrl;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getPlatePic() {
        return platePic;
    }

    public String getSaUuid() {
        return saUuid;
    }

    public int getSeatsNumber() {
        return seatsNumber;
    }

    public String getSyxPic() {
        return syxPic;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public String getXszPic() {
        return xszPic;
    }

    public String getXszPicOssUrl() {
        return xszPicOssUrl;
    }

    public String getYyunPic() {
        return yyunPic;
    }

    public String getZcPic1() {
        return zcPic1;
    }

    public String getZcPic1OssUrl() {
        return zcPic1OssUrl;
    }

    public String getZcPic2() {
        return zcPic2;
    }
    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJqxPic(String jqxPic) {
        this.jqxPic = jqxPic;
    }

    public void setJqxPicOssUrl(String jqxPicOssUrl) {
        this.jqxPicOssUrl = jqxPicOssUrl;
    }

    public void setJszPic(String jszPic) {
        this.jszPic = jszPic;
    }

    public void setJszPicOssUrl(String jszPicOssUrl) {
        this.jszPicOssUrl = jszPicOssUrl;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setPlatePic(String platePic) {
        this.platePic = platePic;
    }

    public void setSaUuid(String saUuid) {
        this.saUuid = saUuid;
    }

    public void setSeatsNumber(int seatsNumber) {
        this.seatsNumber = seatsNumber;
    }

    public void setSyxPic(String syxPic) {
        this.syxPic = syxPic;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setXszPic(String xszPic) {
        this.xszPic = xszPic;
    }

    public void setXszPicOssUrl(String xszPicOssUrl) {
        this.xszPicOssUrl = xszPicOssUrl;
    }

    public void setYyunPic(String yyunPic) {
        this.yyunPic = yyunPic;
    }

    public void setZcPic1(String zcPic1) {
        this.zcPic1 = zcPic1;
    }

    public void setZcPic1OssUrl(String zcPic1OssUrl) {
        this.zcPic1OssUrl = zcPic1OssUrl;
    }

    public void setZcPic2(String zcPic2) {
        this.zcPic2 = zcPic2;
    }

    /**
     * Assigns all 25 fields in declaration order. Many neighbouring parameters are Strings, so
     * swapping two of them still compiles and silently stores a value in the wrong field; match
     * the order above exactly.
     */
    public CarsManage(Long id, String uuid, String saUuid, String licensePlate, String driverNumber,
                      int seatsNumber, Long brandId, String brandName, String grade, Date createTime, Date updateTime, Date applyTime, int applyStatus,
                      String yyunPic, String jszPic, String xszPic, String syxPic, String jqxPic, String platePic,
                      String zcPic1, String zcPic2, String jszPicOssUrl, String xszPicOssUrl, String zcPic1OssUrl,
                      String jqxPicOssUrl) {
        this.id = id;
        this.uuid = uuid;
        this.saUuid = saUuid;
        this.licensePlate = licensePlate;
        this.driverNumber = driverNumber;
        this.seatsNumber = seatsNumber;
        this.brandId = brandId;
        this.brandName = brandName;
        this.grade = grade;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.applyTime = applyTime;
        this.applyStatus = applyStatus;
        this.yyunPic = yyunPic;
        this.jszPic = jszPic;
        this.xszPic = xszPic;
        this.syxPic = syxPic;
        this.jqxPic = jqxPic;
        this.platePic = platePic;
        this.zcPic1 = zcPic1;
        this.zcPic2 = zcPic2;
        // The four OssUrl arguments come last in the order jsz, xsz, zcPic1, jqx, which is not the
        // order of their picture arguments, where jqxPic comes before zcPic1.
        this.jszPicOssUrl = jszPicOssUrl;
        this.xszPicOssUrl = xszPicOssUrl;
        this.zcPic1OssUrl = zcPic1OssUrl;
        this.jqxPicOssUrl = jqxPicOssUrl;
    }
}
