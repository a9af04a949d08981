/*
 * Keeps one process-wide record of shown notification ids and of PendingItem lists grouped by
 * string key. The map is static, and the id list is created by the private constructor, so both
 * are reached through getInstance. cancelNotifications cancels every recorded id, newest first,
 * and then empties every list and the map.
 */
package app.notify;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pending.PendingItem;

public class NotificationCache {
	private static NotificationCache instance = null;
	private static final ConcurrentHashMap<String, List<PendingItem>> cache = new ConcurrentHashMap<>();
	/**
	 * Static, but created in the constructor, so it exists only after the first getInstance call.
	 */
	private static List<Integer> notificationIds;

	private NotificationCache() {
		notificationIds = new ArrayList<>();
	}

	public static NotificationCache getInstance() {
		if (instance == null)
			instance = new NotificationCache();
		return instance;
	}

	/**
	 * Lists are emptied before the map is cleared, so any caller still holding one sees it empty.
	 * Exceptions are swallowed.
	 */
	private void clearAll() {
		if (cache.isEmpty())
			return;
		try {
			for (Map.Entry<String, List<PendingItem>> entry : cache.entrySet()) {
				List<PendingItem> value = entry.getValue();
				if (value != null)
					value.clear();
			}
			cache.clear();
		} catch (Exception e) {
		}
	}

	public void addNotificationId(int id) {
		notificationIds.add(id);
	}

	public void cancelNotifications(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		while (!notificationIds.isEmpty()) {
			// Takes the last id each time, so notifications are cancelled in reverse order of
			// adding.
			nm.cancel(notificationIds.get(notificationIds.size() - 1));
			notificationIds.remove(notificationIds.size() - 1);
		}
		clearAll();
	}

	/**
	 * An unknown key is a no-op; a known key's list is emptied and then dropped.
	 */
	public void removeCache(String cacheKey) {
		List<PendingItem> value = cache.get(cacheKey);
		if (value != null) {
			value.clear();
			cache.remove(cacheKey);
		}
	}

	public void addToCache(String key, PendingItem value) {
		List<PendingItem> taskList = cache.get(key);
		// A missing or empty list is replaced by a new one, so a held reference to an empty list
		// will not see the new item.
		if ((taskList == null || taskList.isEmpty())) {
			taskList = new ArrayList<>();
			taskList.add(value);
			cache.put(key, taskList);
		} else
			taskList.add(value);
	}
}
