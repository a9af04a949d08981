package xyh.net.app.net;

import okhttp3.Interceptor;

/**
 * 配置网络请求
 * 
 * 
 */
public interface NetConfig {
    /**
     * 是否输出log
     *
     * @return
     */
    boolean configLogEnable();

    /**
     * 基础地址
     *
     * @return
     */
    String configBaseUrl();

    /**
     * 超时时间
     * 
     * @return
     */
    long configConnectTimeoutMills();

    /**
     * 读取时间
     * 
     * @return
     */
    long configReadTimeoutMills();

    /**
     * 拦截器
     * 
     * @return
     */
    Interceptor[] configInterceptors();

}
