package app.network;

import okhttp3.Interceptor;

/**
 * RetrofitClient 的配置：基础地址、额外的拦截器、是否调试
 */
public interface ApiConfig {

    String getBaseUrl();

    Interceptor[] getInterceptors();

    boolean isDebug();
}
