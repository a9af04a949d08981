package xyh.net.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiClient;
import testsupport.MainScreen;
import testsupport.Server;
import xyh.net.MainActivity_;

/** The app-status service the main screen starts: it reports the login time when the app comes to the front. */
@RunWith(RobolectricTestRunner.class)
public class AppStatusServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void appInFront(boolean front) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The driver's last login time as the server keeps it. */
    @SuppressWarnings("unchecked")
    private Object lastLoginTime() {
        return ((Map<String, Object>) new ApiClient(app).getAppAuthToken().get("user")).get("lastLoginTime");
    }

    @After
    public void background() {
        appInFront(false);
    }

    @Test
    public void theMainScreenStartsItAndItReportsTheReturnToTheFront() throws Exception {
        Server.start("src/test/resources/standin/main.json");
        MainActivity_ main = MainScreen.open();
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(AppStatusService_.class.getName(), service.getComponent().getClassName());

        appInFront(false);
        Object atLogin = lastLoginTime();
        Robolectric.buildService(AppStatusService_.class, service).create().startCommand(0, 1);
        Thread.sleep(1500);
        assertEquals(atLogin, lastLoginTime());
        appInFront(true);
        MainScreen.await("the login time report", () -> !atLogin.equals(lastLoginTime()));
    }
}
