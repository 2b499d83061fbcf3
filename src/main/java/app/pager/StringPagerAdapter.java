/*
 * Gives a ViewPager one DecorativeFragment per position, passing items[position] under "someValue"
 * and the same selectedIndex to every page as its pageIndex.
 */
package app.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.colors.DecorativeFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class StringPagerAdapter extends FragmentPagerAdapter {

    /**
     * tabCount must not exceed items.size(): with tabCount 3 and two items, getItem(2) throws
     * IndexOutOfBoundsException from items.get.
     */
    public int tabCount;
    public ArrayList<String> items;
    public int selectedIndex;

    /**
     * @param context - Context
     * @param tabCount - tabcount
     * @param items - Values
     */
    public StringPagerAdapter(Context context, FragmentManager fm, int tabCount, ArrayList<String> items, int selectedIndex) {
        super(fm);
        this.tabCount = tabCount;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }
    @Override
    public Fragment getItem(int position) {
        DecorativeFragment fragment = new DecorativeFragment();
        String value = items.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("someValue", value);
        fragment.setArguments(bundle);
        // This value is set directly on the field after setArguments, so it is not kept in the
        // bundle.
        fragment.pageIndex = selectedIndex;
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
