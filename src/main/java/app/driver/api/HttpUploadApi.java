/*
 * Uploads an image value over HTTP with a RestTemplate built the same way as the driver API
 * client. The constructor must run before upload, because it creates httpClient and sets baseUrl.
 * upload then posts the img argument as one multipart form field and returns the JSON reply as a
 * map.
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

public final class HttpUploadApi implements UploadApi {
    private RestTemplate httpClient;
    private HashMap<String, String> headers;
    private HashMap<String, String> queryParams;
    private String baseUrl;

    /**
     * The multipart content type makes the form converter write the body. img is added as a String
     * value, so it goes out as a text part, not a file part.
     */
    @Override
    public Map<String, Object> upload(String img) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json; charset=UTF-8")));
        headers.add("Content-Type","multipart/form-data");
        LinkedMultiValueMap body = new LinkedMultiValueMap();
        // 添加参数
        body.add("img", img);

        HttpEntity<LinkedMultiValueMap> request = new HttpEntity<LinkedMultiValueMap>(body, headers);
        // The reply body is returned unchanged; I/O failures surface as unchecked exceptions from
        // exchange.
        return httpClient.exchange(baseUrl.concat("/v3/upload/attachmentOss"), HttpMethod.POST, request, new ParameterizedTypeReference<Map<String, Object>>() {
        }).getBody();
    }

    public HttpUploadApi(Context context) {
        super();
        this.httpClient = new RestTemplate();
        this.headers = new HashMap<String, String>();
        this.queryParams = new HashMap<String, String>();
        baseUrl = "https://api.company.example/api/";
        // Clears the default converters and installs the JSON, String and form converters in that
        // order, the same as the driver client.
        this.httpClient.getMessageConverters().clear();
        this.httpClient.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        this.httpClient.getMessageConverters().add(new StringHttpMessageConverter());
        this.httpClient.getMessageConverters().add(new org.springframework.http.converter.FormHttpMessageConverter());
        this.httpClient.setInterceptors(new ArrayList<>());
        this.httpClient.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
        // Error statuses go to the handler obtained for this context.
        this.httpClient.setErrorHandler(MyResponseErrorHandlerBean_.getInstance_(context));
        this.httpClient.setRequestFactory(new MyHttpFactory());

    }

}
