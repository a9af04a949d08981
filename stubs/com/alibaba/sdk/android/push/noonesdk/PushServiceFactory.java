// Stand-in for the Aliyun mobile push SDK (not served by Maven Central): only the members this app calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/** Hands out the one push service of the process. */
public final class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public String getDeviceId() {
            // No registration with a push server takes place, so there is no device id.
            return "";
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            // No push server is reachable, so registration always fails.
            callback.onFailed("-1", "no push server");
        }
    };

    private PushServiceFactory() {
    }

    /** Sets up the push SDK for the application; with no push server there is nothing to set up. */
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
