/*
 * Calls the settings and account endpoints of a remote API through one configured Spring
 * RestTemplate and returns each JSON response as a map. The constructor fixes the base URL, the
 * message converters, one interceptor, the request factory and the error handler. Every endpoint
 * method then builds its own headers and body and calls exchange against rootUrl plus a fixed
 * path. Most POST and PUT methods send a multipart form. The two GET methods and the two logout
 * methods send no form fields. Auth, cookie and header values set through the RestClientHeaders
 * methods are kept in instance fields.
 */
package xyh.net.setting.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

import xyh.net.utils.rest.MyHttpFactory;

public final class SettingService_ implements SettingService{


    /**
     * Last value given through setHttpBasicAuth, setBearerAuth or setAuthentication; each call
     * replaces the previous one.
     */
    private HttpAuthentication authentication;
    /**
     * Cookie and header values by name. A later set with the same name overwrites the earlier
     * value, and a get for a name never set returns null.
     */
    private HashMap<String, String> availableCookies = new HashMap<String, String>();
    private HashMap<String, String> availableHeaders = new HashMap<String, String>();
    private String rootUrl;
    private RestTemplate restTemplate;
    /**
     * The converters are cleared first, so only these three are used, tried in this order. Jackson
     * comes first so JSON responses can be read into the Map return type. The form converter is
     * the one that can write the MultiValueMap bodies. The interceptor list is replaced with a new
     * one holding a single interceptor. HTTP error statuses are passed to the error handler
     * obtained from the given context.
     */
    public SettingService_(Context context) {
        rootUrl = "https://api.service.example/api/";
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(new xyh.net.utils.rest.HttpBasicAuthenticatorInterceptor());
        restTemplate.setRequestFactory(new MyHttpFactory());
        restTemplate.setErrorHandler(xyh.net.utils.rest.MyResponseErrorHandlerBean_.getInstance_(context));
    }

    @Override
    public void setHttpBasicAuth(String username, String password) {
        // Stores Spring's HttpBasicAuthentication built from the two values, replacing any earlier
        // bearer or custom authentication.
        this.authentication = new HttpBasicAuthentication(username, password);
    }

    @Override
    public void setBearerAuth(final String token) {
        // The anonymous class captures the final token. For example, a token of abc gives the
        // header value "Bearer abc".
        this.authentication = new HttpAuthentication() {
            @Override
            public String getHeaderValue() {
                return "Bearer " + token;
            }
        };
    }

    @Override
    public void setAuthentication(HttpAuthentication authentication) {
        this.authentication = authentication;
    }

    @Override
    public String getCookie(String cookieName) {
        return availableCookies.get(cookieName);
    }

    @Override
    public String getHeader(String headerName) {
        return availableHeaders.get(headerName);
    }

    @Override
    public void setCookie(String cookieName, String cookieValue) {
        availableCookies.put(cookieName, cookieValue);
    }

    @Override
    public void setHeader(String headerName, String headerValue) {
        availableHeaders.put(headerName, headerValue);
    }

    /**
     * Sends a GET with only an Accept header for UTF-8 JSON. Jackson converts the JSON body into
     * the map. getBody returns null if the response has no body.
     */
    @Override
    public Map<String, Object> getUpdateInfo() {
        HttpHeaders headers_ = new HttpHeaders();
        List<org.springframework.http.MediaType> acceptableMediaTypes_ = new ArrayList<org.springframework.http.MediaType>();
        org.springframework.http.MediaType accept_ = org.springframework.http.MediaType.parseMediaType("application/json; charset=UTF-8");
        acceptableMediaTypes_.add(accept_);
        headers_.setAccept(acceptableMediaTypes_);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(headers_);
        // The base URL is joined to the path by plain string concatenation, with no slash
        // handling.
        final String url_ = rootUrl + "/v3/driver/update";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.GET, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Same request shape as getUpdateInfo. The path is shared with the PUT in updateDeviceNotify.
     */
    @Override
    public Map<String, Object> getDeviceNotify() {
        HttpHeaders headers_ = new HttpHeaders();
        List<org.springframework.http.MediaType> acceptableMediaTypes_ = new ArrayList<org.springframework.http.MediaType>();
        org.springframework.http.MediaType accept_ = org.springframework.http.MediaType.parseMediaType("application/json; charset=UTF-8");
        acceptableMediaTypes_.add(accept_);
        headers_.setAccept(acceptableMediaTypes_);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(headers_);
        final String url_ = rootUrl + "/v4/device/notify";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.GET, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Unlike mobilePwd, which posts to the same path with the same fields, this method also asks
     * for a UTF-8 JSON response.
     */
    @Override
    public Map<String, Object> updatePass(String oldPass, String newPass, String comPass) {
        HttpHeaders headers_ = new HttpHeaders();
        List<org.springframework.http.MediaType> acceptableMediaTypes_ = new ArrayList<org.springframework.http.MediaType>();
        org.springframework.http.MediaType accept_ = org.springframework.http.MediaType.parseMediaType("application/json; charset=UTF-8");
        acceptableMediaTypes_.add(accept_);
        headers_.setAccept(acceptableMediaTypes_);
        // With an explicit multipart Content-Type, neither the Jackson converter nor the String
        // converter accepts the MultiValueMap body. The FormHttpMessageConverter writes it as
        // multipart and supplies the boundary.
        headers_.set("Content-Type", "multipart/form-data");
        // LinkedMultiValueMap keeps insertion order, so the parts go out as newPass, comPass,
        // oldPass rather than in parameter order.
        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("newPass", newPass);
        uriVariables_.add("comPass", comPass);
        uriVariables_.add("oldPass", oldPass);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v3/passwd/update";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Posts the three feedback fields as a multipart form. No Accept header is set here, so
     * RestTemplate derives one from the converters that can read a Map.
     */
    @Override
    public Map<String, Object> submitSuggestion(String content, String contact, String imgUrl) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");
        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("imgUrl", imgUrl);
        uriVariables_.add("contact", contact);
        uriVariables_.add("content", content);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v3/suggestions/save";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * The entity wraps an empty MultiValueMap and no headers, so there is no form field and no
     * explicit Content-Type. The converter is chosen from the body type alone.
     */
    @Override
    public Map<String, Object> loginOut() {
        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_);
        final String url_ = rootUrl + "/v3/login/out";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Sends phone, sign and timestamp as multipart parts. The caller computes sign and timestamp;
     * this method only forwards them.
     */
    @Override
    public Map<String, Object> forgetPwdSmsCode(String phone, String timestamp, String sign) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");
        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("phone", phone);
        uriVariables_.add("sign", sign);
        uriVariables_.add("timestamp", timestamp);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v3/passwd/send/sms-v2";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Same three-part form as forgetPwdSmsCode and newPhoneSendCode, posted to a different path.
     */
    @Override
    public Map<String, Object> oldPhoneSmsCode(String phone, String timestamp, String sign) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");
        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("phone", phone);
        uriVariables_.add("sign", sign);
        uriVariables_.add("timestamp", timestamp);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v4/user/auth/send-sms";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Same form shape as the other SMS-sending methods, posted to the phone-change SMS path.
     */
    @Override
    public Map<String, Object> newPhoneSendCode(String phone, String timestamp, String sign) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");
        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("phone", phone);
        uriVariables_.add("sign", sign);
        uriVariables_.add("timestamp", timestamp);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v4/user/updatePhone/send-sms";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Posts code, phone and sms_token. The sms_token parameter is passed through unchanged as its
     * own part.
     */
    @Override
    public Map<String, Object> mobilePhoneVerifyCode(String phone, String sms_token, String code) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");
        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("code", code);
        uriVariables_.add("phone", phone);
        uriVariables_.add("sms_token", sms_token);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v4/user/auth/sms";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Same three fields and form shape as mobilePhoneVerifyCode, posted to the phone-update path.
     */
    @Override
    public Map<String, Object> mobilePhone(String phone, String sms_token, String code) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");
        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("code", code);
        uriVariables_.add("phone", phone);
        uriVariables_.add("sms_token", sms_token);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v4/user/update/phone";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Builds the same request as loginOut and posts it to the same path.
     */
    @Override
    public Map<String, Object> loginOutP() {
        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_);
        final String url_ = rootUrl + "/v3/login/out";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Sends only code and sms_token, with no phone part, to the loginOut/out path.
     */
    @Override
    public Map<String, Object> verifyCancelAccount(String sms_token, String code) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");
        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("code", code);
        uriVariables_.add("sms_token", sms_token);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v4/user/loginOut/out";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * A single-part form carrying just the phone number.
     */
    @Override
    public Map<String, Object> loginOutBack(String phone) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");

        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("phone", phone);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v4/user/loginOut/back";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Same path and fields as updatePass, but without the Accept header that updatePass sets.
     */
    @Override
    public Map<String, Object> mobilePwd(String oldPass, String newPass, String comPass) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");

        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("newPass", newPass);
        uriVariables_.add("comPass", comPass);
        uriVariables_.add("oldPass", oldPass);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v3/passwd/update";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Posts five parts in the order password, code, phone, sms_token, cmPass.
     */
    @Override
    public Map<String, Object> driverForget(String phone, String sms_token, String code, String password, String cmPass) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");

        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("password", password);
        uriVariables_.add("code", code);
        uriVariables_.add("phone", phone);
        uriVariables_.add("sms_token", sms_token);
        uriVariables_.add("cmPass", cmPass);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v3/passwd/forget";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Same phone, sign and timestamp form as the other SMS-sending methods, posted to the
     * SMS-login path.
     */
    @Override
    public Map<String, Object> smsLoginSendCode(String phone, String timestamp, String sign) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");

        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("phone", phone);
        uriVariables_.add("sign", sign);
        uriVariables_.add("timestamp", timestamp);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v3/user/login/send-sms-v2";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * The Java parameter smsToken is sent under the part name sms_token. passWord and registId
     * keep their own spelling as part names.
     */
    @Override
    public Map<String, Object> smsCodeLogin(String phone, String smsToken, String code, String registId, String passWord) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");

        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("passWord", passWord);
        uriVariables_.add("code", code);
        uriVariables_.add("phone", phone);
        uriVariables_.add("registId", registId);
        uriVariables_.add("sms_token", smsToken);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v3/driver/login/sms";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.POST, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Uses PUT on the same path that getDeviceNotify reads with GET. The status string is sent as
     * a single multipart part.
     */
    @Override
    public Map<String, Object> updateDeviceNotify(String status) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");

        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("status", status);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v4/device/notify";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.PUT, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Same single-part PUT as updateDeviceNotify, on the content sub-path.
     */
    @Override
    public Map<String, Object> updateDeviceContentNotify(String status) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");

        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("status", status);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v4/device/notify/content";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.PUT, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }

    /**
     * Same single-part PUT as updateDeviceNotify, on the advertis sub-path.
     */
    @Override
    public Map<String, Object> updateDeviceAdvertisNotify(String status) {
        HttpHeaders headers_ = new HttpHeaders();
        headers_.set("Content-Type", "multipart/form-data");

        MultiValueMap<String, Object> uriVariables_ = new LinkedMultiValueMap<String, Object>();
        uriVariables_.add("status", status);

        HttpEntity<?> requestEntity_ = new HttpEntity<Object>(uriVariables_, headers_);
        final String url_ = rootUrl + "/v4/device/notify/advertis";
        ResponseEntity<Map<String, Object>> responseEntity_= restTemplate.exchange(url_, HttpMethod.PUT, requestEntity_, new ParameterizedTypeReference<Map<String, Object>>(){});
        return responseEntity_.getBody();
    }
}
