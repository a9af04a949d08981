/*
 * Implements MainService over one RestTemplate that the constructor configures and every call
 * shares. Each request method builds fresh headers. GET methods ask for JSON and fill {name}
 * placeholders in the path from a map of their arguments. POST methods put their arguments in a
 * LinkedMultiValueMap sent as a multipart form. Every method blocks until its exchange completes
 * and returns the response body cast to a Map; error responses go to the configured error handler.
 */
package xyh.net.main.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

import xyh.net.utils.rest.HttpBasicAuthenticatorInterceptor;
import xyh.net.utils.rest.MyHttpFactory;
import xyh.net.utils.rest.MyResponseErrorHandlerBean_;

public final class MainService_ implements MainService {
    /**
     * Holds a single scheme; setHttpBasicAuth, setBearerAuth and setAuthentication each replace
     * whatever was stored before.
     */
    private HttpAuthentication authentication;
    /**
     * Keyed by name: storing a name again replaces its value, and the getters return null for
     * names never set.
     */
    private HashMap<String, String> availableCookies = new HashMap<String, String>();
    private HashMap<String, String> availableHeaders = new HashMap<String, String>();
    /**
     * Each path is joined to this base with concat, so the request URL is this string followed
     * directly by the path exactly as written.
     */
    private String rootUrl = "https://api.busapp.example/api/";
    /**
     * Shared by all request methods, so the converter, interceptor, factory and error-handler
     * choices made in the constructor apply to every call.
     */
    private RestTemplate restTemplate = new RestTemplate();

    /**
     * context is used only to obtain the error handler.
     */
    public MainService_(Context context) {
        // Clearing first means only the three converters added below are consulted, in this order.
        // Jackson reads JSON replies into the Map results, and the string converter handles String
        // bodies. The form converter writes the POST bodies built from LinkedMultiValueMap.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        // A fresh mutable list is installed before adding, so the interceptor chain holds exactly
        // the one interceptor below, and it runs on every request.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
        // The custom factory creates the connection for each call. The handler obtained from
        // context replaces the default one, which throws on 4xx and 5xx responses, and so decides
        // what a failed status does.
        restTemplate.setRequestFactory(new MyHttpFactory());
        restTemplate.setErrorHandler(MyResponseErrorHandlerBean_.getInstance_(context));
    }

    @Override
    public void setHttpBasicAuth(String username, String password) {
        authentication = new HttpBasicAuthentication(username, password);
    }

    @Override
    public void setBearerAuth(final String token) {
        // The header value is rebuilt on each request from the captured token; for example, a
        // token of abc gives Bearer abc.
        authentication = new HttpAuthentication() {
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

    @Override
    public Map<String, Object> getAdvertisingInfo(String type) {
        HttpHeaders headers = new HttpHeaders();
        // Asks for a UTF-8 JSON reply, which the Jackson converter reads into the Map type given
        // in the exchange call.
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity entity = new HttpEntity<>(headers);
        // Keys must match the placeholder names in the path; RestTemplate expands and encodes each
        // one, so a type of 1 requests remind?type=1.
        HashMap vars = new HashMap();
        vars.put("type", type);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v3.1/user/picturemanagement/remind?type={type}"), HttpMethod.GET, entity, new ParameterizedTypeReference<Map<String, Object>>() {
        }, vars);
        // The body is null when the response carries none; the cast relies on the
        // ParameterizedTypeReference having produced a Map.
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> getAdvertisingStart(String type) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity entity = new HttpEntity<>(headers);
        HashMap vars = new HashMap();
        // Same expansion as getAdvertisingInfo, but against the start path.
        vars.put("type", type);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v3.1/user/picturemanagement/start?type={type}"), HttpMethod.GET, entity, new ParameterizedTypeReference<Map<String, Object>>() {
        }, vars);
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> getTokenAuth() {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity entity = new HttpEntity<>(headers);
        // This overload takes no variable map, so the path is sent exactly as written.
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v3/auth/token/app/auth"), HttpMethod.GET, entity, new ParameterizedTypeReference<Map<String, Object>>() {
        });
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> getCheckOrder() {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity entity = new HttpEntity<>(headers);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v4/order/home/checkOrder"), HttpMethod.GET, entity, new ParameterizedTypeReference<Map<String, Object>>() {
        });
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> updateLoginTime() {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity entity = new HttpEntity<>(headers);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v3/login/update/loginTime"), HttpMethod.GET, entity, new ParameterizedTypeReference<Map<String, Object>>() {
        });
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> getBannerImgCodeUrl(String code) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity entity = new HttpEntity<>(headers);
        HashMap vars = new HashMap();
        // code is encoded as it is expanded into the query string.
        vars.put("code", code);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v4/third/party/getH5Url?code={code}"), HttpMethod.GET, entity, new ParameterizedTypeReference<Map<String, Object>>() {
        }, vars);
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> getBanana(String type, String imgType, String imgCode) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity entity = new HttpEntity<>(headers);
        // Insertion order here does not matter, because each value is placed by placeholder name:
        // getBanana("a","b","c") requests banana?type=a&imgType=b&imgCode=c.
        HashMap vars = new HashMap();
        vars.put("imgCode", imgCode);
        vars.put("type", type);
        vars.put("imgType", imgType);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v3.1/user/picturemanagement/banana?type={type}&imgType={imgType}&imgCode={imgCode}"), HttpMethod.GET, entity, new ParameterizedTypeReference<Map<String, Object>>() {
        }, vars);
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> driverLogin(String username, String password, String registId) {
        HttpHeaders headers = new HttpHeaders();
        // This Content-Type makes the form converter write params as multipart parts; with no
        // Content-Type set, a map holding only strings would go out url-encoded instead.
        headers.set("Content-Type", "multipart/form-data");
        // Each add appends a value under its key, and the parts are written in insertion order,
        // one per field.
        LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("password", password);
        params.add("registId", registId);
        params.add("username", username);
        HttpEntity httpEntity = new HttpEntity<>(params, headers);
        // The form is posted as the request body, and the reply is decoded into a Map in the same
        // way as for the GET calls.
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/login"), HttpMethod.POST, httpEntity, new ParameterizedTypeReference<Map<String, Object>>() {
        });
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> driverRegisterSendSms(String phone, String timestamp, String sign) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("phone", phone);
        // timestamp and sign are passed through unchanged; this class neither computes nor checks
        // them.
        params.add("sign", sign);
        params.add("timestamp", timestamp);
        HttpEntity httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v3/register/send/sms-v2"), HttpMethod.POST, httpEntity, new ParameterizedTypeReference<Map<String, Object>>() {
        });
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> driverRegister(String phone, String sms_token, String code, String password, String cmPass) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("password", password);
        params.add("code", code);
        params.add("phone", phone);
        params.add("sms_token", sms_token);
        // cmPass is sent as a separate field next to password; this method does not compare the
        // two.
        params.add("cmPass", cmPass);
        HttpEntity httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v3/driver/register"), HttpMethod.POST, httpEntity, new ParameterizedTypeReference<Map<String, Object>>() {
        });
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> getMarkedRead(String recordId) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap params = new LinkedMultiValueMap();
        // recordId is the only field, posted as a one-part multipart form.
        params.add("recordId", recordId);
        HttpEntity httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v4/order/home/sureOrder"), HttpMethod.POST, httpEntity, new ParameterizedTypeReference<Map<String, Object>>() {
        });
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> driverForgetSendSms(String phone, String timestamp, String sign) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("phone", phone);
        params.add("sign", sign);
        params.add("timestamp", timestamp);
        HttpEntity httpEntity = new HttpEntity<>(params, headers);
        // Sends the same fields with the same encoding as driverRegisterSendSms, differing only in
        // the path.
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v3/passwd/send/sms-v2"), HttpMethod.POST, httpEntity, new ParameterizedTypeReference<Map<String, Object>>() {
        });
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> driverForget(String phone, String sms_token, String code, String password, String cmPass) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap params = new LinkedMultiValueMap();
        params.add("password", password);
        params.add("code", code);
        params.add("phone", phone);
        params.add("sms_token", sms_token);
        params.add("cmPass", cmPass);
        // Sends the same field set as driverRegister, posted to a different path.
        HttpEntity httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v3/passwd/forget"), HttpMethod.POST, httpEntity, new ParameterizedTypeReference<Map<String, Object>>() {
        });
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> bankOpenAccountSendSms(String phone) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap params = new LinkedMultiValueMap();
        // phone is the only part of this form.
        params.add("phone", phone);
        HttpEntity httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v3.1/auth/phone/getCode"), HttpMethod.POST, httpEntity, new ParameterizedTypeReference<Map<String, Object>>() {
        });
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> loginOutBack(String phone) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap params = new LinkedMultiValueMap();
        // As in bankOpenAccountSendSms, phone is sent as the only form part, here to the logout
        // path.
        params.add("phone", phone);
        HttpEntity httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v4/user/loginOut/back"), HttpMethod.POST, httpEntity, new ParameterizedTypeReference<Map<String, Object>>() {
        });
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> countData(String accessUrl, String payStatus, String onlyCode, String type) {
        HttpHeaders headers = new HttpHeaders();
        // This is the only form post that also sets Accept, so the reply is requested as UTF-8
        // JSON while the body still goes out as multipart.
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.set("Content-Type", "multipart/form-data");
        LinkedMultiValueMap params = new LinkedMultiValueMap();
        // All four fields are sent as strings in this order; a caller that passes null for one
        // still gets a part added under that key.
        params.add("accessUrl", accessUrl);
        params.add("type", type);
        params.add("payStatus", payStatus);
        params.add("onlyCode", onlyCode);
        HttpEntity httpEntity = new HttpEntity<>(params, headers);
        ResponseEntity responseEntity = restTemplate.exchange(rootUrl.concat("/v4/third/party/countData"), HttpMethod.POST, httpEntity, new ParameterizedTypeReference<Map<String, Object>>() {
        });
        return (Map<String, Object>) responseEntity.getBody();
    }
}
