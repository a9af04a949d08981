package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.driver.api2.DriverApiClient;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.index.order.MyOrderDetailActivity_;

/** The orders tab and the screens it opens, against the stand-in's myorder.json. */
public final class MyOrders {

    public static final String DATA = "src/test/resources/standin/myorder.json";

    /** Logs in and opens the main screen (with the extras given, as its callers pass them) on its orders tab. */
    public static MainActivity_ openOrdersTab(String... extras) throws Exception {
        Intent main = Ui.login("13800000000", "driver1234");
        for (int i = 0; i + 1 < extras.length; i += 2) {
            main.putExtra(extras[i], extras[i + 1]);
        }
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class, main).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_order);
        idle();
        return activity;
    }

    /** The fragment of this class among the activity's fragments and their children, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            if (f.isAdded()) {
                all.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** Waits up to 20 s, idling the main looper, until the value is not null. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /** The texts of a view id in each row that the list view shows (its adapter's rows, laid out one by one). */
    public static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView view = row.findViewById(id);
            texts.add(view == null ? null : view.getText().toString());
        }
        return texts;
    }

    /** The row view of the order with this id, as the list's adapter draws it (and binds its buttons). */
    public static View rowOf(ListView list, String id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (id.equals(String.valueOf(((Map<?, ?>) list.getAdapter().getItem(i)).get("id")))) {
                return row(list, i);
            }
        }
        throw new AssertionError("no order " + id + " in the list");
    }

    /** Starts the stand-in afresh on myorder.json, so a test class sees the data file's orders as they are. */
    public static void freshServer() throws Exception {
        Server.start("target/no-data.json");
        Server.start(DATA);
    }

    /** The order detail as the app's own client reads it from the stand-in (/v4/pool/custom-order/{id}). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> detail(String id) {
        Map<String, Object> answer = new DriverApiClient(RuntimeEnvironment.getApplication()).fetchAgreement(id);
        return (Map<String, Object>) answer.get("result");
    }

    /** The row view at this position, as the list's adapter draws it. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    /** The next screen the activity starts, or null, after idling. */
    public static Intent started(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The showing dialog (CircleDialog, AlertDialog, the app's own) with a view that shows this text, waiting up to 20 s. */
    public static Dialog dialog(String text) throws InterruptedException {
        return await(() -> shown(d -> texts(d.getWindow().getDecorView()).contains(text)));
    }

    /** The showing dialog with a view of this id, waiting up to 20 s. */
    public static Dialog dialog(int id) throws InterruptedException {
        return await(() -> shown(d -> d.findViewById(id) != null));
    }

    private static Dialog shown(Predicate<Dialog> which) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing() && which.test(all.get(i))) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Waits up to 20 s for a status popup (app.dialog.DialogUtils, utils.dialog.DialogUtils) with this text over the activity. */
    public static String status(Activity activity, String text) throws InterruptedException {
        return await(() -> {
            ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
            for (View view : windows.getViews()) {
                TextView message = view.findViewById(android.R.id.message);
                if (message != null && text.equals(message.getText().toString())) {
                    return text;
                }
            }
            return null;
        });
    }

    /** Pulls the list of a refresh layout up past its footer, as a finger does to load the next page. */
    public static void pullUp(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {300, 200, 0};
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 0, 0));
        idle();
    }

    /** Clicks the view of the dialog that shows this text (a CircleDialog button, a list item). */
    public static void click(Dialog dialog, String text) {
        View view = withText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        view.performClick();
        idle();
    }

    /** Every text the view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ListView) { // an AlertDialog's items: click the item itself
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (String.valueOf(list.getAdapter().getItem(i)).equals(text)) {
                    View item = list.getAdapter().getView(i, null, list);
                    int position = i;
                    item.setOnClickListener(v -> list.performItemClick(v, position, position));
                    return item;
                }
            }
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

    /** Lays the recycler view out and clicks the view with this id (0: the row itself) in the row at this position. */
    public static void clickRow(RecyclerView list, int position, int id) {
        View row = laidOut(list).findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    /** The recycler view, laid out (tall enough for every row) so that its rows are there to click. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Logs in and opens the detail of an order as the orders tab does (its "id" extra), once it has loaded. */
    public static MyOrderDetailActivity_ openDetail(String id) throws Exception {
        Ui.login("13800000000", "driver1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity_.class).putExtra("id", id);
        MyOrderDetailActivity_ detail = Robolectric.buildActivity(MyOrderDetailActivity_.class, intent).setup().get();
        return await(() -> ((TextView) detail.findViewById(R.id.tv_order_detail_status_name)).length() == 0 ? null : detail);
    }

    private MyOrders() {
    }
}
