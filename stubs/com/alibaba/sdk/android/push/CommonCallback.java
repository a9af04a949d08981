// Stand-in for the Aliyun mobile push SDK (not served by Maven Central): only the members this app calls.
package com.alibaba.sdk.android.push;

/** The result of a push service call. */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
