package xyh.net.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Server;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.utils.Constants;

/** Logging in by SMS code: the login screen asks the stand-in server for a code, the code screen sends it back. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeLoginActivityTest {

    private static final String PHONE = "13800000000";

    @BeforeClass
    public static void server() throws Exception {
        Server.start();
    }

    /** From the login screen: the phone, then "log in by code", which sends the code and opens the code screen. */
    private SmsCodeLoginActivity_ codeScreen() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(PHONE);
        login.findViewById(R.id.tv_code_login).performClick();
        Intent next = Ui.nextStarted(login);
        assertEquals(SmsCodeLoginActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SmsCodeLoginActivity_.class, next).setup().get();
    }

    @Test
    public void theSentCodeLogsInAndOpensTheMainScreen() throws Exception {
        SmsCodeLoginActivity_ activity = codeScreen();
        Ui.enterSmsCode(activity, Server.smsCode(PHONE));
        assertEquals(MainActivity_.class.getName(), Ui.nextStarted(activity).getComponent().getClassName());
        assertFalse(Constants.ACCESS_TOKEN.isEmpty());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        SmsCodeLoginActivity_ activity = codeScreen();
        String code = Server.smsCode(PHONE);
        Ui.enterSmsCode(activity, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", Ui.awaitStatusMessage(activity));
    }
}
