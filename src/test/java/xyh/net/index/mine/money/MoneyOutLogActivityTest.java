package xyh.net.index.mine.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Benefit;
import testsupport.Wallet;
import xyh.net.R;

/**
 * Job 13, the wallet's records (all months, the type filter, a withdrawal's detail) and this
 * month's statistics (the income and expense groups, one group's records), on wallet.json's six
 * records: this month 600 + 400 order income, 50 reward, 300 withdrawn, 20 penalty; 900 income
 * 45 days ago.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyOutLogActivityTest {

    private MoneyOutLogActivity_ records;

    @Before
    public void openRecords() throws Exception {
        MeMoneyActivity_ wallet = Wallet.openWallet(Wallet.mineTab(Wallet.start("records")));
        Intent next = Wallet.tap(wallet, wallet.findViewById(R.id.title_button));
        assertEquals(MoneyOutLogActivity_.class.getName(), next.getComponent().getClassName());
        records = Robolectric.buildActivity(MoneyOutLogActivity_.class, next).setup().get();
    }

    private String text(int id) {
        return ((TextView) records.findViewById(id)).getText().toString();
    }

    private int rows(int listId) {
        RecyclerView list = records.findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void listsEveryRecordNewestFirstAndFiltersByType() throws Exception {
        Wallet.await(() -> rows(R.id.list) == 6);
        assertEquals("收入 ¥ 1950", text(R.id.company_in));
        assertEquals("支出 ¥ 320", text(R.id.company_out));

        records.findViewById(R.id.choose_type).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Wallet.tapRow(popup.getContentView().findViewById(R.id.rv_detail_list), 3); // 提现
        assertEquals("提现", text(R.id.choose_type));
        Wallet.await(() -> rows(R.id.list) == 1);
    }

    @Test
    public void aWithdrawalOpensItsDetail() throws Exception {
        Wallet.await(() -> rows(R.id.list) == 6);
        Wallet.tapRow(records.findViewById(R.id.list), 3); // the 300 withdrawn, fourth newest
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(WithDrawDetailActivity_.class.getName(), next.getComponent().getClassName());
        WithDrawDetailActivity_ detail = Robolectric.buildActivity(WithDrawDetailActivity_.class, next).setup().get();
        Wallet.await(() -> detail.amountText.getText().length() > 0);
        assertEquals("¥ 300", detail.amountText.getText().toString());
        assertEquals("¥ 2.0", detail.feeText.getText().toString());
        assertEquals("提现至银行卡6789", detail.bankText.getText().toString());
        assertEquals("到账成功", detail.statusText.getText().toString());
    }

    @Test
    public void statisticsGroupThisMonthsIncomeAndExpenseAndOpenAGroup() throws Exception {
        records.findViewById(R.id.money_detail_tab).performClick();
        Wallet.await(() -> rows(R.id.recyclerview) == 2);
        assertEquals("1050", text(R.id.month_total_tv));
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(R.id.left_layout));

        Wallet.tapRow(records.findViewById(R.id.recyclerview), 0); // 订单收益: 600 + 400
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(CategoryDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("orderIncome", next.getStringExtra("code"));
        CategoryDetailActivity_ group = Robolectric.buildActivity(CategoryDetailActivity_.class, next).setup().get();
        Wallet.await(() -> group.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("订单收益", group.titleView.getText().toString());
        List<String> times = Benefit.column(group.recyclerView, R.id.tvTimeType2); // as the records list shows them
        assertTrue(times.toString(), times.size() == 2 && times.stream().allMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")));

        records.findViewById(R.id.rb_yearly).performClick();
        Wallet.await(() -> "320".equals(text(R.id.month_total_tv)));
        assertTrue(rows(R.id.recyclerview) == 2); // 提现 300, 违规扣款 20
    }
}
