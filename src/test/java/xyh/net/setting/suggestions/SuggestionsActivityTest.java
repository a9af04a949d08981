package xyh.net.setting.suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import testsupport.Mine;
import testsupport.Ui;
import xyh.net.MainActivity_;
import xyh.net.R;

/** Feedback from the mine tab: text, a screenshot uploaded through MediaAdapter and ImageUploader, contact. */
public class SuggestionsActivityTest extends Mine.LoggedIn {

    private static SuggestionsActivity_ open() {
        return Robolectric.buildActivity(SuggestionsActivity_.class).setup().get();
    }

    @Test
    public void feedbackWithAScreenshotIsSentAndTheScreenCloses() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SuggestionsActivity_ screen = open();
        RecyclerView media = screen.findViewById(R.id.rv_evaluate_pic_list);
        media.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File shot = new File(screen.getCacheDir(), "shot.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        List<String> uploaded = ReflectionHelpers.getField(screen, "imagePaths");
        Mine.await(() -> uploaded.size() == 1);
        assertTrue(uploaded.get(0).contains("/upload/"));

        ((EditText) screen.findViewById(R.id.content)).setText("车辆座椅需要检修");
        ((EditText) screen.findViewById(R.id.contact)).setText("13800000000");
        screen.findViewById(R.id.submit_suggestion).performClick();
        Mine.click(Mine.circleDialog(screen), "确定");
        Mine.await(screen::isFinishing); // only a kept feedback closes the screen
    }

    @Test
    public void emptyFeedbackIsRefusedByTheScreen() {
        SuggestionsActivity_ screen = open();
        screen.findViewById(R.id.submit_suggestion).performClick();
        assertEquals("您还没有输入内容哦", Ui.statusMessage(screen));
    }

    @Test
    public void theMineTabOpensFeedback() throws Exception {
        MainActivity_ main = Mine.mainOnMineTab();
        main.findViewById(R.id.feed_back).performClick();
        assertEquals(SuggestionsActivity_.class.getName(), Ui.nextStarted(main).getComponent().getClassName());
    }
}
