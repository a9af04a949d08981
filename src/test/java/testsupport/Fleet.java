package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.index.bean.SysAccountPre_;

/** The fleet tests' way in: the mine tab after logging in, and the pictures a camera or gallery gives back. */
public final class Fleet {

    public static final String DATA = "src/test/resources/standin/fleet.json";
    /** Company certified (companyApplyStatus 2) with two vehicles and three drivers. */
    public static final String CERTIFIED = "13800000000";
    /** Company never applied (companyApplyStatus 5). */
    public static final String UNCERTIFIED = "13800000001";

    /**
     * Logs in, opens the main screen on its mine tab and waits until the tab has read the
     * company's certification status from the server.
     */
    public static MainActivity_ mineTab(String phone, int expectedStatus) throws Exception {
        fresh();
        new SysAccountPre_(RuntimeEnvironment.getApplication()).edit().companyApplyStatus().put(-1).apply();
        Intent main = Ui.login(phone, "driver1234");
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class, main).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_settings);
        SysAccountPre_ pref = new SysAccountPre_(activity);
        for (int i = 0; i < 200 && pref.companyApplyStatus().get() != expectedStatus; i++) {
            idle();
        }
        return activity;
    }

    private static boolean other;

    /**
     * Restarts the stand-in on the data file, so each test starts from its rows (Server.start
     * restarts only for another path: the file is named in two ways in turn).
     */
    public static void fresh() throws Exception {
        other = !other;
        Server.start(other ? "./" + DATA : DATA);
    }

    /** Clicks the view with this id on the screen. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 20 s) until the condition holds, idling the main looper. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle();
        }
        throw new AssertionError("condition not reached");
    }

    /** The texts of every status popup (app.dialog.DialogUtils.showStatusDialog) the activity shows now. */
    public static List<String> messages(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        List<String> texts = new ArrayList<>();
        for (View view : windows.getViews()) {
            TextView message = view.findViewById(android.R.id.message);
            if (message != null && message.getContext() == activity) {
                texts.add(message.getText().toString());
            }
        }
        return texts;
    }

    /** Waits (up to 20 s) until the activity shows a status popup with this text. */
    public static void awaitMessage(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 200 && !messages(activity).contains(text); i++) {
            idle();
        }
        if (!messages(activity).contains(text)) {
            throw new AssertionError("no message \"" + text + "\" among " + messages(activity));
        }
    }

    /** Gives the screen's pending pick or capture (its next started activity for a result) a picture of width x height. */
    public static File givePicture(Activity activity, int width, int height) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        File file = picture(activity, width, height);
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    /** Gives the screen's pending camera capture a picture, written where the capture was asked to put it. */
    public static void givePhoto(Activity activity, int width, int height) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // content://xyh.net.fileprovider/external_files/<path under the app's external files dir> (res/xml/file_paths.xml)
        String under = output.getPath().substring(output.getPath().indexOf('/', 1) + 1);
        Files.copy(picture(activity, width, height).toPath(), new File(activity.getExternalFilesDir(null), under).toPath());
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with this id in the dialog shown last. */
    public static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the date wheels of the date picker shown last (bigkoo TimePickerView) and confirms it. */
    public static void pickDate(int year, int month, int day) {
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) root.getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        ((NumberPicker) wheels.getChildAt(2)).setValue(day);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out a list and clicks its row at this position. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A JPEG picture of the given size in the app's cache. */
    public static File picture(Activity activity, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, (x * 4) << 16 | (y * 6) << 8 | 0x40);
            }
        }
        File file = new File(activity.getCacheDir(), "picture-" + System.nanoTime() + ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private Fleet() {
    }
}
