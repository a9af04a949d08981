package xyh.net.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import api.ApiServiceImpl;
import testsupport.Mine;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;
import xyh.net.main.login.LoginActivity_;
import xyh.net.utils.Constants;

/** The settings screen the mine tab's head image opens: version check, cache, log out. */
public class SettingActivityTest extends Mine.LoggedIn {

    private static SettingActivity_ settings() {
        return Robolectric.buildActivity(SettingActivity_.class).setup().get();
    }

    @Test
    public void theVersionCheckFindsTheInstalledVersionIsTheServersLatest() throws Exception {
        SettingActivity_ settings = settings();
        settings.findViewById(R.id.rl_version).performClick();
        assertTrue(Mine.shows(Mine.awaitCircleDialog(settings), "当前已是最新版本无需更新"));
    }

    @Test
    public void theCacheSizeShowsAndClearingEmptiesIt() throws Exception {
        SettingActivity_ first = settings();
        Files.write(new File(first.getCacheDir(), "page.cache").toPath(), new byte[2048]);
        SettingActivity_ settings = settings();
        assertEquals("2.00K", Mine.text(settings.getWindow().getDecorView(), R.id.tv_cache_memory));
        settings.findViewById(R.id.rl_clear_cache).performClick();
        Mine.click(Mine.circleDialog(settings), "确定");
        assertEquals("清除缓存成功", Ui.statusMessage(settings));
        assertEquals("暂无缓存", Mine.text(settings.getWindow().getDecorView(), R.id.tv_cache_memory));
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndReturnsToLogin() throws Exception {
        String token = Constants.ACCESS_TOKEN;
        SettingActivity_ settings = settings();
        settings.findViewById(R.id.btn_logout).performClick();
        Mine.click(Mine.circleDialog(settings), "确定");
        Intent next = Ui.nextStarted(settings);
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("", Constants.ACCESS_TOKEN);
        Constants.ACCESS_TOKEN = token; // the old token no longer opens anything
        Map<String, Object> answer = new ApiServiceImpl(settings).getNotify();
        assertEquals(Boolean.FALSE, answer.get("success"));
        assertNotEquals(-1, String.valueOf(answer.get("msg")).indexOf(Constants.LOGIN_FALLSE));
    }

    @Test
    public void theMineTabsHeadImageOpensTheSettings() throws Exception {
        MainActivity_ main = Mine.mainOnMineTab();
        main.findViewById(R.id.my_set).performClick();
        assertEquals(SettingActivity_.class.getName(), Ui.nextStarted(main).getComponent().getClassName());
    }
}
