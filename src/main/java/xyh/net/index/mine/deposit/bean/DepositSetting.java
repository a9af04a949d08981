/*
 * Serializable bean holding BigDecimal amounts, a Boolean flag, an int status, two strings and two
 * timestamps. It has a getter and setter per field and no logic relating the amounts to one
 * another.
 */
package xyh.net.index.mine.deposit.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class DepositSetting implements Serializable {

    /**
     * Leaves every object field null and depositStatus 0, to be filled in by setters.
     */
    public DepositSetting() {
    }

    private Long id;

    private BigDecimal depositPrice;

    private Date createTime;

    private Date updateTime;

    private String type;

    private String remark;

    /**
     * The amounts are BigDecimal, so equality checks should use compareTo: equals treats 1.0 and
     * 1.00 as different because their scales differ.
     */
    private BigDecimal userDeposit;

    private BigDecimal needPrice;

    /**
     * needPay is a boxed Boolean, so it may be null, and testing getNeedPay() directly in an if
     * unboxes it and throws NullPointerException when it is unset.
     */
    private Boolean needPay;

    private int depositStatus;

    public Date getCreateTime() {
        return createTime;
    }

    public BigDecimal getDepositPrice() {
        return depositPrice;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public Long getId() {
        return id;
    }

    public Boolean getNeedPay() {
        return needPay;
    }

    public BigDecimal getNeedPrice() {
        return needPrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public BigDecimal getUserDeposit() {
        return userDeposit;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDepositPrice(BigDecimal depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNeedPay(Boolean needPay) {
        this.needPay = needPay;
    }

    public void setNeedPrice(BigDecimal needPrice) {
        this.needPrice = needPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserDeposit(BigDecimal userDeposit) {
        this.userDeposit = userDeposit;
    }

    /**
     * Sets nine of the ten fields. depositStatus is not a parameter, so an instance built this way
     * has status 0 until setDepositStatus is called.
     */
    public DepositSetting(Long id, BigDecimal depositPrice, Date createTime, Date updateTime, String type,
                          String remark, BigDecimal userDeposit, BigDecimal needPrice, Boolean needPay) {
        this.id = id;
        this.depositPrice = depositPrice;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.type = type;
        this.remark = remark;
        this.userDeposit = userDeposit;
        this.needPrice = needPrice;
        this.needPay = needPay;
    }
}
