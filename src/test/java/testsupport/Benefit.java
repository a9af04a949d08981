package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.mine.MineFragment2;
import xyh.net.MainActivity_;

/** From the app's start to the mine tab, for the deposit, membership, coupon, score and referral tests. */
public final class Benefit {

    /** Logs in through the login screen, opens the main screen on its mine tab and gives the tab (MineFragment2). */
    public static Fragment mineTab(String phone) throws Exception {
        MainActivity_ main = Wallet.mineTab(Ui.login(phone, "driver1234"));
        return MyOrders.await(() -> MyOrders.fragment(main, MineFragment2.class));
    }

    /** Clicks the view with this id on the mine tab and gives the screen it starts. */
    public static Intent open(Fragment mine, int id) throws Exception {
        mine.getView().findViewById(id).performClick();
        return Ui.nextStarted(mine.getActivity());
    }

    /** Builds and shows the screen the intent names (created, started, resumed). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, for up to 20 s of background work. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("condition not reached");
    }

    /** Clicks the button with this label in the dialog shown last (CircleDialog's stand-in). */
    public static void clickInDialog(String label) {
        idle();
        View button = MainScreen.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        if (button == null) {
            throw new AssertionError("no " + label + " in the dialog");
        }
        button.performClick();
    }

    /** Whether the dialog shown last holds this text. */
    public static boolean dialogShows(String text) {
        idle();
        return ShadowDialog.getLatestDialog() != null && MainScreen.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    /** The text of the view, or of the first text view inside it. */
    public static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = text(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The texts the list's rows show in the view with this id, in order. */
    public static List<String> column(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static boolean shown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    private Benefit() {
    }
}
