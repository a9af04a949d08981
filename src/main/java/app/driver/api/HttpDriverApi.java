package app.driver.api;

import form.FormData;

import android.content.Context;

import http.RestClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import network.ErrorHandler;
import network.HttpClientFactory;
import network.RequestInterceptor;

import org.springframework.http.converter.j_2;

import reflect.TypeReference;

import web.HttpMethod;
import web.MediaType;
import web.RequestEntity;
import web.RequestHeaders;

import json.JacksonMessageConverter;

/**
 * Driver and car endpoints over HTTP: writes are multipart posts, reads are GETs with URI template
 * query values.
 */
public final class HttpDriverApi implements DriverApi {
    private HashMap<String, String> headers;
    private HashMap<String, String> queryParams;
    private String baseUrl;
    private RestClient httpClient;

    public HttpDriverApi(Context context) {
        super();
        this.headers = new HashMap<String, String>();
        this.queryParams = new HashMap<String, String>();
        this.baseUrl = "https://api.company.example/api/";
        this.httpClient = new RestClient();
        // Defaults are dropped so only these converters, in this order, read and write bodies.
        this.httpClient.getMessageConverters().clear();
        this.httpClient.getMessageConverters().add(new JacksonMessageConverter());
        this.httpClient.getMessageConverters().add(new j_2());
        this.httpClient.getMessageConverters().add(new org.springframework.http.converter.c_2());
        this.httpClient.setInterceptors(new ArrayList<>());
        this.httpClient.getInterceptors().add(new RequestInterceptor());
        this.httpClient.setErrorHandler(new ErrorHandler());
        // The request factory comes from the context, so this must be built with a live context.
        this.httpClient.setRequestFactory(HttpClientFactory.createClient(context));

    }


    @Override
    public Map<String, Object> saveDriver(String name, String phone, String imgUrl, String idCard, String gender, String driverType) {
        // 添加头部
        RequestHeaders headers = new RequestHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json; charset=UTF-8")));
        headers.addHeader("Content-Type","multipart/form-data");

        FormData params = new FormData();
        // 添加参数
        params.put("imgUrl", imgUrl);

        params.put("gender", gender);

        params.put("phone", phone);

        params.put("idCard", idCard);

        params.put("name", name);

        params.put("driverType", driverType);

        // 得到结果
        RequestEntity<FormData> request = new RequestEntity<FormData>(params, headers);

        // Path starts with a slash while baseUrl ends with one, giving a double slash in every
        // URL.
        return httpClient.execute(baseUrl.concat("/v4/arrange/save/driver"), HttpMethod.POST, request, new TypeReference<Map<String, Object>>() {
        }).getBody();

    }

    @Override
    public Map<String, Object> deleteDriver(String id) {
        // 添加头部
        RequestHeaders headers = new RequestHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json; charset=UTF-8")));
        headers.addHeader("Content-Type","multipart/form-data");

        FormData params = new FormData();
        // 添加参数
        params.put("id", id);

        // 得到结果
        RequestEntity<FormData> request = new RequestEntity<FormData>(params, headers);

        return httpClient.execute(baseUrl.concat("/v4/arrange/del/driver"), HttpMethod.POST, request, new TypeReference<Map<String, Object>>() {
        }).getBody();
    }

    @Override
    public Map<String, Object> getDriverList(String keyword, String orderId, String phones) {
        // 添加头部
        RequestHeaders headers = new RequestHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json; charset=UTF-8")));

        // 添加参数
        RequestEntity<Object> request = new RequestEntity<Object>(headers);
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("orderId", orderId);
        query.put("phones", phones);
        query.put("keyword", keyword);

        // 得到结果
        return httpClient.execute(baseUrl.concat("/v4/arrange/driverList?keyword={keyword}&orderId={orderId}&phones={phones}"), HttpMethod.GET, request, new TypeReference<Map<String, Object>>() {
        }, query).getBody();
    }

    @Override
    public Map<String, Object> updateOrderCars(String listStr) {
        // 添加头部
        RequestHeaders headers = new RequestHeaders();
        // Unlike the others, Accept here names plain JSON without a charset.
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json")));
        headers.addHeader("Content-Type","multipart/form-data");

        FormData params = new FormData();
        // 添加参数
        params.put("listStr", listStr);

        RequestEntity<FormData> request = new RequestEntity<FormData>(params, headers);
        // Same form field as saveOrderCars; only the path differs between update and save.
        return httpClient.execute(baseUrl.concat("/v4/arrange/update/orderCar-android"), HttpMethod.POST, request, new TypeReference<Map<String, Object>>() {
        }).getBody();
    }

    @Override
    public Map<String, Object> saveOrderCars(String listStr) {
        // 添加头部
        RequestHeaders headers = new RequestHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json")));
        headers.addHeader("Content-Type","multipart/form-data");

        FormData params = new FormData();
        // 添加参数
        params.put("listStr", listStr);

        RequestEntity<FormData> request = new RequestEntity<FormData>(params, headers);
        return httpClient.execute(baseUrl.concat("/v4/arrange/save/orderCar-android"), HttpMethod.POST, request, new TypeReference<Map<String, Object>>() {
        }).getBody();
    }

    @Override
    public Map<String, Object> getDriverShare() {
        // 添加头部
        RequestHeaders headers = new RequestHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json; charset=UTF-8")));
        RequestEntity<Object> request = new RequestEntity<Object>(headers);

        // 得到结果
        return httpClient.execute(baseUrl.concat("/v4/arrange/update/driverShare"), HttpMethod.GET, request, new TypeReference<Map<String, Object>>() {
        }).getBody();
    }

    @Override
    public Map<String, Object> getCarList(int currentPage, int pageSize, String keyword, String model, String orderId, String carNumbers) {
        // 添加头部
        RequestHeaders headers = new RequestHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json; charset=UTF-8")));
        // 添加参数
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("carNumbers", carNumbers);
        query.put("orderId", orderId);
        query.put("pageSize", pageSize);
        query.put("model", model);
        query.put("currentPage", currentPage);
        query.put("keyword", keyword);
        RequestEntity<Object> request = new RequestEntity<Object>(headers);

        // 得到结果
        return httpClient.execute(baseUrl.concat("/v4/arrange/carList?currentPage={currentPage}&pageSize={pageSize}&keyword={keyword}&model={model}&orderId={orderId}&carNumbers={carNumbers}"), HttpMethod.GET, request, new TypeReference<Map<String, Object>>() {
        }, query).getBody();
    }

    @Override
    public Map<String, Object> getCarSet(String type) {
        // 添加头部
        RequestHeaders headers = new RequestHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json; charset=UTF-8")));
        // 添加参数
        RequestEntity<Object> request = new RequestEntity<Object>(headers);
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("type", type);
        // 得到结果
        return httpClient.execute(baseUrl.concat("/v3.1/order/getCarSet?type={type}"), HttpMethod.GET, request, new TypeReference<Map<String, Object>>() {
        }, query).getBody();
    }

    @Override
    public Map<String, Object> getShowBack(String orderId) {
        RequestHeaders headers = new RequestHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json; charset=UTF-8")));
        // 添加参数
        RequestEntity<Object> request = new RequestEntity<Object>(headers);
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("orderId", orderId);
        // 得到结果
        return httpClient.execute(baseUrl.concat("/v4/arrange/showBack?orderId={orderId}"), HttpMethod.GET, request, new TypeReference<Map<String, Object>>() {
        }, query).getBody();
    }

    @Override
    public Map<String, Object> updateDriver(String id, String name, String phone, String imgUrl, String idCard, String gender, String driverType) {
        // 添加头部
        RequestHeaders headers = new RequestHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json; charset=UTF-8")));
        headers.addHeader("Content-Type","multipart/form-data");

        FormData params = new FormData();
        // 添加参数
        params.put("imgUrl", imgUrl);

        params.put("gender", gender);

        params.put("phone", phone);

        params.put("idCard", idCard);

        params.put("name", name);

        params.put("id", id);

        params.put("driverType", driverType);

        // 得到结果
        RequestEntity<FormData> request = new RequestEntity<FormData>(params, headers);

        // Like saveDriver but with the id field, which picks the driver to change.
        return httpClient.execute(baseUrl.concat("/v4/arrange/update/driver"), HttpMethod.POST, request, new TypeReference<Map<String, Object>>() {
        }).getBody();
    }

    @Override
    public Map<String, Object> getMyDriverList(String keyword) {
        // 添加头部
        RequestHeaders headers = new RequestHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json; charset=UTF-8")));
        // 添加参数
        RequestEntity<Object> request = new RequestEntity<Object>(headers);
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("keyword", keyword);
        // 得到结果
        return httpClient.execute(baseUrl.concat("/v4/arrange/myDriverList?keyword={keyword}"), HttpMethod.GET, request, new TypeReference<Map<String, Object>>() {
        }, query).getBody();
    }

    @Override
    public Map<String, Object> getDriverDetail(String id) {
        // 添加头部
        RequestHeaders headers = new RequestHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json; charset=UTF-8")));
        // 添加参数
        RequestEntity<Object> request = new RequestEntity<Object>(headers);
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("id", id);
        // 得到结果
        return httpClient.execute(baseUrl.concat("/v4/arrange/driver/driverDetail?id={id}"), HttpMethod.GET, request, new TypeReference<Map<String, Object>>() {
        }, query).getBody();
    }

}
