/*
 * Boots the app as a launcher would and checks its first screen: the class hook starts the server
 * before any activity exists, then the test resolves the launcher activity from the manifest,
 * builds it visible, gathers its texts, renders the window to a PNG and asserts one label.
 */
package com.dratevan.paintvisualizer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the stand-in server up and the app pointed at it, the app created from the
 * manifest, its launcher activity started, the texts on screen printed and the screen drawn to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @BeforeClass
    public static void startServer() {
        System.out.println("Stand-in server: " + TestSupport.server().port);
    }

    @Test
    public void launcherActivityShowsItsScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, and the next line then
        // throws NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The visible step attaches and lays out the window, giving the decor view the non-zero
        // size that Bitmap.createBitmap requires.
        Activity activity = Robolectric.buildActivity(type, launch).setup().visible().get();

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println(type.getSimpleName() + " shows: " + texts);
        // ARGB_8888 takes four bytes a pixel, so a 480x800 window needs 1,536,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; a missing target folder makes this throw
        // FileNotFoundException.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/start.png");
        // Must equal one view's whole text exactly, case included.
        assertTrue(texts.contains("Continue as guest"));
    }

    /**
     * Pre-order walk: a view that is not VISIBLE drops its whole subtree, empty texts are skipped,
     * and Button labels count because Button extends TextView.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
