/*
 * Serializable holder for one order's details: route endpoints, times, prices, driver income and
 * subsidies, flags and stop points. The accessors store and return values as they are, with no
 * validation, conversion or syncing between related fields. Several times are kept twice, once as
 * a Date and once as a String, and the two are set independently, so a caller must fill both when
 * both are read.
 */
package xyh.net.index.order.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**订单详情bean
 */
public class OrderDetail implements Serializable {
    /**
     * A fixed value means Java serialization does not compute an ID from the class shape that
     * would shift when fields change; a stream written with a different value fails to
     * deserialize.
     */
    private static final long serialVersionUID = -6946920501389825431L;
    // 明细id
    private Long id;
    /**
     * userId and orderId are strings, while id, brandId and driverId are boxed Longs that stay
     * null when unset.
     */
    private String userId;
    private String orderId;
    // 品牌车型id
    private Long brandId;
    // 品牌车型名称
    private String brandName;
    // 起始城市
    private String startCity;
    // 起始地点
    private String startArea;
    // 目的城市
    private String endCity;
    // 目的地点
    private String endArea;
    // 用车日期
    private Date startTime;
    /**
     * Text form of startTime; nothing here derives one from the other.
     */
    private String startTimeStr;
    // 订单时长
    private String runTime;
    /**
     * Primitive double, so it reads 0.0 when never set; it is separate from the String howLong
     * below, and getHowlong and getHowLong return different fields.
     */
    private double howlong;
    /**
     * Money amounts use BigDecimal for exact decimals; they stay null until set, so callers doing
     * arithmetic must check for null first.
     */
    private BigDecimal baseBudgetPrice;
    // 总预算价
    private BigDecimal budgetPrice;
    private BigDecimal driverRealIncome;
    private BigDecimal taxPrice;
    private BigDecimal margin;
    // 支付时间
    private Date payMarginTime;
    // 订单状态
    private Integer status;
    private String createTimeStr;
    /**
     * finishTime has no String counterpart, unlike startTime, endTime and createTime.
     */
    private Date finishTime;
    // 司机id
    private Long driverId;
    //时长描述
    private String howLong;
    //下单时间
    private Date createTime;
    private String grade;
    //订单类型
    private Integer orderType;
    //取消时间
    private Date cancelOrderTime;

    /**
     * Another Date and String pair; setting one leaves the other unchanged.
     */
    private Date endTime;
    private String endTimeStr;
    /**
     * Driver budget price and subsidies are separate amounts; nothing here adds them up or checks
     * them against budgetPrice.
     */
    private BigDecimal driverBudgetPrice;
    private BigDecimal driverRealSubsidy;

    private BigDecimal driverBudgetSubsidy;

    /**
     * A single string, while stopPointList holds StopPoint objects; the two are not kept
     * consistent with each other.
     */
    private String stopPoint;

    /**
     * Set separately from budgetPrice and baseBudgetPrice; this class derives no total from them.
     */
    private BigDecimal realPrice;
    private BigDecimal sendPrice;
    // 开票时间
    private Date sendBillingTime;
    private String sendBillingTimeStr;
    //返程标识位
    private Integer goBack;
    //优惠券金额
    private String couponMoney;
    /**
     * couponMoney and rateMoney are strings, not BigDecimal like the other amounts, so they need
     * parsing before any arithmetic.
     */
    private String rateMoney;
    //是否吃住车
    private Integer incloudeEat;
    /**
     * These Integer flags are boxed and may be null, so comparing an unset one with a number
     * through auto-unboxing throws NullPointerException.
     */
    private Integer incloudeLive;
    private Integer incloudeStop;
    private Integer scoreStatus;
    /**
     * The field name starts with a capital letter; its accessors are getPNumber and setPNumber.
     */
    private Integer PNumber;
    /**
     * Serializing this object also serializes the list and its StopPoint elements, so they must be
     * serializable too or writing fails with NotSerializableException.
     */
    private List<StopPoint> stopPointList;
    private Integer useType;
    /**
     * These fields begin with get, so their accessors are getGetClientTime, setGetClientTime,
     * getGetOrderTime and setGetOrderTime.
     */
    private Date getClientTime;
    private String getClientTimeStr;
    private Date getOrderTime;
    private String getOrderTimeStr;
    private String yuguTime;
    /**
     * Province, street and area text for each end are separate fields with no link to the
     * coordinates below.
     */
    private String endProvince;
    private String startProvince;
    /**
     * Coordinates are kept as strings; convert them before any distance arithmetic, and expect
     * null when unset.
     */
    private String startLongitude;
    private String startLatitude;
    private String endLongitude;
    private String endLatitude;
    private String endStreet;
    private String startStreet;
    /**
     * vehicleUse, useType and orderType are separate boxed Integers; this class gives them no
     * defined meaning.
     */
    private Integer vehicleUse;

    /**
     * Serialized together with this object, so its type must be serializable as well.
     */
    private OrderReceivePayMethodModel orderReceivePayMethodModel;

    //是否可返空字段
    private Boolean notCanBack;

    /**
     * Static accessor for the serialization ID, since the constant itself is private.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public BigDecimal getBaseBudgetPrice() {
        return baseBudgetPrice;
    }

    public Long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public BigDecimal getBudgetPrice() {
        return budgetPrice;
    }

    public Date getCancelOrderTime() {
        return cancelOrderTime;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public BigDecimal getDriverBudgetPrice() {
        return driverBudgetPrice;
    }

    public BigDecimal getDriverBudgetSubsidy() {
        return driverBudgetSubsidy;
    }

    public Long getDriverId() {
        return driverId;
    }

    public BigDecimal getDriverRealIncome() {
        return driverRealIncome;
    }

    public BigDecimal getDriverRealSubsidy() {
        return driverRealSubsidy;
    }

    public String getEndArea() {
        return endArea;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getEndLatitude() {
        return endLatitude;
    }

    public String getEndLongitude() {
        return endLongitude;
    }

    public String getEndProvince() {
        return endProvince;
    }

    public String getEndStreet() {
        return endStreet;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public Date getGetClientTime() {
        return getClientTime;
    }

    public String getGetClientTimeStr() {
        return getClientTimeStr;
    }

    public Date getGetOrderTime() {
        return getOrderTime;
    }

    public String getGetOrderTimeStr() {
        return getOrderTimeStr;
    }

    public Integer getGoBack() {
        return goBack;
    }

    public String getGrade() {
        return grade;
    }

    public String getHowLong() {
        return howLong;
    }

    /**
     * Reads the double howlong field, not the String that getHowLong returns.
     */
    public double getHowlong() {
        return howlong;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the boxed flag as stored, possibly null.
     */
    public Integer getIncloudeEat() {
        return incloudeEat;
    }

    public Integer getIncloudeLive() {
        return incloudeLive;
    }

    public Integer getIncloudeStop() {
        return incloudeStop;
    }

    public BigDecimal getMargin() {
        return margin;
    }

    public Boolean getNotCanBack() {
        return notCanBack;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderReceivePayMethodModel getOrderReceivePayMethodModel() {
        return orderReceivePayMethodModel;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public Integer getPNumber() {
        return PNumber;
    }

    public Date getPayMarginTime() {
        return payMarginTime;
    }

    public String getRateMoney() {
        return rateMoney;
    }

    public BigDecimal getRealPrice() {
        return realPrice;
    }

    public String getRunTime() {
        return runTime;
    }

    public Integer getScoreStatus() {
        return scoreStatus;
    }

    public Date getSendBillingTime() {
        return sendBillingTime;
    }

    public String getSendBillingTimeStr() {
        return sendBillingTimeStr;
    }

    public BigDecimal getSendPrice() {
        return sendPrice;
    }

    public String getStartArea() {
        return startArea;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public String getStartProvince() {
        return startProvince;
    }

    public String getStartStreet() {
        return startStreet;
    }

    /**
     * Date is mutable and returned as stored, so a caller that changes it changes this order's
     * start time.
     */
    public Date getStartTime() {
        return startTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStopPoint() {
        return stopPoint;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public List<StopPoint> getStopPointList() {
        return stopPointList;
    }

    public BigDecimal getTaxPrice() {
        return taxPrice;
    }

    public Integer getUseType() {
        return useType;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getVehicleUse() {
        return vehicleUse;
    }

    public String getYuguTime() {
        return yuguTime;
    }

    public void setBaseBudgetPrice(BigDecimal baseBudgetPrice) {
        this.baseBudgetPrice = baseBudgetPrice;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBudgetPrice(BigDecimal budgetPrice) {
        this.budgetPrice = budgetPrice;
    }

    public void setCancelOrderTime(Date cancelOrderTime) {
        this.cancelOrderTime = cancelOrderTime;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setDriverBudgetPrice(BigDecimal driverBudgetPrice) {
        this.driverBudgetPrice = driverBudgetPrice;
    }

    public void setDriverBudgetSubsidy(BigDecimal driverBudgetSubsidy) {
        this.driverBudgetSubsidy = driverBudgetSubsidy;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public void setDriverRealIncome(BigDecimal driverRealIncome) {
        this.driverRealIncome = driverRealIncome;
    }

    public void setDriverRealSubsidy(BigDecimal driverRealSubsidy) {
        this.driverRealSubsidy = driverRealSubsidy;
    }

    public void setEndArea(String endArea) {
        this.endArea = endArea;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setEndLatitude(String endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setEndProvince(String endProvince) {
        this.endProvince = endProvince;
    }

    public void setEndStreet(String endStreet) {
        this.endStreet = endStreet;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public void setGetClientTime(Date getClientTime) {
        this.getClientTime = getClientTime;
    }

    public void setGetClientTimeStr(String getClientTimeStr) {
        this.getClientTimeStr = getClientTimeStr;
    }

    public void setGetOrderTime(Date getOrderTime) {
        this.getOrderTime = getOrderTime;
    }

    public void setGetOrderTimeStr(String getOrderTimeStr) {
        this.getOrderTimeStr = getOrderTimeStr;
    }

    /**
     * Stores the return flag as given; any Integer, including null, is accepted.
     */
    public void setGoBack(Integer goBack) {
        this.goBack = goBack;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHowLong(String howLong) {
        this.howLong = howLong;
    }

    /**
     * Sets only the double; the howLong text is untouched.
     */
    public void setHowlong(double howlong) {
        this.howlong = howlong;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIncloudeEat(Integer incloudeEat) {
        this.incloudeEat = incloudeEat;
    }

    public void setIncloudeLive(Integer incloudeLive) {
        this.incloudeLive = incloudeLive;
    }

    public void setIncloudeStop(Integer incloudeStop) {
        this.incloudeStop = incloudeStop;
    }

    public void setMargin(BigDecimal margin) {
        this.margin = margin;
    }

    public void setNotCanBack(Boolean notCanBack) {
        this.notCanBack = notCanBack;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderReceivePayMethodModel(OrderReceivePayMethodModel orderReceivePayMethodModel) {
        this.orderReceivePayMethodModel = orderReceivePayMethodModel;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setPNumber(Integer PNumber) {
        this.PNumber = PNumber;
    }

    public void setPayMarginTime(Date payMarginTime) {
        this.payMarginTime = payMarginTime;
    }

    public void setRateMoney(String rateMoney) {
        this.rateMoney = rateMoney;
    }

    public void setRealPrice(BigDecimal realPrice) {
        this.realPrice = realPrice;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public void setScoreStatus(Integer scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public void setSendBillingTime(Date sendBillingTime) {
        this.sendBillingTime = sendBillingTime;
    }

    public void setSendBillingTimeStr(String sendBillingTimeStr) {
        this.sendBillingTimeStr = sendBillingTimeStr;
    }

    public void setSendPrice(BigDecimal sendPrice) {
        this.sendPrice = sendPrice;
    }

    public void setStartArea(String startArea) {
        this.startArea = startArea;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setStartProvince(String startProvince) {
        this.startProvince = startProvince;
    }

    public void setStartStreet(String startStreet) {
        this.startStreet = startStreet;
    }

    /**
     * Updates only the Date; startTimeStr keeps its previous text.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStopPoint(String stopPoint) {
        this.stopPoint = stopPoint;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setStopPointList(List<StopPoint> stopPointList) {
        this.stopPointList = stopPointList;
    }

    public void setTaxPrice(BigDecimal taxPrice) {
        this.taxPrice = taxPrice;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehicleUse(Integer vehicleUse) {
        this.vehicleUse = vehicleUse;
    }

    public void setYuguTime(String yuguTime) {
        this.yuguTime = yuguTime;
    }
}
