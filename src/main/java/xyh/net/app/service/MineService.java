package xyh.net.app.service;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Each call returns a Call that runs only when executed or enqueued.
 */
public interface MineService {

    /**
     * The leading slash makes this path ignore any path part of the base URL.
     */
    @GET("/api/v4/getTimestamp")
    Call<String> getTimeTamp();

}
