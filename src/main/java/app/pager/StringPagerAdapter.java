package app.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.colors.DecorativeFragment;
import c.n.a.j;
import c.n.a.q;

/**
 * Builds one DecorativeFragment per string in items, and every page gets the same selectedIndex.
 */
public class StringPagerAdapter extends q {

    public int tabCount;
    public ArrayList<String> items;
    public int selectedIndex;

    /**
     * @param context - Context
     * @param tabCount - tabcount
     * @param items - Values
     */
    public StringPagerAdapter(Context context, j fm, int tabCount, ArrayList<String> items, int selectedIndex) {
        super(fm);
        this.tabCount = tabCount;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }
    /**
     * position indexes items directly, so tabCount must not exceed items.size() or get throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Fragment a(int position) {
        DecorativeFragment item = new DecorativeFragment();
        String value = items.get(position);
        int index = selectedIndex;
        Bundle bundle = new Bundle();
        bundle.putString("someValue", value);
        item.f(bundle);
        item.pageIndex = index;
        return item;
    }

    @Override
    public int a() {
        return tabCount;
    }
}
