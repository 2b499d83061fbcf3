package app.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trends and preferences pager: pages come from the adapter's list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewPagerAdapterTest {

    @Test
    public void pagerShowsListedViewsAndForgetsRemovedOne() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        View first = new TextView(pager.getContext());
        View second = new TextView(pager.getContext());
        adapter.views.add(first);
        adapter.views.add(second);
        pager.setAdapter(adapter);
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getChildCount());

        adapter.views.remove(second);
        assertEquals(ViewPagerAdapter.POSITION_NONE, adapter.getItemPosition(second));
        assertEquals(0, adapter.getItemPosition(first));
    }
}
