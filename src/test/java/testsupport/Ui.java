package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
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

    /** A finger's tap at the view's centre on the screen, given to the activity's window: what lies on top there takes it. */
    public static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Types the text into the field as a keyboard does, through the field's input connection (a field that takes no typing has none). */
    public static void type(View field, String text) {
        InputConnection input = field.onCreateInputConnection(new EditorInfo());
        if (input == null) {
            throw new AssertionError("the field takes no typing");
        }
        input.commitText(text, 1);
    }

    /** Fills the SMS code screen's six boxes with the code, one digit each. */
    public static void enterSmsCode(Activity codeScreen, String code) {
        int[] boxes = {R.id.login_sms_code1, R.id.login_sms_code2, R.id.login_sms_code3,
                R.id.login_sms_code4, R.id.login_sms_code5, R.id.login_sms_code6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) codeScreen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Ui() {
    }
}
