package xyh.net.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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

/** Logging in with phone and password against the stand-in server (driver 13800000000 in driver.json). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start();
    }

    private LoginActivity_ loginWith(String phone, String password) {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_username)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_login_button).performClick();
        return activity;
    }

    @Test
    public void rightPasswordKeepsTheSessionAndOpensTheMainScreen() throws Exception {
        Intent next = Ui.login("13800000000", "driver1234");
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertFalse(Constants.ACCESS_TOKEN.isEmpty());
        assertEquals("13800000000", Constants.MOBOLE_PHONE);
        Robolectric.buildActivity(MainActivity_.class, next).setup();
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity_ activity = loginWith("13800000000", "wrong");
        assertEquals("手机号或密码错误", Ui.awaitStatusMessage(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyPhoneIsRefusedByTheScreen() {
        LoginActivity_ activity = loginWith("", "driver1234");
        assertEquals("请输入正确的手机号", Ui.statusMessage(activity));
    }
}
