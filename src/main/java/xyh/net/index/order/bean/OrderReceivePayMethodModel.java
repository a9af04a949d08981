/*
 * Serializable holder for the text, colour values and on/off flags used to display how payment for
 * an order is received: the driver's income price, an offline option and an online option, and the
 * titles and alert message for a send-order button. Every field is read and written only through
 * its own getter and setter, with no checks and no derived values. So whatever a caller sets,
 * including null, is returned unchanged.
 */
package xyh.net.index.order.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM computes one from the
 * class shape.
 */
public class OrderReceivePayMethodModel implements Serializable{
    /**
     * All fourteen text values are kept as raw Strings. The colour fields are never parsed here,
     * so their format is whatever the producer sends.
     */
    private String driverIncomePrice,driverIncomePriceDesc,driverIncomePriceDescColor,
            receivePayByOfflineDesc,receivePayByOfflineDescColor,receivePayByOfflineTitle,receivePayByOfflineTitleColor,
            receivePayByOnlineDesc,receivePayByOnlineDescColor,receivePayByOnlineTitle,receivePayByOnlineTitleColor,
            sendOrderButtonPayAlertMsg,sendOrderButtonPayByOfflineTitle,sendOrderButtonPayByOnlineTitle;
    /**
     * Boxed Boolean rather than boolean: a status that was never set stays null, and a caller that
     * unboxes it into a boolean gets a NullPointerException.
     */
    private Boolean receivePayByOfflineStatus,receivePayByOnlineStatus;

    public String getDriverIncomePrice() {
        return driverIncomePrice;
    }

    public String getDriverIncomePriceDesc() {
        return driverIncomePriceDesc;
    }

    public String getDriverIncomePriceDescColor() {
        return driverIncomePriceDescColor;
    }

    public String getReceivePayByOfflineDesc() {
        return receivePayByOfflineDesc;
    }

    public String getReceivePayByOfflineDescColor() {
        return receivePayByOfflineDescColor;
    }

    /**
     * Returns the stored Boolean as is, which may be null when the source data had no offline
     * status.
     */
    public Boolean getReceivePayByOfflineStatus() {
        return receivePayByOfflineStatus;
    }

    public String getReceivePayByOfflineTitle() {
        return receivePayByOfflineTitle;
    }

    public String getReceivePayByOfflineTitleColor() {
        return receivePayByOfflineTitleColor;
    }

    public String getReceivePayByOnlineDesc() {
        return receivePayByOnlineDesc;
    }

    public String getReceivePayByOnlineDescColor() {
        return receivePayByOnlineDescColor;
    }

    /**
     * Returns the stored Boolean as is, which may be null when the source data had no online
     * status.
     */
    public Boolean getReceivePayByOnlineStatus() {
        return receivePayByOnlineStatus;
    }

    public String getReceivePayByOnlineTitle() {
        return receivePayByOnlineTitle;
    }

    public String getReceivePayByOnlineTitleColor() {
        return receivePayByOnlineTitleColor;
    }

    public String getSendOrderButtonPayAlertMsg() {
        return sendOrderButtonPayAlertMsg;
    }

    public String getSendOrderButtonPayByOfflineTitle() {
        return sendOrderButtonPayByOfflineTitle;
    }

    public String getSendOrderButtonPayByOnlineTitle() {
        return sendOrderButtonPayByOnlineTitle;
    }

    public void setDriverIncomePrice(String driverIncomePrice) {
        this.driverIncomePrice = driverIncomePrice;
    }

    public void setDriverIncomePriceDesc(String driverIncomePriceDesc) {
        this.driverIncomePriceDesc = driverIncomePriceDesc;
    }

    public void setDriverIncomePriceDescColor(String driverIncomePriceDescColor) {
        this.driverIncomePriceDescColor = driverIncomePriceDescColor;
    }

    public void setReceivePayByOfflineDesc(String receivePayByOfflineDesc) {
        this.receivePayByOfflineDesc = receivePayByOfflineDesc;
    }

    public void setReceivePayByOfflineDescColor(String receivePayByOfflineDescColor) {
        this.receivePayByOfflineDescColor = receivePayByOfflineDescColor;
    }

    /**
     * Accepts null, which later reads back as null from getReceivePayByOfflineStatus.
     */
    public void setReceivePayByOfflineStatus(Boolean receivePayByOfflineStatus) {
        this.receivePayByOfflineStatus = receivePayByOfflineStatus;
    }

    public void setReceivePayByOfflineTitle(String receivePayByOfflineTitle) {
        this.receivePayByOfflineTitle = receivePayByOfflineTitle;
    }

    public void setReceivePayByOfflineTitleColor(String receivePayByOfflineTitleColor) {
        this.receivePayByOfflineTitleColor = receivePayByOfflineTitleColor;
    }

    public void setReceivePayByOnlineDesc(String receivePayByOnlineDesc) {
        this.receivePayByOnlineDesc = receivePayByOnlineDesc;
    }

    public void setReceivePayByOnlineDescColor(String receivePayByOnlineDescColor) {
        this.receivePayByOnlineDescColor = receivePayByOnlineDescColor;
    }

    /**
     * Accepts null, which later reads back as null from getReceivePayByOnlineStatus.
     */
    public void setReceivePayByOnlineStatus(Boolean receivePayByOnlineStatus) {
        this.receivePayByOnlineStatus = receivePayByOnlineStatus;
    }

    public void setReceivePayByOnlineTitle(String receivePayByOnlineTitle) {
        this.receivePayByOnlineTitle = receivePayByOnlineTitle;
    }

    public void setReceivePayByOnlineTitleColor(String receivePayByOnlineTitleColor) {
        this.receivePayByOnlineTitleColor = receivePayByOnlineTitleColor;
    }

    /**
     * The alert message is stored separately from the two button titles, so each can be set
     * independently.
     */
    public void setSendOrderButtonPayAlertMsg(String sendOrderButtonPayAlertMsg) {
        this.sendOrderButtonPayAlertMsg = sendOrderButtonPayAlertMsg;
    }

    public void setSendOrderButtonPayByOfflineTitle(String sendOrderButtonPayByOfflineTitle) {
        this.sendOrderButtonPayByOfflineTitle = sendOrderButtonPayByOfflineTitle;
    }

    public void setSendOrderButtonPayByOnlineTitle(String sendOrderButtonPayByOnlineTitle) {
        this.sendOrderButtonPayByOnlineTitle = sendOrderButtonPayByOnlineTitle;
    }
}
