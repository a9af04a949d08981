package xyh.net.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 按文件名存取 SharedPreferences 中的字符串
 */
public class SharedPreferencesUtils {

    /**
     * 把 map 中的键值存入名为 name 的文件
     */
    public static void saveDataInfo(Context context, String name, Map<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * 读取名为 name 的文件中 key 对应的值，没有时返回空串
     */
    public static String getDataInfo(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }
}
