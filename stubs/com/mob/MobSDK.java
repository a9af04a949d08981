// Stand-in for MobSDK / ShareSDK (not served by Maven Central): only the members this app calls.
package com.mob;

import android.content.Context;

/** Keeps the context and app key it is given; there is no Mob service to sign in to. */
public final class MobSDK {

    private static Context context;
    private static String appKey;
    private static String appSecret;

    private MobSDK() {
    }

    public static synchronized void init(Context ctx, String key, String secret) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appKey = key;
        appSecret = secret;
    }
}
