package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import xyh.net.MainActivity_;
import xyh.net.R;

/**
 * The wallet tests' stand-in data (src/test/resources/standin/wallet.json, its records dated
 * "minutesAgo"/"daysAgo" from now) and the way from the main screen's mine tab to the wallet.
 */
public final class Wallet {

    /**
     * Starts the stand-in on a fresh copy of wallet.json for this test class (a server of its own,
     * so the classes' withdrawals and cards don't meet), then logs in as the app would be.
     */
    public static Intent start(String tag) throws Exception {
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        Map<String, Object> data = gson.fromJson(Files.readString(Path.of("src/test/resources/standin/wallet.json")),
                new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        long now = System.currentTimeMillis();
        for (Object o : (List<?>) data.get("walletRecords")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> r = (Map<String, Object>) o;
            long ago = (long) (number(r.remove("minutesAgo")) * 60_000 + number(r.remove("daysAgo")) * 86_400_000);
            r.put("createTime", now - ago);
        }
        Path run = Path.of("target/standin/wallet-" + tag + ".json");
        Files.writeString(run, gson.toJson(data), StandardCharsets.UTF_8);
        Server.start(run.toString());
        return Ui.login("13800000000", "driver1234");
    }

    private static double number(Object v) {
        return v == null ? 0 : ((Number) v).doubleValue();
    }

    /** The main screen on its mine tab. */
    public static MainActivity_ mineTab(Intent main) {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class, main).setup().get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.bottomNav))
                .setSelectedItemId(R.id.nav_settings);
        idle();
        return activity;
    }

    /** Taps the view and gives the screen that it starts. */
    public static Intent tap(Activity activity, View view) throws InterruptedException {
        view.performClick();
        return Ui.nextStarted(activity);
    }

    /** Waits up to 20 s, running the main looper, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the screen did not get there");
    }

    /** The dialog shown last (MessageDialog, BottomSheetDialog), once one shows. */
    public static Dialog awaitDialog() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps, in the dialog, each view showing one of the texts in turn (the pay password pad's digits). */
    public static void tapTexts(Dialog dialog, String... texts) {
        for (String text : texts) {
            View key = withText(dialog.getWindow().getDecorView(), text);
            if (key == null) {
                throw new AssertionError("no \"" + text + "\" in the dialog");
            }
            key.performClick();
        }
        idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Wallet() {
    }
}
