/*
 * Shows a list of views that the caller fills, one per page. Each page's key object is the view
 * itself: it is added to the container when the pager asks for that page, and removed when the
 * page is destroyed, while the list keeps it.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter which holds views.
 */
public class ViewPagerAdapter extends PagerAdapter {

    public ArrayList<View> views = new ArrayList<>();

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A view no longer in the list returns POSITION_NONE, so on notifyDataSetChanged the pager
        // drops its page; any other view reports its current index.
        int index = views.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // The view stays in the list, so the same instance is added again if the page is
        // recreated.
        container.removeView(view);
    }

}
