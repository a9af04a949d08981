package xyh.net.index.mine.certification.bean;

import java.io.Serializable;

/**
 * Bank card identity entered for certification; passed between screens as a Serializable extra.
 */
public class IdentityInfo implements Serializable {

    private String realName;
    private String idCard;
    private String accountName;
    private String accountNumber;
    private String accountAdress;
    private String phone;
    private String bankCardName;
    private String bankCardType;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountAdress() {
        return accountAdress;
    }

    public void setAccountAdress(String accountAdress) {
        this.accountAdress = accountAdress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }
}
