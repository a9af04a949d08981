package xyh.net.index.index.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import testsupport.Benefit;
import testsupport.Server;
import testsupport.Ui;
import xyh.net.R;

/** The exclusive-customer QR code (job 26) of 13800000000 in benefit.json. */
@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        Server.start("src/test/resources/standin/benefit.json");
    }

    private static CustomerActivity_ customer() throws Exception {
        Intent next = Benefit.open(Benefit.mineTab("13800000000"), R.id.my_customer);
        assertEquals(CustomerActivity_.class.getName(), next.getComponent().getClassName());
        CustomerActivity_ screen = Benefit.show(next);
        Benefit.await(() -> screen.findViewById(R.id.addImage1).getTag(R.id.CodeImage) != null);
        return screen;
    }

    @Test
    public void codeShowsAndIsSavedToTheGallery() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CustomerActivity_ screen = customer();
        String codeUrl = String.valueOf(screen.findViewById(R.id.addImage1).getTag(R.id.CodeImage));
        assertTrue(codeUrl, codeUrl.endsWith("/v4/exclusive/image/abc123.png"));
        File gallery = Environment.getExternalStorageDirectory();
        int before = pngs(gallery).length;
        screen.findViewById(R.id.photo_layout).performLongClick();
        Benefit.await(() -> pngs(gallery).length > before && pngs(gallery)[0].length() > 100);
        byte[] png = Files.readAllBytes(pngs(gallery)[0].toPath());
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
    }

    private static File[] pngs(File dir) {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".png"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void sharingToWeChatThatCannotBeReachedIsReported() throws Exception {
        CustomerActivity_ screen = customer();
        screen.findViewById(R.id.share_share).performClick();
        Benefit.clickInDialog("同意");
        assertEquals("分享失败", Ui.awaitStatusMessage(screen));
    }

    @Test
    public void backupContactIsSavedAndLocked() throws Exception {
        CustomerActivity_ screen = customer();
        Ui.type(screen.findViewById(R.id.addArea), "李四");
        Ui.type(screen.findViewById(R.id.mfEt), "13912345678");
        screen.findViewById(R.id.share_un_keeper).performClick();
        assertEquals("提交成功", Ui.awaitStatusMessage(screen));
        Benefit.await(() -> !screen.findViewById(R.id.mfEt).isEnabled());
        CustomerActivity_ again = customer();
        assertEquals("李四 13912345678", ((TextView) again.findViewById(R.id.addArea)).getText() + " " + ((TextView) again.findViewById(R.id.mfEt)).getText());
    }

    @Test
    public void aBackupNumberWithADashIsRefused() throws Exception {
        CustomerActivity_ screen = customer();
        Ui.type(screen.findViewById(R.id.addArea), "李四");
        Ui.type(screen.findViewById(R.id.mfEt), "15-12345678");
        screen.findViewById(R.id.share_un_keeper).performClick();
        assertEquals("请输入正确的手机号码", Ui.awaitStatusMessage(screen));
    }

    @Test
    public void rulesOpenInTheQrCodePage() throws Exception {
        CustomerActivity_ screen = customer();
        screen.findViewById(R.id.share_cancel).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(QrCodeActivity_.class.getName(), next.getComponent().getClassName());
        QrCodeActivity_ page = Benefit.show(next);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/article/exclusiveRule"));
    }
}
