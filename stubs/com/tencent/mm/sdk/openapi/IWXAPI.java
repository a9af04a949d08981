// Stand-in for the legacy WeChat SDK (not served by Maven Central): only the members this app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/** The app's handle on WeChat. */
public interface IWXAPI {

    /** Registers the app id with WeChat; false when WeChat cannot be reached. */
    boolean registerApp(String appId);

    /** Hands a request to WeChat; false when it was not sent. */
    boolean sendReq(PayReq req);
}
