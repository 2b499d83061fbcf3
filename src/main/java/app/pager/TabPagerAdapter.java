/*
 * Supplies the colour explorer tabs for a ViewPager: position 0 builds ColorExplorerFragment and
 * position 1 builds MyColorExplorerFragment. FragmentPagerAdapter calls getItem only when its
 * FragmentManager holds no fragment for that position.
 */
package app.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.colors.ColorExplorerFragment;
import app.colors.MyColorExplorerFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter{
    public int tabCount;

    public TabPagerAdapter(Context context, FragmentManager fm, int tabCount){
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new ColorExplorerFragment();
            case 1:
                return new MyColorExplorerFragment();
            default:
                // Positions past 1 get null, so tabs beyond the second have no fragment.
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
