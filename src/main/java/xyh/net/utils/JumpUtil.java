package xyh.net.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens screens, either by class or by the class name the server sends in its "android" field.
 */
public class JumpUtil {

    public static void overlay(Context context, Class<?> targetClass) {
        overlay(context, targetClass, null);
    }

    public static void overlay(Context context, Class<?> targetClass, Bundle bundle) {
        Intent intent = new Intent(context, targetClass);
        start(context, intent, bundle);
    }

    public static void overlayClass(Context context, String className) {
        overlayClass(context, className, null);
    }

    public static void overlayClass(Context context, String className, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        start(context, intent, bundle);
    }

    private static void start(Context context, Intent intent, Bundle bundle) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Outside an activity a new task is needed to start one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
