package xyh.net;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout of the app (screens, list rows, dialogs, fragments) inflates in the app's
 * theme, each view of the class its tag names.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            String name = file.replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            FrameLayout parent = new FrameLayout(context);
            try {
                try {
                    inflater.inflate(id, parent, false);
                } catch (InflateException e) {
                    if (!String.valueOf(e.getMessage()).contains("<merge />")) {
                        throw e;
                    }
                    inflater.inflate(id, parent, true);
                }
            } catch (Throwable t) {
                Throwable root = t;
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                failures.add(name + ": " + root);
            }
        }
        assertTrue("no layouts", files.length > 0);
        assertTrue(failures.size() + " of " + files.length + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
