package com.dratevan.paintvisualizer;

import static org.junit.Assert.assertNotNull;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Every layout of src/main/res inflates under the app theme, and every drawable loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsInflateTest {

    /** Layouts naming a class that a later task brings as a stand-in in stubs/: skipped while it is absent. */
    static final Map<String, String> LATER = Map.of(
            "activity_store_locator", "com.google.android.gms.maps.SupportMapFragment",
            "my_video_item", "com.google.android.youtube.player.YouTubeThumbnailView",
            "video_play_layout", "com.google.android.youtube.player.YouTubePlayerView");

    @Test
    public void everyLayoutInflatesAndEveryDrawableLoads() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        FrameLayout parent = new FrameLayout(activity);
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            if (LATER.containsKey(name) && !present(LATER.get(name))) continue;
            int id = R.layout.class.getField(name).getInt(null);
            // a <fragment> is added to the activity's fragment manager: inflate it into the activity
            if (name.equals("activity_store_locator")) activity.setContentView(id);
            else assertNotNull(name, activity.getLayoutInflater().inflate(id, parent, false));
        }
        for (String file : new File("src/main/res/drawable").list()) {
            int id = R.drawable.class.getField(file.replaceAll("\\..*", "")).getInt(null);
            assertNotNull(file, activity.getDrawable(id));
        }
    }

    static boolean present(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
