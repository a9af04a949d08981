// Stand-in for ShareSDK (not served by Maven Central): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Told how a platform action (such as a share) ended. */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
