package xyh.net.app.net;

import com.iflytek.sunflower.entity.UserEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @explain 用户接口
 */
public interface UserApi {


    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * in the base URL.
     */
    @GET("/api/v4/arrange/myDriverList")
    Observable<UserEntity> getData(@Query("keyword") String keyword);

}
