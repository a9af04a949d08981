/*
 * Serializable record for one phone entry of an order: a Boolean status, an alert message, a
 * display name with its colour, and the number. It can be built empty and filled through setters,
 * or built in one step through the five-argument constructor.
 */
package xyh.net.index.order.bean;

import java.io.Serializable;

public class OrderTelephone implements Serializable{
    /**
     * Boxed Boolean, so an entry built with the no-argument constructor has a null status until it
     * is set.
     */
    private Boolean telephoneStatus;
    private String alertMsg,telePhoneName,telePhoneNameColor,telephone;

    /**
     * Leaves every field null, for code that fills the entry through setters.
     */
    public OrderTelephone(){}

    public String getAlertMsg() {
        return alertMsg;
    }

    public String getTelePhoneName() {
        return telePhoneName;
    }

    public String getTelePhoneNameColor() {
        return telePhoneNameColor;
    }

    public String getTelephone() {
        return telephone;
    }

    public Boolean getTelephoneStatus() {
        return telephoneStatus;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public void setTelePhoneName(String telePhoneName) {
        this.telePhoneName = telePhoneName;
    }

    public void setTelePhoneNameColor(String telePhoneNameColor) {
        this.telePhoneNameColor = telePhoneNameColor;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTelephoneStatus(Boolean telephoneStatus) {
        this.telephoneStatus = telephoneStatus;
    }

    /**
     * Assigns all five fields at once, in the parameter order status, alertMsg, name, name colour,
     * number.
     */
    public OrderTelephone(Boolean telephoneStatus, String alertMsg, String telePhoneName, String telePhoneNameColor, String telephone) {
        this.telephoneStatus = telephoneStatus;
        this.alertMsg = alertMsg;
        this.telePhoneName = telePhoneName;
        this.telePhoneNameColor = telePhoneNameColor;
        this.telephone = telephone;
    }
}
