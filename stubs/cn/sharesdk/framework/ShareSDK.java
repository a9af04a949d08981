// Stand-in for ShareSDK (not served by Maven Central): only the members this app calls.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

/** Looks platforms up by name. */
public final class ShareSDK {

    private ShareSDK() {
    }

    /** The platform of that name, or null when there is none. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        return null;
    }
}
