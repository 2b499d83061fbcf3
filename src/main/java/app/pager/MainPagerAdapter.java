/*
 * Supplies the fragments for a three-tab screen: gallery, color and products fragments, in that
 * order. Each getItem call builds a new fragment from the ProjectInfo held by the adapter. The
 * color tab also receives the colorList passed to the constructor.
 */
package app.pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.colors.GalleryFragment;
import app.colors.MyColorFragment;
import app.colors.ProductsFragment;
import app.visualizer.core.model.ColorEntry;
import app.visualizer.core.model.ProjectInfo;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter with three fixed tabs. Each page gets one of project's JSON lists, stored as a string
 * under a key specific to that tab.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * getCount returns this value, but only positions 0 to 2 build a fragment, so a count above 3
     * makes getItem return null for the extra positions.
     */
    public int tabCount;
    public ProjectInfo project;
    public List<ColorEntry> colorList = new ArrayList<>();

    /**
     * Initialise values Constructor.
     */
    public MainPagerAdapter(Context context, FragmentManager fm, int tabCount, ProjectInfo project, List<ColorEntry> colorList) {
        super(fm);
        this.project = project;
        this.tabCount = tabCount;
        this.colorList = colorList;
    }

    @Override
    public Fragment getItem(int position) {
        // For example, position 1 creates a MyColorFragment holding colorList and puts
        // project.colors, as text, under the key "Colors".
        Fragment fragment = null;
        Bundle bundle = null;
        switch (position) {
            case 0:
                bundle = new Bundle();
                fragment = new GalleryFragment();
                bundle.putString("Pictures", String.valueOf(project.picture));
                fragment.setArguments(bundle);
                return fragment;
            case 1:
                bundle = new Bundle();
                fragment = new MyColorFragment(this.colorList);
                bundle.putString("Colors", String.valueOf(project.colors));
                fragment.setArguments(bundle);
                return fragment;
            case 2:
                bundle = new Bundle();
                fragment = new ProductsFragment();
                bundle.putString("Products", String.valueOf(project.products));
                fragment.setArguments(bundle);
                return fragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
