package xyh.net.setting.notify;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import api.ApiServiceImpl;
import testsupport.Mine;
import testsupport.Ui;

/**
 * The push switches of the settings screens, kept by the server (mine.json: push on, content off, adverts on).
 * A switch's listener hands its new state to updatePush/updateContentPush; the tests call those, as
 * Robolectric does not drive the SwitchButton library's animated state change.
 */
public class NotifySettingActivityTest extends Mine.LoggedIn {

    /** Lets the screen load the server's state first (loading it may send it back through the switch's listener). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Mine.idle();
            Thread.sleep(100);
        }
    }

    private static Map<String, Object> kept(android.app.Activity screen) {
        return (Map<String, Object>) new ApiServiceImpl(screen).getNotify().get("result");
    }

    @Test
    public void turningPushOffIsKeptByTheServer() throws Exception {
        NotifySettingActivity_ screen = Robolectric.buildActivity(NotifySettingActivity_.class).setup().get();
        settle();
        screen.updatePush(false);
        Mine.await(() -> "已关闭".equals(Ui.statusMessage(screen)));
        settle();
        assertEquals(0, kept(screen).get("enablePush"));
    }

    @Test
    public void thePrivacySwitchesChangeTheServersStateOneByOne() throws Exception {
        PrivacySettingActivity_ screen = Robolectric.buildActivity(PrivacySettingActivity_.class).setup().get();
        settle();
        screen.updateContentPush(true);
        Mine.await(() -> "已开启".equals(Ui.statusMessage(screen)));
        settle();
        Map<String, Object> state = kept(screen);
        assertEquals(1, state.get("enableContentPush"));
        assertEquals(1, state.get("enableAdvertisPush"));
    }

    /** 重新加载 shows the server's state again (content push changed elsewhere). */
    @Test
    public void reloadingThePrivacySettingsShowsTheServersState() throws Exception {
        PrivacySettingActivity_ screen = Robolectric.buildActivity(PrivacySettingActivity_.class).setup().get();
        settle();
        boolean on = screen.contentSwitch.isChecked();
        new ApiServiceImpl(screen).updateNotifyContent(on ? "0" : "1");
        screen.findViewById(xyh.net.R.id.tv_reload).performClick();
        Mine.await(() -> screen.contentSwitch.isChecked() != on);
    }
}
