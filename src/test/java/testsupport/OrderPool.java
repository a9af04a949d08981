package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import xyh.net.R;

/** Screen helpers for the order pool and shunt demand tests: waiting, reading and tapping what every window shows. */
public final class OrderPool {

    private static boolean flip;

    /** Restarts the stand-in on this data file, so each test starts from the file's rows. */
    public static void freshServer(String data) throws Exception {
        flip = !flip;
        Server.start(flip ? data : "./" + data);
    }

    /** Logs in as this account (password given) and opens the main screen, whose first tab is the home order pool. */
    public static xyh.net.MainActivity_ openMain(String phone, String password) throws InterruptedException {
        return Robolectric.buildActivity(xyh.net.MainActivity_.class, Ui.login(phone, password)).setup().get();
    }

    /**
     * The home tab as the driver of src/test/resources/standin/pool.json (13800000000) sees it on a
     * fresh stand-in: every page of the pool loaded and the start-up popups gone.
     */
    public static xyh.net.MainActivity_ openHome() throws Exception {
        freshServer("src/test/resources/standin/pool.json");
        xyh.net.MainActivity_ main = openMain("13800000000", "driver1234");
        await(() -> texts(page(main, xyh.net.index.exclusive.ExclusiveFragment.class), R.id.index_enjoy_start_address).size() > 0
                && texts(page(main, xyh.net.index.enjoy.EnjoyFragment.class), R.id.index_enjoy_start_address).size() > 0);
        settle();
        return main;
    }

    /** From the mine tab, the shunt manager (my demands, my applications) as it opens once both lists loaded. */
    public static xyh.net.index.mine.shunt.MyShuntManagerActivity_ openShuntManager(xyh.net.MainActivity_ main) throws Exception {
        com.google.android.material.bottomnavigation.BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        nav.setSelectedItemId(R.id.nav_settings);
        await(() -> main.findViewById(R.id.my_shunt_manager) != null && main.findViewById(R.id.my_shunt_manager).isShown());
        main.findViewById(R.id.my_shunt_manager).performClick();
        xyh.net.index.mine.shunt.MyShuntManagerActivity_ manager = Robolectric.buildActivity(
                xyh.net.index.mine.shunt.MyShuntManagerActivity_.class, Ui.nextStarted(main)).setup().get();
        await(() -> views(manager.getWindow().getDecorView(), R.id.see_detail).size() >= 2);
        return manager;
    }

    /** From the home tab, the shunt market (调车大厅), where the driver grants or declines (PackageManager's result) the location it asks for. */
    public static xyh.net.index.index.home.ShuntingPlateActivity_ openMarket(xyh.net.MainActivity_ main, int grant) throws Exception {
        main.findViewById(R.id.tv_shunting_plate).performClick();
        xyh.net.index.index.home.ShuntingPlateActivity_ market = Robolectric.buildActivity(
                xyh.net.index.index.home.ShuntingPlateActivity_.class, Ui.nextStarted(main)).setup().get();
        await(() -> shadowOf(market).getLastRequestedPermission() != null);
        market.onRequestPermissionsResult(shadowOf(market).getLastRequestedPermission().requestCode,
                new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {grant});
        return market;
    }

    /** Picks this city in the city chooser (CityChoiceActivity_) that a touch on the market's city label opens, and hands the choice back. */
    public static void chooseCity(xyh.net.index.index.home.ShuntingPlateActivity_ market, String city) throws Exception {
        Ui.touch(market, market.findViewById(R.id.tv_toolbar_right_text));
        android.content.Intent started = shadowOf(market).getNextStartedActivity();
        xyh.net.index.mine.certification.CityChoiceActivity_ chooser = Robolectric.buildActivity(
                xyh.net.index.mine.certification.CityChoiceActivity_.class, started).setup().get();
        await(() -> find(chooser, city) != null);
        ((View) find(chooser, city).getParent()).performClick();
        shadowOf(market).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** The view of the shown fragment of this type, looked for in the activity's fragments and theirs. */
    public static View page(FragmentActivity activity, Class<?> type) {
        View view = page(activity.getSupportFragmentManager().getFragments(), type);
        if (view == null) {
            throw new AssertionError("no page " + type.getSimpleName());
        }
        return view;
    }

    private static View page(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
            View inner = f.isAdded() ? page(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Idles the main looper (and the app's background threads) until the condition holds, for up to 20 s. */
    public static void await(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (condition.get()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the screen did not reach the expected state");
    }

    /** Lets the screen's timed popups and delayed work run out (3 s of the main looper's clock). */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The shown text field of the topmost window that has one (a dialog's input, say). */
    public static EditText input(Activity activity) {
        EditText found = null;
        for (View root : windows(activity)) {
            List<View> fields = new ArrayList<>();
            collect(root, v -> v instanceof EditText && v.isShown(), null, fields);
            found = fields.isEmpty() ? found : (EditText) fields.get(0);
        }
        if (found == null) {
            throw new AssertionError("no text field on screen");
        }
        return found;
    }

    /** The root views of the activity's windows (its screen, dialogs, popups), bottom to top. */
    public static List<View> windows(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        List<View> out = new ArrayList<>();
        for (View root : windows.getViews()) {
            if (root == activity.getWindow().getDecorView() || owner(root.getContext()) == activity) {
                out.add(root);
            }
        }
        return out;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The texts of the shown views with this id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, v -> v.getId() == id && v instanceof TextView && v.isShown(), out, null);
        return out;
    }

    /** The shown views with this id under root. */
    public static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, v -> v.getId() == id && v.isShown(), null, out);
        return out;
    }

    /** The shown text view reading exactly this text in the activity's topmost window that has one, or null. */
    public static TextView find(Activity activity, String text) {
        List<View> roots = windows(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(i), v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()), null, found);
            if (!found.isEmpty()) {
                return (TextView) found.get(0);
            }
        }
        return null;
    }

    /** Taps the shown view reading this text, in whichever window holds it (a dialog's button, say). */
    public static void tap(Activity activity, String text) {
        TextView view = find(activity, text);
        if (view == null) {
            throw new AssertionError("nothing on screen reads " + text);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private interface Test {
        boolean matches(View v);
    }

    private static void collect(View v, Test test, List<String> texts, List<View> views) {
        if (test.matches(v)) {
            if (texts != null) {
                texts.add(((TextView) v).getText().toString());
            }
            if (views != null) {
                views.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), test, texts, views);
            }
        }
    }

    private OrderPool() {
    }
}
