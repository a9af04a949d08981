package xyh.net.utils.rest;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

import xyh.net.utils.Constants;

/**
 * 请求拦截器：给每个请求带上登录后服务器返回的 Access-Token
 */
public class HttpBasicAuthenticatorInterceptor implements ClientHttpRequestInterceptor {

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        String accessToken = Constants.ACCESS_TOKEN;
        if (accessToken != null && accessToken.length() > 0) {
            request.getHeaders().set("Access-Token", accessToken);
        }
        return execution.execute(request, body);
    }
}
