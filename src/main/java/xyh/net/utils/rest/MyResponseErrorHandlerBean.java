package xyh.net.utils.rest;

import java.io.IOException;

import org.androidannotations.annotations.EBean;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseErrorHandler;

/**
 * 错误处理：4xx/5xx 不抛异常，服务器返回的错误内容照常转换成结果 map 交给调用方
 */
@EBean
public class MyResponseErrorHandlerBean implements ResponseErrorHandler {

    @Override
    public boolean hasError(ClientHttpResponse response) throws IOException {
        return false;
    }
}
