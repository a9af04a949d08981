/*
 * Wraps one app-private SharedPreferences file named "hobbees" behind a lazily created singleton.
 * init must run before any getter or setter, because the static prefs field stays null until then.
 * Every write is committed synchronously.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Prefs 管理器
 * <p>
 * 调用本类之前必须先初始化{@link #init(Context context)}
 */

public class PrefsManager {

    /**
     * Static, so every caller and the singleton instance all share the file opened by the last
     * init call.
     */
    private static SharedPreferences prefs;

    private PrefsManager() {
    }

    /**
     * 单例引用
     */
    private static PrefsManager instance;

    /**
     * 获取单例
     */
    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calling this again replaces the preferences handle for all callers.
     */
    public static void init(Context context) {
        prefs = context.getSharedPreferences("hobbees",
                Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }


    public String getString(String key) {
        // A missing key returns an empty string, not null.
        return prefs.getString(key, "");
    }

    public void remove(String key) {
        // commit writes to disk before returning, blocking the calling thread.
        prefs.edit().remove(key).commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
