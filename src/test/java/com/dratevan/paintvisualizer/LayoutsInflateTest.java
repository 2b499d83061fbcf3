package com.dratevan.paintvisualizer;

import static org.junit.Assert.assertNotNull;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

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

    @Test
    public void everyLayoutInflatesAndEveryDrawableLoads() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        FrameLayout parent = new FrameLayout(activity);
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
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
}
