package xyh.net.index.mine.money;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.Wallet;
import xyh.net.R;
import xyh.net.utils.webview.activity.WebViewActivity_;
import xyh.net.utils.webview.ebean.WebInfo;

/** Job 13, the wallet: balance and the weekly comparison from the mine tab, and the reward rules page. */
@RunWith(RobolectricTestRunner.class)
public class MeMoneyActivityTest {

    private MeMoneyActivity_ wallet;

    @Before
    public void openWallet() throws Exception {
        wallet = Wallet.openWallet(Wallet.mineTab(Wallet.start("memoney")));
    }

    private String text(int id) {
        return ((TextView) wallet.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBalanceAndThisWeekAgainstLastWeek() {
        assertEquals("1500", text(R.id.haveMoneyText));
        assertEquals("1200", text(R.id.canOutMoneyText));
        assertEquals("80", text(R.id.rewardText));
        assertEquals("冻结金额：300元", text(R.id.freeze_amount));
        assertEquals("8", text(R.id.thisWeekTotalText));
        assertEquals("4", text(R.id.lastWeekTotalText));
        // both bars of a counter share the larger count as their max: 8 and 4 of 8
        ProgressBar last = wallet.findViewById(R.id.lastWeekTotalBar);
        assertEquals(8, last.getMax());
        assertEquals(4, last.getProgress());
        assertEquals(6, ((ProgressBar) wallet.findViewById(R.id.lastWeekOrderBar)).getMax());
        assertEquals(2, wallet.barChart.getData().getDataSetCount());
    }

    @Test
    public void rewardRulesOpenTheServersArticle() throws Exception {
        Intent page = Wallet.tap(wallet, wallet.findViewById(R.id.reward_rule));
        assertEquals(WebViewActivity_.class.getName(), page.getComponent().getClassName());
        WebInfo info = (WebInfo) page.getSerializableExtra("webInfo");
        assertEquals("奖励规则", info.getTitle());
    }

    @Test
    public void withdrawOpensTheCashScreenWithTheAmounts() throws Exception {
        Intent cash = Wallet.tap(wallet, wallet.findViewById(R.id.btn_out_money));
        assertEquals(WalletCashActivity_.class.getName(), cash.getComponent().getClassName());
        assertEquals("1200", cash.getStringExtra("outMoney"));
        assertEquals("1500", cash.getStringExtra("haveMoney"));
        assertEquals("450", cash.getStringExtra("waitCredit"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void withdrawOpensTheCashScreenOnADeviceThatWritesDecimalCommas() throws Exception {
        wallet = Wallet.openWallet(Wallet.mineTab(Wallet.start("memoney-de", data -> Wallet.wallet(data).put("haveMoney", 1500.5))));
        Intent cash = Wallet.tap(wallet, wallet.findViewById(R.id.btn_out_money));
        assertEquals(WalletCashActivity_.class.getName(), cash.getComponent().getClassName());
        assertEquals("1500.5", cash.getStringExtra("haveMoney"));
    }
}
