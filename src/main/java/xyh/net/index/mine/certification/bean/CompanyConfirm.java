package xyh.net.index.mine.certification.bean;

/**
 * Company details gathered on the certification form before they are submitted.
 */
public class CompanyConfirm {

    private String companyName;
    private String provinceCode;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String address;
    private Integer businessType;
    private String roadPermitUrl;
    private String licenseUrl;
    private String roadPermitUrlOss;
    private String licenseUrlOss;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getRoadPermitUrl() {
        return roadPermitUrl;
    }

    public void setRoadPermitUrl(String roadPermitUrl) {
        this.roadPermitUrl = roadPermitUrl;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public String getRoadPermitUrlOss() {
        return roadPermitUrlOss;
    }

    public void setRoadPermitUrlOss(String roadPermitUrlOss) {
        this.roadPermitUrlOss = roadPermitUrlOss;
    }

    public String getLicenseUrlOss() {
        return licenseUrlOss;
    }

    public void setLicenseUrlOss(String licenseUrlOss) {
        this.licenseUrlOss = licenseUrlOss;
    }
}
