package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.application.bean.AppConfigPref_;
import xyh.net.main.login.LoginActivity_;
import xyh.net.start.WelcomeActivity_;

/** The mine tab's screens: the main screen on its "mine" tab, and waits for the screens' background calls. */
public final class Mine {

    public static final String DATA = "src/test/resources/standin/mine.json";
    public static final String ACCOUNTS = "src/test/resources/standin/mine-account.json";
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "driver1234";

    /** Tests that change accounts (phone, password, cancellation), on mine-account.json. */
    @RunWith(RobolectricTestRunner.class)
    public abstract static class OnAccounts {

        @BeforeClass
        public static void server() throws Exception {
            Server.start(ACCOUNTS);
        }
    }

    /** Tests of the mine tab's screens on mine.json, each logged in as its driver. */
    @RunWith(RobolectricTestRunner.class)
    public abstract static class LoggedIn {

        @BeforeClass
        public static void server() throws Exception {
            Server.start(DATA);
        }

        @Before
        public void login() throws Exception {
            Ui.login(PHONE, PASSWORD);
        }
    }

    /** The app's start: the launcher with the privacy consent agreed, until it keeps the server's app config (hotline, company). */
    public static void startApp() throws Exception {
        WelcomeActivity_ welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_agreement_agree).performClick();
        }
        Ui.nextStarted(welcome);
        AppConfigPref_ config = new AppConfigPref_(welcome);
        await(() -> !config.appConfigJsonStr().get().isEmpty());
    }

    /** From the app's start, logs in as the data file's driver and opens the main screen's "mine" tab; gives the main screen. */
    public static MainActivity_ mainOnMineTab() throws Exception {
        startApp();
        Intent main = Ui.login(PHONE, PASSWORD);
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class, main).setup().get();
        activity.findViewById(R.id.nav_settings).performClick();
        idle();
        return activity;
    }

    /** The login screen after a login with these; for logins the server refuses. */
    public static LoginActivity_ tryLogin(String phone, String password) {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_login_button).performClick();
        return login;
    }

    /** Builds the screen the intent names, as the app started it. */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits (idling the main looper) up to 20 s for the condition the screen's background calls lead to. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the screen did not reach the awaited state");
    }

    /** The text of a TextView, or "" when it is not there. */
    public static String text(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /** Whether some TextView under root shows exactly this text. */
    public static boolean shows(View root, String text) {
        return MainScreen.textView(root, text) != null;
    }

    /** The content of the CircleDialog the screen shows now, or null. */
    public static View circleDialog(FragmentActivity activity) {
        idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("CircleDialog");
        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
            return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        return null;
    }

    /** Waits up to 20 s for a CircleDialog. */
    public static View awaitCircleDialog(FragmentActivity activity) throws InterruptedException {
        View[] dialog = new View[1];
        await(() -> (dialog[0] = circleDialog(activity)) != null);
        return dialog[0];
    }

    /** Clicks the view under root that shows this text. */
    public static void click(View root, String text) {
        View v = MainScreen.textView(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        v.performClick();
        idle();
    }

    /** Clicks the entry of the mine tab's server menu with this name, once the menu shows it; gives the screen it starts. */
    public static Intent menu(Activity main, String name) throws Exception {
        View root = main.getWindow().getDecorView();
        await(() -> shows(root, name));
        View item = MainScreen.textView(root, name);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        return Ui.nextStarted(main);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private Mine() {
    }
}
