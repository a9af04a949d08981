package xyh.net.index.mine.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Fleet;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.utils.Constants;
import xyh.net.utils.JumpUtil;

/** The company's drivers, grouped by the initial of their names, with the letter bar and the search. */
@RunWith(RobolectricTestRunner.class)
public class DriverManagerActivityTest {

    /** Opens driver management the way a mine-menu item the server names does (JumpUtil.overlayClass). */
    static DriverManagerActivity_ open() throws Exception {
        Fleet.fresh();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, Ui.login(Fleet.CERTIFIED, "driver1234")).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.TITLE, "司机管理");
        JumpUtil.overlayClass(main, "xyh.net.index.mine.driver.DriverManagerActivity_", bundle);
        Intent next = shadowOf(main).getNextStartedActivity();
        DriverManagerActivity_ screen = Robolectric.buildActivity(DriverManagerActivity_.class, next).setup().get();
        Fleet.await(() -> !groups(screen).isEmpty());
        return screen;
    }

    /** Each letter group as "letter: name phone, name phone". */
    static List<String> groups(DriverManagerActivity_ screen) {
        ListView list = screen.findViewById(R.id.list_view);
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            RecyclerView drivers = row.findViewById(R.id.rv_bank_list);
            drivers.measure(0, 0);
            drivers.layout(0, 0, 1080, 2000);
            StringBuilder group = new StringBuilder(((TextView) row.findViewById(R.id.tv_letter_name)).getText() + ":");
            for (int j = 0; j < drivers.getChildCount(); j++) {
                group.append(" ").append(((TextView) drivers.getChildAt(j).findViewById(R.id.tv_driver_name)).getText())
                        .append(" ").append(((TextView) drivers.getChildAt(j).findViewById(R.id.tv_driver_phone)).getText());
            }
            groups.add(group.toString());
        }
        return groups;
    }

    @Test
    public void listsDriversByInitialAndTheLetterBarJumpsToAGroup() throws Exception {
        DriverManagerActivity_ screen = open();
        assertEquals(List.of("C: 陈明 13900000002", "W: 王强 13900000001 吴刚 13900000003"), groups(screen));

        ListView list = screen.findViewById(R.id.list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20);
        View bar = screen.findViewById(R.id.side_letter_bar);
        bar.layout(0, 0, 40, 260);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 22 * 10 + 5, 0)); // "W"
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20);
        assertEquals(1, list.getFirstVisiblePosition());
    }

    @Test
    public void searchKeepsTheMatchingDrivers() throws Exception {
        DriverManagerActivity_ screen = open();
        ((EditText) screen.findViewById(R.id.et_search_driver)).setText("吴");
        Fleet.await(() -> groups(screen).size() == 1);
        assertEquals(List.of("W: 吴刚 13900000003"), groups(screen));
    }
}
