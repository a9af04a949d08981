package xyh.net.setting.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Mine;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.R;
import xyh.net.setting.SettingActivity_;

/** About us, from the settings screen: the company's contacts from the app config the server sent at login. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start(Mine.DATA);
    }

    @Test
    public void theCompanysContactsShowAndEachOneActs() throws Exception {
        Mine.startApp();
        Ui.login(Mine.PHONE, Mine.PASSWORD);
        SettingActivity_ settings = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        settings.findViewById(R.id.rl_about).performClick();
        AboutUsActivity_ about = Mine.open(Ui.nextStarted(settings));
        View root = about.getWindow().getDecorView();
        assertEquals("示例客运有限公司", Mine.text(root, R.id.tv_company_name));
        assertEquals("版本号 V4.6.0", Mine.text(root, R.id.tv_version));

        about.findViewById(R.id.tv_qq).performClick();
        assertEquals("QQ号已复制", Ui.statusMessage(about));
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10000", clip.getText().toString());

        about.findViewById(R.id.tv_tele_400).performClick();
        Mine.click(Mine.awaitCircleDialog(about), "拨打");
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().endsWith("4000000000"));
    }
}
