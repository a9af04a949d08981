package xyh.net.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Server;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.main.login.LoginActivity_;

/** The first start: the privacy consent, then the start screen goes on to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start();
    }

    @Test
    public void firstStartAsksConsentThenOpensLogin() throws Exception {
        WelcomeActivity_ activity = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.btn_agreement_agree).performClick();
        assertFalse(activity.getSharedPreferences("share", 0).getBoolean("isFirstRun", true));

        Intent next = Ui.nextStarted(activity);
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        WelcomeActivity_ activity = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agreement_quit).performClick();
        assertTrue(activity.isFinishing());
    }
}
