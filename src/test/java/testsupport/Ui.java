package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import xyh.net.R;
import xyh.net.main.login.LoginActivity_;

/** Waits for what the app's background calls to the stand-in server lead to on the main thread. */
public final class Ui {

    /** The next screen the activity starts, waiting up to 20 s for the app's background work. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("no screen started");
    }

    /** Logs in through the login screen as the data file's driver; gives the main screen it opens. */
    public static Intent login(String phone, String password) throws InterruptedException {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_username)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_login_button).performClick();
        return nextStarted(activity);
    }

    /** The text of the status popup (app.dialog.DialogUtils.showStatusDialog) the activity shows now, or null. */
    public static String statusMessage(Activity activity) {
        idle();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            TextView message = view.findViewById(android.R.id.message);
            if (message != null && message.getContext() == activity) {
                return message.getText().toString();
            }
        }
        return null;
    }

    /** Waits until a status popup shows, for up to 20 s, and gives its text. */
    public static String awaitStatusMessage(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(100);
            String message = statusMessage(activity);
            if (message != null) {
                return message;
            }
        }
        throw new AssertionError("no status message shown");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Ui() {
    }
}
