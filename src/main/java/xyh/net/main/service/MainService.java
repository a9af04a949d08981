/*
 * Declares the backend calls the app makes, each returning the decoded response body as a Map.
 * Extending RestClientHeaders adds setters for headers, cookies and authentication. MainService_
 * supplies the implementation, sending GET arguments as query parameters and POST arguments as
 * form fields.
 */
package xyh.net.main.service;

import java.util.Map;

import org.androidannotations.rest.spring.api.RestClientHeaders;

public interface MainService extends RestClientHeaders {
    public Map<String, Object> getAdvertisingInfo(String type);

    public Map<String, Object> getAdvertisingStart(String type);

    public Map<String, Object> getTokenAuth();

    public Map<String, Object> getCheckOrder();

    public Map<String, Object> updateLoginTime();

    public Map<String, Object> getBannerImgCodeUrl(String code);

    public Map<String, Object> getBanana(String type, String imgType, String imgCode);

    public Map<String, Object> driverLogin(String username, String password, String registId);

    public Map<String, Object> driverRegisterSendSms(String phone, String timestamp, String sign);

    public Map<String, Object> driverRegister(String phone, String sms_token, String code, String password, String cmPass);

    public Map<String, Object> getMarkedRead(String recordId);

    public Map<String, Object> driverForgetSendSms(String phone, String timestamp, String sign);

    public Map<String, Object> driverForget(String phone, String sms_token, String code, String password, String cmPass);

    public Map<String, Object> bankOpenAccountSendSms(String phone);

    public Map<String, Object> loginOutBack(String phone);

    /**
     * Unlike the other form posts, its implementation also sends an Accept header asking for JSON.
     */
    public Map<String, Object> countData(String accessUrl, String payStatus, String onlyCode, String type);

}
