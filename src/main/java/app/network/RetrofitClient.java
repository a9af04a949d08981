package app.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import xyh.net.utils.Constants;

/**
 * Retrofit 客户端：按 setConfig 安装的配置创建，请求带上登录后的 Access-Token
 */
public final class RetrofitClient {

    private static final String TAG = "RetrofitClient";

    private static ApiConfig config;

    private static Retrofit retrofit;

    private RetrofitClient() {
    }

    /**
     * 安装配置，下次 getRetrofit 时按新配置重新创建
     */
    public static synchronized void setConfig(ApiConfig apiConfig) {
        config = apiConfig;
        retrofit = null;
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            if (config == null) {
                throw new IllegalStateException("RetrofitClient.setConfig() has not been called");
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws java.io.IOException {
                            Request request = chain.request();
                            if (!TextUtils.isEmpty(Constants.ACCESS_TOKEN)) {
                                request = request.newBuilder().header("Access-Token", Constants.ACCESS_TOKEN).build();
                            }
                            return chain.proceed(request);
                        }
                    });
            Interceptor[] interceptors = config.getInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if (config.isDebug()) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws java.io.IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
                        return response;
                    }
                });
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(config.getBaseUrl())
                    .client(builder.build())
                    // 宽松解析，随机数/时间戳接口返回的纯文本也能读成 String
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
