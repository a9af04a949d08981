/*
 * Implements DriverApi over HTTP with one Spring RestTemplate configured in the constructor. Every
 * call builds fresh headers asking for JSON. It then either POSTs a multipart form built from its
 * arguments, or GETs a URL whose {name} placeholders are filled from a map. The Jackson converter
 * reads each reply into a map, and the body from exchange is returned as is. The converters,
 * interceptor, error handler and request factory set in the constructor apply to every call, and
 * baseUrl is prefixed to each path.
 */
package app.driver.api;

import org.springframework.util.LinkedMultiValueMap;

import android.content.Context;

import org.springframework.web.client.RestTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import xyh.net.utils.rest.MyResponseErrorHandlerBean_;
import xyh.net.utils.rest.MyHttpFactory;
import xyh.net.utils.rest.HttpBasicAuthenticatorInterceptor;

import org.springframework.http.converter.StringHttpMessageConverter;

import org.springframework.core.ParameterizedTypeReference;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public final class HttpDriverApi implements DriverApi {
    private HashMap<String, String> headers;
    private HashMap<String, String> queryParams;
    /**
     * Prefix joined to every request path with concat.
     */
    private String baseUrl;
    private RestTemplate httpClient;

    public HttpDriverApi(Context context) {
        super();
        this.headers = new HashMap<String, String>();
        this.queryParams = new HashMap<String, String>();
        this.baseUrl = "https://api.company.example/api/";
        this.httpClient = new RestTemplate();
        // Clearing first leaves only these three converters: Jackson for JSON replies, String for
        // text, and the form converter for multipart bodies.
        this.httpClient.getMessageConverters().clear();
        this.httpClient.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        this.httpClient.getMessageConverters().add(new StringHttpMessageConverter());
        this.httpClient.getMessageConverters().add(new org.springframework.http.converter.FormHttpMessageConverter());
        // A new interceptor list replaces any default one, so HttpBasicAuthenticatorInterceptor is
        // the only interceptor on every request.
        this.httpClient.setInterceptors(new ArrayList<>());
        this.httpClient.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
        // Error statuses go to the handler obtained for this context instead of RestTemplate's
        // default handler.
        this.httpClient.setErrorHandler(MyResponseErrorHandlerBean_.getInstance_(context));
        // MyHttpFactory creates the underlying connection for every request.
        this.httpClient.setRequestFactory(new MyHttpFactory());

    }


    /**
     * Sends the six driver fields as one multipart form POST to the save path.
     */
    @Override
    public Map<String, Object> saveDriver(String name, String phone, String imgUrl, String idCard, String gender, String driverType) {
        // 添加头部
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        // With this content type the Jackson and String converters decline the map body, so the
        // form converter writes it as multipart parts.
        headers.add("Content-Type","multipart/form-data");

        // Raw LinkedMultiValueMap accepts any value type; each add appends one form field in
        // insertion order.
        LinkedMultiValueMap params = new LinkedMultiValueMap();
        // 添加参数
        params.add("imgUrl", imgUrl);

        params.add("gender", gender);

        params.add("phone", phone);

        params.add("idCard", idCard);

        params.add("name", name);

        params.add("driverType", driverType);

        // 得到结果
        HttpEntity<LinkedMultiValueMap> request = new HttpEntity<LinkedMultiValueMap>(params, headers);

        // The type reference makes Jackson build a Map<String, Object> from the JSON reply.
        // exchange throws unchecked exceptions on I/O failure, which callers must handle.
        return httpClient.exchange(baseUrl.concat("/v4/arrange/save/driver"), HttpMethod.POST, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }).getBody();

    }

    /**
     * Posts only the id, as a single-field multipart form.
     */
    @Override
    public Map<String, Object> deleteDriver(String id) {
        // 添加头部
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.add("Content-Type","multipart/form-data");

        LinkedMultiValueMap params = new LinkedMultiValueMap();
        // 添加参数
        params.add("id", id);

        // 得到结果
        HttpEntity<LinkedMultiValueMap> request = new HttpEntity<LinkedMultiValueMap>(params, headers);

        return httpClient.exchange(baseUrl.concat("/v4/arrange/del/driver"), HttpMethod.POST, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }).getBody();
    }

    @Override
    public Map<String, Object> getDriverList(String keyword, String orderId, String phones) {
        // 添加头部
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));

        // 添加参数
        HttpEntity<Object> request = new HttpEntity<Object>(headers);
        // Keys must match the {keyword}, {orderId} and {phones} placeholders. exchange fills them
        // by name, so the put order does not matter.
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("orderId", orderId);
        query.put("phones", phones);
        query.put("keyword", keyword);

        // 得到结果
        return httpClient.exchange(baseUrl.concat("/v4/arrange/driverList?keyword={keyword}&orderId={orderId}&phones={phones}"), HttpMethod.GET, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }, query).getBody();
    }

    /**
     * listStr is sent unchanged as one form field; the caller decides how the list is encoded in
     * it.
     */
    @Override
    public Map<String, Object> updateOrderCars(String listStr) {
        // 添加头部
        HttpHeaders headers = new HttpHeaders();
        // Accepts plain application/json without a charset parameter, unlike the driver calls.
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        headers.add("Content-Type","multipart/form-data");

        LinkedMultiValueMap params = new LinkedMultiValueMap();
        // 添加参数
        params.add("listStr", listStr);

        HttpEntity<LinkedMultiValueMap> request = new HttpEntity<LinkedMultiValueMap>(params, headers);
        return httpClient.exchange(baseUrl.concat("/v4/arrange/update/orderCar-android"), HttpMethod.POST, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }).getBody();
    }

    /**
     * Same form and headers as updateOrderCars; only the save path differs.
     */
    @Override
    public Map<String, Object> saveOrderCars(String listStr) {
        // 添加头部
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        headers.add("Content-Type","multipart/form-data");

        LinkedMultiValueMap params = new LinkedMultiValueMap();
        // 添加参数
        params.add("listStr", listStr);

        HttpEntity<LinkedMultiValueMap> request = new HttpEntity<LinkedMultiValueMap>(params, headers);
        return httpClient.exchange(baseUrl.concat("/v4/arrange/save/orderCar-android"), HttpMethod.POST, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }).getBody();
    }

    /**
     * GET with no parameters; the request entity carries only the Accept header.
     */
    @Override
    public Map<String, Object> getDriverShare() {
        // 添加头部
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        HttpEntity<Object> request = new HttpEntity<Object>(headers);

        // 得到结果
        return httpClient.exchange(baseUrl.concat("/v4/arrange/update/driverShare"), HttpMethod.GET, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }).getBody();
    }

    @Override
    public Map<String, Object> getCarList(int currentPage, int pageSize, String keyword, String model, String orderId, String carNumbers) {
        // 添加头部
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        // 添加参数
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("carNumbers", carNumbers);
        query.put("orderId", orderId);
        // Integer values become text during expansion; for example, currentPage 2 and pageSize 20
        // give currentPage=2&pageSize=20.
        query.put("pageSize", pageSize);
        query.put("model", model);
        query.put("currentPage", currentPage);
        query.put("keyword", keyword);
        HttpEntity<Object> request = new HttpEntity<Object>(headers);

        // 得到结果
        return httpClient.exchange(baseUrl.concat("/v4/arrange/carList?currentPage={currentPage}&pageSize={pageSize}&keyword={keyword}&model={model}&orderId={orderId}&carNumbers={carNumbers}"), HttpMethod.GET, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }, query).getBody();
    }

    /**
     * Unlike the other calls, this one uses the v3.1 order path; type is its only query value.
     */
    @Override
    public Map<String, Object> getCarSet(String type) {
        // 添加头部
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        // 添加参数
        HttpEntity<Object> request = new HttpEntity<Object>(headers);
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("type", type);
        // 得到结果
        return httpClient.exchange(baseUrl.concat("/v3.1/order/getCarSet?type={type}"), HttpMethod.GET, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }, query).getBody();
    }

    @Override
    public Map<String, Object> getShowBack(String orderId) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        // 添加参数
        HttpEntity<Object> request = new HttpEntity<Object>(headers);
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("orderId", orderId);
        // 得到结果
        return httpClient.exchange(baseUrl.concat("/v4/arrange/showBack?orderId={orderId}"), HttpMethod.GET, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }, query).getBody();
    }

    /**
     * Same fields as saveDriver plus id, posted to the update path.
     */
    @Override
    public Map<String, Object> updateDriver(String id, String name, String phone, String imgUrl, String idCard, String gender, String driverType) {
        // 添加头部
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.add("Content-Type","multipart/form-data");

        LinkedMultiValueMap params = new LinkedMultiValueMap();
        // 添加参数
        params.add("imgUrl", imgUrl);

        params.add("gender", gender);

        params.add("phone", phone);

        params.add("idCard", idCard);

        params.add("name", name);

        params.add("id", id);

        params.add("driverType", driverType);

        // 得到结果
        HttpEntity<LinkedMultiValueMap> request = new HttpEntity<LinkedMultiValueMap>(params, headers);

        return httpClient.exchange(baseUrl.concat("/v4/arrange/update/driver"), HttpMethod.POST, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }).getBody();
    }

    /**
     * Filters the driver list by keyword through one placeholder.
     */
    @Override
    public Map<String, Object> getMyDriverList(String keyword) {
        // 添加头部
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        // 添加参数
        HttpEntity<Object> request = new HttpEntity<Object>(headers);
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("keyword", keyword);
        // 得到结果
        return httpClient.exchange(baseUrl.concat("/v4/arrange/myDriverList?keyword={keyword}"), HttpMethod.GET, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }, query).getBody();
    }

    /**
     * Requests a single driver by id through one placeholder.
     */
    @Override
    public Map<String, Object> getDriverDetail(String id) {
        // 添加头部
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        // 添加参数
        HttpEntity<Object> request = new HttpEntity<Object>(headers);
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("id", id);
        // 得到结果
        return httpClient.exchange(baseUrl.concat("/v4/arrange/driver/driverDetail?id={id}"), HttpMethod.GET, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }, query).getBody();
    }

}
