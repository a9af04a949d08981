// Stand-in for the Aliyun mobile push SDK (not served by Maven Central): only the members this app calls.
package com.alibaba.sdk.android.push;

import android.content.Context;

/** The push service handle; no push server is reachable here, so no device is ever registered. */
public interface CloudPushService {

    /** The id the push server assigned to this device, or "" while none was assigned. */
    String getDeviceId();

    /** Registers this device with the push server; the callback gets the outcome. */
    void register(Context context, CommonCallback callback);
}
