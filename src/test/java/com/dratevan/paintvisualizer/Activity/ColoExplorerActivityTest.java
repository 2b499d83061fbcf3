/*
 * Robolectric tests of ColoExplorerActivity and the screens it leads to, run against the test
 * server that TestSupport.server() starts for the class. open builds the activity with an optional
 * module extra and waits until both explorer fragments are present. The helpers count swatches
 * through rootLayout's fixed view nesting. The module extra decides what a swatch tap does:
 * nothing for none, a result with RGB extras for paintVisualizer, and a result naming
 * OpenCameraActivity for openCamera.
 */
package com.dratevan.paintvisualizer.Activity;

import static com.dratevan.paintvisualizer.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dratevan.paintvisualizer.R;
import com.dratevan.paintvisualizer.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.colors.ColorExplorerFragment;
import app.colors.MyColorExplorerFragment;
import app.visualizer.core.model.ColorEntry;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ColoExplorerActivityTest {

    @BeforeClass
    public static void server() {
        // Later tests reach the same server through TestSupport.server() to seed projects for the
        // logged-in user.
        TestSupport.server();
    }

    private static ColoExplorerActivity open(String module) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoExplorerActivity.class);
        // A null module means no extra at all, matching a launch from home.
        if (module != null) intent.putExtra("module", module);
        ColoExplorerActivity activity = Robolectric.buildActivity(ColoExplorerActivity.class, intent).setup().get();
        // until waits for both fragments, so no test reads a fragment that is not yet present.
        until(() -> fragment(activity, ColorExplorerFragment.class) != null && fragment(activity, MyColorExplorerFragment.class) != null);
        return activity;
    }

    private static <T extends Fragment> T fragment(ColoExplorerActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type, or null. open keeps polling while this
        // is null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Swatch views of the family grid shown: the rows of cards in rootLayout. */
    private static int swatches(ColorExplorerFragment f) {
        int n = 0;
        // Walks rootLayout, then each row, then the row's first child, and counts that child's
        // children. For example, rows holding 8, 8 and 3 swatches give 19.
        for (int i = 0; i < f.rootLayout.getChildCount(); i++) n += ((ViewGroup) ((ViewGroup) f.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount();
        return n;
    }

    private static View firstSwatch(ColorExplorerFragment f) {
        // Takes the first swatch of the first row. The tests click its colorLayoutVal child.
        View item = ((ViewGroup) ((ViewGroup) f.rootLayout.getChildAt(0)).getChildAt(0)).getChildAt(0);
        return item.findViewById(R.id.colorLayoutVal);
    }

    @Test
    public void fromHomeShowsFamiliesSwatchesAndServerColoursAndATapStaysPut() {
        ColoExplorerActivity activity = open(null);
        ColorExplorerFragment f = fragment(activity, ColorExplorerFragment.class);
        // The server's data gives 4 swatches with R101 first. Tapping the green family makes G101
        // the first card.
        assertEquals(4, swatches(f));
        assertEquals("R101", ((TextView) f.rootLayout.findViewById(R.id.tvName)).getText().toString());
        f.greenLayout.performClick();
        assertEquals("G101", ((TextView) f.rootLayout.findViewById(R.id.tvName)).getText().toString());
        // The server colour list arrives asynchronously, so the test waits for 10 rows before
        // reading the first name.
        until(() -> f.selectedColorLayout.getChildCount() == 10);
        assertEquals("Poppy", ((TextView) f.selectedColorLayout.getChildAt(0).findViewById(R.id.colorNameTxt)).getText().toString());

        firstSwatch(f).performClick();
        // With no module, a swatch tap neither finishes the activity nor sets a result.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fromThePaintScreenASwatchComesBackAsTheChosenColour() {
        ColoExplorerActivity activity = open("paintVisualizer");
        firstSwatch(fragment(activity, ColorExplorerFragment.class)).performClick();
        assertTrue(activity.isFinishing());
        // Expects result code 2 and the first red swatch's channels 220, 60 and 50. The -1
        // defaults would expose a missing extra.
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(220, result.getIntExtra("selectedRColor", -1));
        assertEquals(60, result.getIntExtra("selectedGColor", -1));
        assertEquals(50, result.getIntExtra("selectedBColor", -1));
    }

    @Test
    public void fromTheCameraScreenASwatchComesBackAsTheChosenColour() {
        ColoExplorerActivity activity = open("openCamera");
        ColorExplorerFragment f = fragment(activity, ColorExplorerFragment.class);
        f.blueLayout.performClick();
        firstSwatch(f).performClick();
        assertEquals(2, shadowOf(activity).getResultCode());
        // For the camera flow the result intent names OpenCameraActivity as its component, and the
        // activity finishes.
        assertEquals(OpenCameraActivity.class.getName(), shadowOf(activity).getResultIntent().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedInMyColoursListsTheColoursSavedToProjects() {
        // Logs in so My Colours loads. The user's single project, Hall, holds two colour names,
        // and both must show in saved order.
        TestSupport.logIn(RuntimeEnvironment.getApplication());
        StubServer.Project project = new StubServer.Project();
        project.title = "Hall";
        project.colors.add("Cobalt");
        project.colors.add("10-20-30");
        // The server's projects map now gives this user exactly one project.
        TestSupport.server().projects.put(TestSupport.USER, new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of(project)));

        ColoExplorerActivity activity = open(null);
        // Selecting tab 1 must move the pager to page 1 through the tab listener.
        activity.tabLayout.getTabAt(1).select();
        MyColorExplorerFragment f = fragment(activity, MyColorExplorerFragment.class);
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The wait covers the grid adapter being set from the server reply, before the prompt and
        // items are read.
        until(() -> f.gridView.getAdapter() != null);
        assertEquals(View.GONE, f.loginPrompt.getVisibility());
        assertEquals(2, f.gridView.getAdapter().getCount());
        assertEquals("Cobalt", ((TextView) f.gridView.getAdapter().getView(0, null, f.gridView).findViewById(R.id.colorNameTxt)).getText().toString());
        assertEquals("10-20-30", ((TextView) f.gridView.getAdapter().getView(1, null, f.gridView).findViewById(R.id.colorNameTxt)).getText().toString());
    }

    @Test
    public void aGuestIsSentToSignIn() {
        ColoExplorerActivity activity = open(null);
        MyColorExplorerFragment f = fragment(activity, MyColorExplorerFragment.class);
        // A guest sees no grid, and tapping the login prompt must start SignUpActivity.
        assertEquals(View.GONE, f.gridView.getVisibility());
        f.loginPrompt.performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theColourToImageScreenOpensFromTheExplorer() {
        ColoExplorerActivity activity = open(null);
        ColorExplorerFragment f = fragment(activity, ColorExplorerFragment.class);
        // Rows of selectedColorLayout appear after the server reply. Tapping one must start
        // SelectedColorToImageActivity, and building that activity from the same intent shows it
        // starts without extras.
        until(() -> f.selectedColorLayout.getChildCount() > 0);
        f.selectedColorLayout.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectedColorToImageActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(SelectedColorToImageActivity.class, next).setup();
    }

    @Test
    public void familiesIgnoreTheCaseOfParentAndRowsHoldEightSwatches() {
        ColorExplorerFragment f = fragment(open(null), ColorExplorerFragment.class);
        f.allColors.clear();
        for (int i = 0; i < 20; i++) {
            ColorEntry entry = new ColorEntry();
            // 19 entries alternate lowercase r and uppercase R, plus one N. Families ignore case,
            // so the 19 form one family in rows of 8, 8 and 3, and the N entry lands in
            // neutralColors.
            entry.parent = i == 19 ? "N" : i % 2 == 0 ? "r" : "R";
            entry.code = "C" + i;
            f.allColors.add(entry);
        }
        // Regrouping after replacing allColors must rebuild rootLayout from the 20 new entries
        // only.
        f.groupColorsByParent();
        assertEquals(1, f.neutralColors.size());
        assertEquals(3, f.rootLayout.getChildCount());
        assertEquals(3, ((ViewGroup) ((ViewGroup) f.rootLayout.getChildAt(2)).getChildAt(0)).getChildCount());
        assertEquals(19, swatches(f));
    }

    @Test
    public void thePaletteOpensTheColourToImageScreenInItsPlace() {
        SelectColorFromPalletActivity palette = Robolectric.buildActivity(SelectColorFromPalletActivity.class).setup().get();
        // The next button must both start SelectedColorToImageActivity and finish the palette
        // screen.
        palette.findViewById(R.id.btnNext).performClick();
        assertEquals(SelectedColorToImageActivity.class.getName(), shadowOf(palette).getNextStartedActivity().getComponent().getClassName());
        assertTrue(palette.isFinishing());
    }
}
