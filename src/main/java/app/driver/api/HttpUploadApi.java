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
 * Posts an image as a multipart form and reads the JSON reply as a map.
 */
public final class HttpUploadApi implements UploadApi {
    private RestClient httpClient;
    private HashMap<String, String> headers;
    private HashMap<String, String> queryParams;
    private String baseUrl;

    @Override
    public Map<String, Object> upload(String img) {
        RequestHeaders headers = new RequestHeaders();
        // Accept limits the reply to UTF-8 JSON, read by the Jackson converter set up in the
        // constructor.
        headers.setAccept(Collections.singletonList(MediaType.parse("application/json; charset=UTF-8")));
        headers.addHeader("Content-Type","multipart/form-data");
        FormData body = new FormData();
        // 添加参数
        body.put("img", img);

        RequestEntity<FormData> request = new RequestEntity<FormData>(body, headers);
        // baseUrl ends with a slash and the path starts with one, so the final URL holds a double
        // slash.
        return httpClient.execute(baseUrl.concat("/v3/upload/attachmentOss"), HttpMethod.POST, request, new TypeReference<Map<String, Object>>() {
        }).getBody();
    }

    public HttpUploadApi(Context context) {
        super();
        this.httpClient = new RestClient();
        this.headers = new HashMap<String, String>();
        this.queryParams = new HashMap<String, String>();
        baseUrl = "https://api.company.example/api/";
        // Clearing the defaults makes the list below the only converters, tried in this order.
        this.httpClient.getMessageConverters().clear();
        this.httpClient.getMessageConverters().add(new JacksonMessageConverter());
        this.httpClient.getMessageConverters().add(new j_2());
        this.httpClient.getMessageConverters().add(new org.springframework.http.converter.c_2());
        this.httpClient.setInterceptors(new ArrayList<>());
        this.httpClient.getInterceptors().add(new RequestInterceptor());
        // Error responses go through this handler instead of the client's default one.
        this.httpClient.setErrorHandler(new ErrorHandler());
        this.httpClient.setRequestFactory(HttpClientFactory.createClient(context));

    }

}
