package xyh.net.utils.rest;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * 请求工厂：设置连接和读取超时时间
 */
public class MyHttpFactory extends SimpleClientHttpRequestFactory {

    private static final int CONNECT_TIMEOUT = 15 * 1000;

    private static final int READ_TIMEOUT = 30 * 1000;

    public MyHttpFactory() {
        setConnectTimeout(CONNECT_TIMEOUT);
        setReadTimeout(READ_TIMEOUT);
    }
}
