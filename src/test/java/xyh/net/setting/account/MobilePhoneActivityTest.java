package xyh.net.setting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.Mine;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.setting.VerifyCodeActivity_;
import xyh.net.utils.Constants;

/** Changing the phone number: the old phone's SMS code, the new phone, the new phone's SMS code (mine-account.json). */
public class MobilePhoneActivityTest extends Mine.OnAccounts {

    /** From the phone screen, the code sent to the old phone, up to the new phone screen. */
    private static NewPhoneActivity_ newPhoneScreen(String phone) throws Exception {
        Ui.login(phone, Mine.PASSWORD);
        MobilePhoneActivity_ old = Robolectric.buildActivity(MobilePhoneActivity_.class).setup().get();
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), Mine.text(old.getWindow().getDecorView(), R.id.phone_hint_text));
        old.findViewById(R.id.btn_mobile_phone).performClick();
        VerifyCodeActivity_ verify = Mine.open(Ui.nextStarted(old));
        ((EditText) verify.findViewById(R.id.et_pwd)).setText(Server.smsCode(phone));
        return Mine.open(Ui.nextStarted(verify));
    }

    private static void enter(NewPhoneActivity_ screen, String phone) {
        ((EditText) screen.findViewById(R.id.phone_input)).setText(phone);
        screen.findViewById(R.id.btn_next_step).performClick();
    }

    @Test
    public void theNewPhoneReplacesTheOldOneForLogin() throws Exception {
        NewPhoneActivity_ screen = newPhoneScreen("13900000000");
        enter(screen, "13700000000");
        Intent next = Ui.nextStarted(screen);
        assertEquals(1, next.getIntExtra("type", 0));
        VerifyCodeActivity_ verify = Mine.open(next);
        ((EditText) verify.findViewById(R.id.et_pwd)).setText(Server.smsCode("13700000000"));
        Mine.await(() -> "13700000000".equals(Constants.MOBOLE_PHONE));
        assertTrue(verify.isFinishing());
        assertEquals(MainActivity_.class.getName(), Ui.login("13700000000", Mine.PASSWORD).getComponent().getClassName());
    }

    @Test
    public void theOldPhoneOrAnotherAccountsPhoneIsRefused() throws Exception {
        NewPhoneActivity_ screen = newPhoneScreen(Mine.PHONE);
        enter(screen, Mine.PHONE);
        assertEquals("新手机号不能与原手机号相同", Ui.awaitStatusMessage(screen));
        enter(screen, "13600000000");
        assertTrue(Mine.shows(Mine.awaitCircleDialog(screen), "该手机号已被注册,请更换号码并\n重新输入"));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheScreenStays() throws Exception {
        Ui.login(Mine.PHONE, Mine.PASSWORD);
        MobilePhoneActivity_ old = Robolectric.buildActivity(MobilePhoneActivity_.class).setup().get();
        old.findViewById(R.id.btn_mobile_phone).performClick();
        VerifyCodeActivity_ verify = Mine.open(Ui.nextStarted(old));
        String code = Server.smsCode(Mine.PHONE);
        ((EditText) verify.findViewById(R.id.et_pwd)).setText(code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", Ui.awaitStatusMessage(verify));
        assertEquals(null, org.robolectric.Shadows.shadowOf(verify).getNextStartedActivity());
    }
}
