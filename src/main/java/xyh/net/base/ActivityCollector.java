package xyh.net.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the activities that are still open, oldest first. Entries are weak and dropped once the
 * activity is finishing or destroyed, so screens need not remove themselves.
 */
public class ActivityCollector {

    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized void push(Activity activity) {
        prune();
        activities.add(new WeakReference<>(activity));
    }

    /** Number of open activities. */
    public static synchronized int size() {
        prune();
        return activities.size();
    }

    /** Finishes every open activity of the given class. */
    public static synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : openActivities()) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
        prune();
    }

    /** Finishes every open activity. */
    public static synchronized void finishAll() {
        for (Activity activity : openActivities()) {
            activity.finish();
        }
        activities.clear();
    }

    /** Finishes every open activity except those of the given class. */
    public static synchronized void finishAllExcept(Class<?> cls) {
        for (Activity activity : openActivities()) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
        prune();
    }

    private static List<Activity> openActivities() {
        prune();
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null) {
                list.add(activity);
            }
        }
        return list;
    }

    private static void prune() {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }
}
