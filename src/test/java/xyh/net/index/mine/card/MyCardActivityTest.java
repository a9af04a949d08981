package xyh.net.index.mine.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Ui;
import testsupport.Wallet;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.index.mine.certification.AccountOpenBranchActivity_;
import xyh.net.setting.VerifyCodeActivity_;

/**
 * Job 16, bank cards from the mine tab (wallet.json: 招商银行 6789 and 中国银行 1234): the list, a
 * personal card added with its branch and the SMS check, a branch search that finds nothing, a
 * company card, unbinding with the SMS check, and a code the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCardActivityTest {

    private MyCardActivity_ cards;

    @Before
    public void openCards() throws Exception {
        MainActivity_ main = Wallet.mineTab(Wallet.start("cards"));
        Intent next = Wallet.tap(main, main.findViewById(R.id.my_card));
        assertEquals(MyCardActivity_.class.getName(), next.getComponent().getClassName());
        cards = Robolectric.buildActivity(MyCardActivity_.class, next).setup().get();
        Wallet.await(() -> "共2张".equals(cards.numText.getText().toString()));
    }

    private MyCardAddActivity_ addForm() throws Exception {
        Intent next = Wallet.tap(cards, cards.findViewById(R.id.btn_add_card));
        return Robolectric.buildActivity(MyCardAddActivity_.class, next).setup().get();
    }

    @Test
    public void addsAPersonalCardWithItsBranchAfterTheSmsCheck() throws Exception {
        MyCardAddActivity_ add = addForm();
        add.bankNumberEdit.setText("6222021234567890123");
        add.findViewById(R.id.iv_change_branch).performClick();
        Wallet.pickBranch(add, "城西");
        assertEquals("中国工商银行杭州城西支行", add.branchEdit.getText().toString());
        add.phoneEdit.setText("13800000000");
        add.smsCodeButton.performClick();
        VerifyCodeActivity_ verify = Wallet.enterCode(add, 5, true);
        Wallet.await(verify::isFinishing);
        Wallet.await(() -> "共3张".equals(cards.numText.getText().toString()));
    }

    @Test
    public void aBranchSearchThatFindsNothingLeavesNoBranchToPick() throws Exception {
        MyCardAddActivity_ add = addForm();
        add.findViewById(R.id.iv_change_branch).performClick();
        Intent search = Ui.nextStarted(add);
        AccountOpenBranchActivity_ branches = Robolectric.buildActivity(AccountOpenBranchActivity_.class, search).setup().get();
        RecyclerView found = branches.findViewById(R.id.recycler_view);
        Wallet.await(() -> found.getAdapter().getItemCount() > 1); // the first page, before the search
        ((EditText) branches.findViewById(R.id.keyword)).setText("宁波");
        Wallet.await(() -> ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().isEmpty());
    }

    @Test
    public void aCodeTheServerRefusesAddsNoCard() throws Exception {
        MyCardAddActivity_ add = addForm();
        add.bankNumberEdit.setText("6222021234567890123");
        add.branchEdit.setText("中国工商银行杭州城西支行");
        add.phoneEdit.setText("13800000000");
        add.smsCodeButton.performClick();
        VerifyCodeActivity_ verify = Wallet.enterCode(add, 5, false);
        Wallet.await(() -> "验证码错误".equals(Ui.statusMessage(verify)));
        cards.refreshLayout.autoRefresh();
        Thread.sleep(1000);
        Wallet.await(() -> "共2张".equals(cards.numText.getText().toString()));
    }

    @Test
    public void addsTheCompanysAccount() throws Exception {
        MyCardAddActivity_ add = addForm();
        Intent next = Wallet.tap(add, add.rightText); // 添加对公账户
        MyCardAddCorActivity_ company = Robolectric.buildActivity(MyCardAddCorActivity_.class, next).setup().get();
        company.cardNumberEdit.setText("310501613736000012");
        company.findViewById(R.id.iv_change_branch).performClick();
        Wallet.pickBranch(company, "建设");
        company.submitButton.performClick();
        Wallet.await(company::isFinishing);
        Wallet.await(() -> "共3张".equals(cards.numText.getText().toString()));
    }

    @Test
    public void unbindsACardAfterTheSmsCheck() throws Exception {
        Wallet.tapRow(cards.recyclerView, 1); // 中国银行 1234
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertEquals("1234", next.getStringExtra("shortNumer"));
        MyCardEditActivity_ edit = Robolectric.buildActivity(MyCardEditActivity_.class, next).setup().get();
        edit.findViewById(R.id.btn_unbind).performClick();
        VerifyCodeActivity_ verify = Wallet.enterCode(edit, 4, true);
        Wallet.await(verify::isFinishing);
        Wallet.await(() -> "共1张".equals(cards.numText.getText().toString()));
    }
}
