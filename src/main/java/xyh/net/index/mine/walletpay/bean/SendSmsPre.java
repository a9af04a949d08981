/*
 * Names the five values, four strings and a long, that SendSmsPre_ stores.
 */
package xyh.net.index.mine.walletpay.bean;

public interface SendSmsPre {

    String type();

    String idCard();

    String phone();

    String smsToken();

    long time();

}
