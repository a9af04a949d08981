package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.index.mine.certification.AccountOpenBranchActivity_;
import xyh.net.index.mine.money.MeMoneyActivity_;
import xyh.net.setting.VerifyCodeActivity_;

/**
 * The wallet tests' stand-in data (src/test/resources/standin/wallet.json, its records dated
 * "minutesAgo"/"daysAgo" from now) and the way from the main screen's mine tab to the wallet.
 */
public final class Wallet {

    private static int runs;

    /**
     * Starts the stand-in on a fresh copy of wallet.json for this test (a server of its own, so the
     * tests' withdrawals and cards don't meet), then logs in as the app would be.
     */
    public static Intent start(String tag) throws Exception {
        return start(tag, data -> { });
    }

    /** As start(tag), with the test's own change to the data (the driver's wallet row, say). */
    public static Intent start(String tag, Consumer<Map<String, Object>> change) throws Exception {
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .setPrettyPrinting().disableHtmlEscaping().create();
        Map<String, Object> data = gson.fromJson(Files.readString(Path.of("src/test/resources/standin/wallet.json")),
                new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        long now = System.currentTimeMillis();
        for (Object o : (List<?>) data.get("walletRecords")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> r = (Map<String, Object>) o;
            long ago = (long) (number(r.remove("minutesAgo")) * 60_000 + number(r.remove("daysAgo")) * 86_400_000);
            r.put("createTime", now - ago);
        }
        change.accept(data);
        Path run = Path.of("target/standin/wallet-" + tag + "-" + (++runs) + ".json");
        Files.writeString(run, gson.toJson(data), StandardCharsets.UTF_8);
        Server.start(run.toString());
        return Ui.login("13800000000", "driver1234");
    }

    /** The driver's row of the data's wallets table. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> wallet(Map<String, Object> data) {
        return (Map<String, Object>) ((List<?>) data.get("wallets")).get(0);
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

    /** From the main screen's mine tab, the wallet with its figures loaded. */
    public static MeMoneyActivity_ openWallet(MainActivity_ main) throws InterruptedException {
        Intent next = tap(main, main.findViewById(R.id.my_money));
        assertEquals(MeMoneyActivity_.class.getName(), next.getComponent().getClassName());
        MeMoneyActivity_ wallet = Robolectric.buildActivity(MeMoneyActivity_.class, next).setup().get();
        await(() -> ((TextView) wallet.findViewById(R.id.haveMoneyText)).getText().length() > 0);
        return wallet;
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

    /** The showing dialog (MessageDialog, the pay password sheet) that shows the text, once it shows. */
    public static Dialog awaitDialog(String text) throws InterruptedException {
        return awaitDialog(d -> find(d.getWindow().getDecorView(), text, false) != null);
    }

    /** The showing dialog that holds a view of this id, once it shows. */
    public static Dialog awaitDialog(int viewId) throws InterruptedException {
        return awaitDialog(d -> d.findViewById(viewId) != null);
    }

    private static Dialog awaitDialog(Predicate<Dialog> wanted) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && wanted.test(d)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Picks the branch that the keyword finds, as the branch search screen hands it back. */
    public static void pickBranch(Activity form, String keyword) throws Exception {
        Intent search = Ui.nextStarted(form);
        assertEquals(AccountOpenBranchActivity_.class.getName(), search.getComponent().getClassName());
        AccountOpenBranchActivity_ branches = Robolectric.buildActivity(AccountOpenBranchActivity_.class, search).setup().get();
        RecyclerView found = branches.findViewById(R.id.recycler_view);
        await(() -> found.getAdapter().getItemCount() > 1); // the first page, before the search
        ((EditText) branches.findViewById(R.id.keyword)).setText(keyword);
        await(() -> found.getAdapter().getItemCount() == 1);
        tapRow(found, 0);
        shadowOf(form).receiveResult(search, Activity.RESULT_OK, shadowOf(branches).getResultIntent());
    }

    /** The SMS check screen the form opens, with the code typed in. */
    public static VerifyCodeActivity_ enterCode(Activity form, int type, boolean right) throws Exception {
        Intent next = Ui.nextStarted(form);
        assertEquals(VerifyCodeActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("type", 0));
        VerifyCodeActivity_ verify = Robolectric.buildActivity(VerifyCodeActivity_.class, next).setup().get();
        String code = Server.smsCode("13800000000");
        ((EditText) verify.findViewById(R.id.et_pwd)).setText(right ? code : (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        return verify;
    }

    /** Taps, in the dialog, each view showing one of the texts in turn (the pay password pad's digits). */
    public static void tapTexts(Dialog dialog, String... texts) {
        for (String text : texts) {
            View key = find(dialog.getWindow().getDecorView(), text, true);
            if (key == null) {
                throw new AssertionError("no \"" + text + "\" in the dialog");
            }
            key.performClick();
        }
        idle();
    }

    /** Lays the list out and taps its row at the adapter position. */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        row.itemView.performClick();
        idle();
    }

    private static View find(View view, String text, boolean clickable) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && (!clickable || view.hasOnClickListeners())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, clickable);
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
