/*
 * Polls once a second whether the app's own process is at foreground importance. On each change
 * from background to foreground, it calls updateLoginTime on statusChecker, provided
 * AppConstants.token is non-empty. isForeground remembers the state seen on the previous tick, so
 * the call fires once per return to the foreground rather than on every poll. onStartCommand must
 * set activityManager and ownPackageName before the loop starts, since isAppInForeground reads
 * both.
 */
package xyh.net.base;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.api.ApiService;

import xyh.net.utils.Constants;

public class AppStatusService extends Service {
    private ActivityManager activityManager;
    private String ownPackageName;
    private Boolean isForeground = false;
    ApiService statusChecker;

    /**
     * Matches processes by name against the package name, which is an app's default process name,
     * so other processes of the app are ignored. Returns false when the system reports no process
     * list.
     */
    private boolean isAppInForeground() {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess :
                runningAppProcesses) {
            if (appProcess.processName.equals(ownPackageName) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public void watchAppStatus() {
        try {
            while (true) {
                Thread.sleep(1000);
                if (isAppInForeground()) {
                    // The app was already foreground on the previous tick, so this tick is skipped
                    // and the server is not called again.
                    if (isForeground) {
                        continue;
                    }
                    isForeground = true;
                    String token = Constants.ACCESS_TOKEN;
                    // With no token, no call is made, yet the flag stays true. The next attempt
                    // therefore happens only after the app goes to the background and comes back.
                    if (token != null && !"".equals(token)) {
                        Map<String, Object> resultMap = statusChecker.updateLoginTime();
                        String msg = Objects.toString(resultMap.get("msg"));
                        Boolean success = (Boolean) resultMap.get("success");
                        if (success != null) {
                            if (success) {
                            }
                        }
                    }
                } else {
                    isForeground = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AppStatusService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ownPackageName = getPackageName();
        watchAppStatus();
        return super.onStartCommand(intent, flags, startId);
    }
}
