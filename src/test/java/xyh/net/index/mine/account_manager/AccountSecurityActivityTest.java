package xyh.net.index.mine.account_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.Mine;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.index.mine.card.MyCardActivity_;
import xyh.net.setting.SettingActivity_;
import xyh.net.setting.account.MobilePhoneActivity_;

/** Account and security, from the settings screen (mine-account.json: 13800000000 owes a bill). */
public class AccountSecurityActivityTest extends Mine.OnAccounts {

    private static AccountSecurityActivity_ open(String phone) throws Exception {
        Ui.login(phone, Mine.PASSWORD);
        SettingActivity_ settings = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        settings.findViewById(R.id.rl_account_secure).performClick();
        return Mine.open(Ui.nextStarted(settings));
    }

    @Test
    public void theRowsShowTheAccountsStateAndOpenTheirScreens() throws Exception {
        AccountSecurityActivity_ screen = open(Mine.PHONE);
        View root = screen.getWindow().getDecorView();
        Mine.await(() -> Mine.text(root, R.id.passwordView).equals("未设置") && Mine.text(root, R.id.alipayView).equals("未绑定"));
        assertEquals("138****0000", Mine.text(root, R.id.smsView));
        assertEquals("去绑定", Mine.text(root, R.id.bindBankCard));

        screen.findViewById(R.id.setPhone).performClick();
        assertEquals(MobilePhoneActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.setPayPassword).performClick();
        assertEquals(PayPwdVerifyNumberActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.setBankCard).performClick();
        assertEquals(MyCardActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAccountThatOwesABillCannotBeCancelled() throws Exception {
        AccountSecurityActivity_ screen = open(Mine.PHONE);
        screen.findViewById(R.id.submitBtn).performClick();
        assertTrue(Mine.shows(Mine.awaitCircleDialog(screen), "您还有未付款的账单，结清后才能注销账号"));
    }
}
