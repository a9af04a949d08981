/*
 * Implements MyService on a Spring RestTemplate built in the constructor. The template has a fixed
 * root URL, three message converters, one interceptor, a custom request factory and an error
 * handler obtained for the given Context. Each call follows the same steps: ask for JSON through
 * the Accept header, put any arguments into a map keyed by the {name} placeholders in the path,
 * run exchange, and return the decoded body as a map. Every call is a GET except getDisCoupon,
 * which POSTs a multipart form. Values set through the RestClientHeaders methods are kept in
 * fields of this instance.
 */
package xyh.net.index.mine.service;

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
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

import xyh.net.utils.rest.HttpBasicAuthenticatorInterceptor;
import xyh.net.utils.rest.MyHttpFactory;
import xyh.net.utils.rest.MyResponseErrorHandlerBean_;

public final class MyService_
        implements MyService {
    private String rootUrl;
    private RestTemplate restTemplate;
    /**
     * Written by setHttpBasicAuth, setBearerAuth and setAuthentication alike, so the last of them
     * called wins.
     */
    private HttpAuthentication authentication;
    /**
     * Cookie and header values are keyed by name. Putting an existing name replaces its value, and
     * a name never set reads back as null.
     */
    private HashMap<String, String> availableCookies = new HashMap();
    private HashMap<String, String> availableHeaders = new HashMap();

    public MyService_(Context context) {
        this.rootUrl = "https://api.service.example/api/";
        this.restTemplate = new RestTemplate();

        // The default converters are removed so that only the three below are registered, in this
        // order. JSON responses are decoded into maps by the Jackson converter, and the String and
        // Form converters handle text and form bodies.
        this.restTemplate.getMessageConverters().clear();
        this.restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        // A new empty list replaces any existing interceptors, so
        // HttpBasicAuthenticatorInterceptor becomes the only one and runs before every request
        // this template sends.
        this.restTemplate.setInterceptors(new ArrayList());
        this.restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
        // MyHttpFactory creates the underlying HTTP requests. Every response is checked by the
        // handler that MyResponseErrorHandlerBean_ returns for this Context.
        this.restTemplate.setRequestFactory(new MyHttpFactory());
        this.restTemplate.setErrorHandler(MyResponseErrorHandlerBean_.getInstance_(context));
    }

    /**
     * Replaces any earlier authentication with Basic credentials built from username and password.
     */
    public void setHttpBasicAuth(String username, String password) {
        this.authentication = new HttpBasicAuthentication(username, password);
    }

    /**
     * The header value is "Bearer " followed by the token; for example, token abc gives "Bearer
     * abc". It replaces any earlier authentication.
     */
    public void setBearerAuth(final String token) {
        this.authentication = new HttpAuthentication() {
            public String getHeaderValue() {
                return "Bearer " + token;
            }
        };
    }

    public void setAuthentication(HttpAuthentication authentication) {
        this.authentication = authentication;
    }

    public String getCookie(String cookie) {
        return (String) this.availableCookies.get(cookie);
    }

    public String getHeader(String header) {
        return (String) this.availableHeaders.get(header);
    }

    public void setCookie(String cookie, String value) {
        this.availableCookies.put(cookie, value);
    }

    public void setHeader(String header, String value) {
        this.availableHeaders.put(header, value);
    }

    /**
     * The four placeholders are filled by name, so currentPage 2 and pageSize 10 give a query
     * starting currentPage=2&pageSize=10, followed by type and time. The map's order does not
     * matter, but a placeholder with no matching key makes the expansion throw
     * IllegalArgumentException.
     */
    @Override
    public Map<String, Object> getOutMoneyList(int currentPage, int pageSize, String type, String time) {
        HttpHeaders httpHeaders = new HttpHeaders();
        // Asks the server for JSON in UTF-8. The body is then read by the first registered
        // converter that can produce a Map from the response's content type, which is the Jackson
        // one for JSON.
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        // The entity carries only headers, so the GET sends no body.
        HttpEntity<Object> requestEntity = new HttpEntity(httpHeaders);
        HashMap<String, Object> urlVariables = new HashMap();
        urlVariables.put("pageSize", pageSize);
        urlVariables.put("time", time);
        urlVariables.put("currentPage", currentPage);
        urlVariables.put("type", type);
        // The anonymous subclass keeps the generic type Map<String, Object> at runtime, which a
        // plain Map.class could not. This lets the body be decoded into exactly that map type.
        ParameterizedTypeReference<Map<String, Object>> returnType = new ParameterizedTypeReference<Map<String, Object>>() {
        };
        ResponseEntity<Map<String, Object>> responseEntity;
        responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/v4/driver/wallet/recordList?currentPage={currentPage}&pageSize={pageSize}&type={type}&time={time}"), HttpMethod.GET, requestEntity, returnType, urlVariables);
        // Returns whatever body the response had, which is null when the server sent none.
        return (Map<String, Object>) responseEntity.getBody();
    }

    /**
     * Same steps as above but with no URL variables, so the path is sent as written.
     */
    @Override
    public Map<String, Object> getMyMoneyWallet() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity<Object> requestEntity = new HttpEntity(httpHeaders);
        ParameterizedTypeReference<Map<String, Object>> returnType = new ParameterizedTypeReference<Map<String, Object>>() {
        };
        ResponseEntity<Map<String, Object>> responseEntity;
        responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/v4/driver/walletCount"), HttpMethod.GET, requestEntity, returnType);
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> getNewMyMoneyWallet() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity<Object> requestEntity = new HttpEntity(httpHeaders);
        ParameterizedTypeReference<Map<String, Object>> returnType = new ParameterizedTypeReference<Map<String, Object>>() {
        };
        ResponseEntity<Map<String, Object>> responseEntity;
        responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/v4/driver/walletInfo"), HttpMethod.GET, requestEntity, returnType);
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> getCouponList() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity<Object> requestEntity = new HttpEntity(httpHeaders);
        ParameterizedTypeReference<Map<String, Object>> returnType = new ParameterizedTypeReference<Map<String, Object>>() {
        };
        ResponseEntity<Map<String, Object>> responseEntity;
        responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/v4/coupon/driver/list"), HttpMethod.GET, requestEntity, returnType);
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> getArtCleManager(String amCode) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity<Object> requestEntity = new HttpEntity(httpHeaders);
        HashMap<String, Object> urlVariables = new HashMap();
        urlVariables.put("amCode", amCode);
        ParameterizedTypeReference<Map<String, Object>> returnType = new ParameterizedTypeReference<Map<String, Object>>() {
        };
        ResponseEntity<Map<String, Object>> responseEntity;
        responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/v4/user/article/managemen?amCode={amCode}"), HttpMethod.GET, requestEntity, returnType, urlVariables);
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> getAccountManagerInfo() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity<Object> requestEntity = new HttpEntity(httpHeaders);
        ParameterizedTypeReference<Map<String, Object>> returnType = new ParameterizedTypeReference<Map<String, Object>>() {
        };
        ResponseEntity<Map<String, Object>> responseEntity;
        responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/v4/bill/driver/getBill"), HttpMethod.GET, requestEntity, returnType);
        return (Map<String, Object>) responseEntity.getBody();
    }

    /**
     * type is an int, so it appears in the query as its decimal digits; for example, type 2 gives
     * type=2. id is passed through as text.
     */
    @Override
    public Map<String, Object> getInsuranceShareInfo(String id, int type) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity<Object> requestEntity = new HttpEntity(httpHeaders);
        HashMap<String, Object> urlVariables = new HashMap();
        urlVariables.put("id", id);
        urlVariables.put("type", type);
        ParameterizedTypeReference<Map<String, Object>> returnType = new ParameterizedTypeReference<Map<String, Object>>() {
        };
        ResponseEntity<Map<String, Object>> responseEntity;
        responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/v4/user/insurance/shareOrder?id={id}&type={type}"), HttpMethod.GET, requestEntity, returnType, urlVariables);
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> getCountByMoney(String time, int type) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity<Object> requestEntity = new HttpEntity(httpHeaders);
        HashMap<String, Object> urlVariables = new HashMap();
        urlVariables.put("time", time);
        urlVariables.put("type", type);
        ParameterizedTypeReference<Map<String, Object>> returnType = new ParameterizedTypeReference<Map<String, Object>>() {
        };
        ResponseEntity<Map<String, Object>> responseEntity;
        responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/v4/driver/wallet/countByMoney?time={time}&type={type}"), HttpMethod.GET, requestEntity, returnType, urlVariables);
        return (Map<String, Object>) responseEntity.getBody();
    }

    /**
     * Same shape as getOutMoneyList, except that the third query value is named code and is filled
     * from the parameter MyService calls type.
     */
    @Override
    public Map<String, Object> getCodeFlowInfo(int currentPage, int pageSize, String code, String time) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity<Object> requestEntity = new HttpEntity(httpHeaders);
        HashMap<String, Object> urlVariables = new HashMap();
        urlVariables.put("code", code);
        urlVariables.put("pageSize", pageSize);
        urlVariables.put("time", time);
        urlVariables.put("currentPage", currentPage);
        ParameterizedTypeReference<Map<String, Object>> returnType = new ParameterizedTypeReference<Map<String, Object>>() {
        };
        ResponseEntity<Map<String, Object>> responseEntity;
        responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/v4/driver/wallet/typeList?currentPage={currentPage}&pageSize={pageSize}&code={code}&time={time}"), HttpMethod.GET, requestEntity, returnType, urlVariables);
        return (Map<String, Object>) responseEntity.getBody();
    }

    @Override
    public Map<String, Object> getRecordDetail(String recordId) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity<Object> requestEntity = new HttpEntity(httpHeaders);
        HashMap<String, Object> urlVariables = new HashMap();
        urlVariables.put("recordId", recordId);
        ParameterizedTypeReference<Map<String, Object>> returnType = new ParameterizedTypeReference<Map<String, Object>>() {
        };
        ResponseEntity<Map<String, Object>> responseEntity;
        responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/v4/driver/wallet/recordDetail?recordId={recordId}"), HttpMethod.GET, requestEntity, returnType, urlVariables);
        return (Map<String, Object>) responseEntity.getBody();
    }

    /**
     * Sends orderId and couponTempletId as the two form fields of a POST body instead of as query
     * values.
     */
    @Override
    public Map<String, Object> getDisCoupon(String orderId, String couponTempletId) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        // Converters are tried in registration order, and the Jackson one comes first. This
        // explicit multipart type is what leaves the map to FormHttpMessageConverter, which writes
        // each entry as a multipart part.
        httpHeaders.set("Content-Type", "multipart/form-data");
        // LinkedMultiValueMap keeps insertion order, so orderId is written before couponTempletId.
        LinkedMultiValueMap<String, String> multiValueMap = new LinkedMultiValueMap();
        multiValueMap.add("orderId", orderId);
        multiValueMap.add("couponTempletId", couponTempletId);
        HttpEntity<Object> requestEntity = new HttpEntity(multiValueMap, httpHeaders);
        ParameterizedTypeReference<Map<String, Object>> returnType = new ParameterizedTypeReference<Map<String, Object>>() {
        };
        ResponseEntity<Map<String, Object>> responseEntity;
        responseEntity = this.restTemplate.exchange(this.rootUrl.concat("/v4/coupon/driver/sendCoupon"), HttpMethod.POST, requestEntity, returnType);
        return (Map<String, Object>) responseEntity.getBody();
    }
}
