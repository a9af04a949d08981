// Stand-in for the legacy WeChat SDK (not served by Maven Central): only the members this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Makes IWXAPI handles. The legacy WeChat SDK is not here, so WeChat counts as not installed: the
 * handle registers nothing and sends no request, and so never reports a payment as made.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
