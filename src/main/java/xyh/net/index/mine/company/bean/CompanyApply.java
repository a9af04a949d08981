/*
 * Holds one company application record as a plain mutable bean. Each field is private and reached
 * only through its own getter and setter pair, with no validation, derivation or cross-field
 * rules, so whatever a caller sets is returned unchanged. No constructor is declared, so an
 * instance starts from the implicit no-argument constructor, with object fields null and int
 * fields 0, and is filled one setter at a time.
 */
package xyh.net.index.mine.company.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field type (Long, String, int, Date) is serializable, so a whole instance can go through
 * Java serialization with no custom handling.
 */
public class CompanyApply implements Serializable {
    /**
     * The id is a boxed Long, so it stays null until setId is called, and unboxing it into a long
     * before then throws NullPointerException.
     */
    private Long id;
    private String saUuid;
    private String address;
    private String bankAddress;
    private String frIdCard;
    private String frIdFm;
    private String frIdZm;
    private String frName;
    private String fzrHandIdCard;
    private String fzrIdCard;
    private String fzrIdFm;
    private String fzrIdZm;
    private String fzrName;
    private String licensePhoto;
    private String name;
    private String nameJp;
    private String publicAccount;
    private String publicAccountNumber;
    /**
     * status and applyStatus are primitive ints, so they read as 0 when never set and cannot
     * represent a missing value. They are stored separately, and nothing here keeps them in step.
     */
    private int status;
    /**
     * The three Date fields hold the very object the caller passed in, and getters hand back that
     * same object. Mutating a Date after setting it, or one obtained from a getter, changes what
     * this bean holds.
     */
    private Date applyTime;
    private String uuid;
    private int applyStatus;
    private Date createTime;
    private Date updateTime;

    public String getAddress() {
        return address;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getFrIdCard() {
        return frIdCard;
    }

    public String getFrIdFm() {
        return frIdFm;
    }

    public String getFrIdZm() {
        return frIdZm;
    }

    public String getFrName() {
        return frName;
    }

    public String getFzrHandIdCard() {
        return fzrHandIdCard;
    }

    public String getFzrIdCard() {
        return fzrIdCard;
    }

    public String getFzrIdFm() {
        return fzrIdFm;
    }

    public String getFzrIdZm() {
        return fzrIdZm;
    }

    public String getFzrName() {
        return fzrName;
    }

    public Long getId() {
        return id;
    }

    public String getLicensePhoto() {
        return licensePhoto;
    }

    public String getName() {
        return name;
    }

    public String getNameJp() {
        return nameJp;
    }

    public String getPublicAccount() {
        return publicAccount;
    }

    public String getPublicAccountNumber() {
        return publicAccountNumber;
    }

    public String getSaUuid() {
        return saUuid;
    }

    public int getStatus() {
        return status;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Setters accept any value, null and empty strings included, and overwrite the field without
     * checks, so any rule about required fields must be enforced by the caller.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setFrIdCard(String frIdCard) {
        this.frIdCard = frIdCard;
    }

    public void setFrIdFm(String frIdFm) {
        this.frIdFm = frIdFm;
    }

    public void setFrIdZm(String frIdZm) {
        this.frIdZm = frIdZm;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public void setFzrHandIdCard(String fzrHandIdCard) {
        this.fzrHandIdCard = fzrHandIdCard;
    }

    public void setFzrIdCard(String fzrIdCard) {
        this.fzrIdCard = fzrIdCard;
    }

    public void setFzrIdFm(String fzrIdFm) {
        this.fzrIdFm = fzrIdFm;
    }

    public void setFzrIdZm(String fzrIdZm) {
        this.fzrIdZm = fzrIdZm;
    }

    public void setFzrName(String fzrName) {
        this.fzrName = fzrName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLicensePhoto(String licensePhoto) {
        this.licensePhoto = licensePhoto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameJp(String nameJp) {
        this.nameJp = nameJp;
    }

    public void setPublicAccount(String publicAccount) {
        this.publicAccount = publicAccount;
    }

    public void setPublicAccountNumber(String publicAccountNumber) {
        this.publicAccountNumber = publicAccountNumber;
    }

    public void setSaUuid(String saUuid) {
        this.saUuid = saUuid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
