package xyh.net.index.mine.account_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.Mine;
import testsupport.Ui;
import xyh.net.R;

/** Account bills (mine.json, today 2026-12-18): unpaid 150 + 250.5 in December and 100 in November, paid October and September. */
public class MyAccountManagerActivityTest extends Mine.LoggedIn {

    private static <T extends Fragment> T page(MyAccountManagerActivity_ screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theSummaryAndTheThreeTabsShowTheDriversBills() throws Exception {
        MyAccountManagerActivity_ screen = Robolectric.buildActivity(MyAccountManagerActivity_.class).setup().get();
        View root = screen.getWindow().getDecorView();
        Mine.await(() -> Mine.text(root, R.id.manager_need_pay_value_tv).equals("500.5"));
        assertEquals("12月账单", Mine.text(root, R.id.manager_month_billed_value_tv));
        Mine.await(() -> Mine.shows(root, "2026-12") && Mine.shows(root, "2026-11"));
        Mine.await(() -> Mine.shows(root, "XYH1101") && Mine.shows(root, "已违约8天"));
        assertTrue(!Mine.shows(root, "XYH1201"));

        ((ViewPager) root.findViewById(R.id.manager_center_view_pager)).setCurrentItem(2);
        PaidFragment paid = page(screen, PaidFragment.class);
        Mine.await(() -> Mine.shows(paid.getView(), "2026-10") && Mine.shows(paid.getView(), "2026-09"));
        ((RecyclerView) paid.getView().findViewById(R.id.rv_list)).getChildAt(0).performClick();
        Intent month = Ui.nextStarted(screen);
        assertEquals(2, month.getIntExtra("type", 0));
        assertEquals("2026-10", month.getStringExtra("month"));

        AccountDetailActivity_ detail = Mine.open(month);
        View rows = detail.getWindow().getDecorView();
        assertEquals("2026-10账单明细", Mine.text(rows, R.id.tv_toolbar_title));
        Mine.await(() -> Mine.shows(rows, "XYH1001") && Mine.shows(rows, "XYH1002"));
        assertTrue(Mine.shows(rows, "300元") && Mine.shows(rows, "180元"));
    }
}
