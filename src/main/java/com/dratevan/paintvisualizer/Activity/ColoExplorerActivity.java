/*
 * Sets up a two-tab colour explorer. The tabs are added first, and TabPagerAdapter gets the tab
 * count to size its pages. Two listeners then keep the ViewPager and the TabLayout in step in both
 * directions.
 */
package com.dratevan.paintvisualizer.Activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dratevan.paintvisualizer.R;
import com.google.android.material.tabs.TabLayout;

import app.pager.TabPagerAdapter;

/**
 * Colour explorer: the "All Colours" and "My Colours" tabs. When started for a result with the
 * extra "module", a swatch tap in the first tab ends this screen with the chosen colour.
 */
public class ColoExplorerActivity extends FragmentActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_explorer_layout);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.addTab(tabLayout.newTab().setText("All Colours"));
        tabLayout.addTab(tabLayout.newTab().setText("My Colours"));
        // The count is read after both addTab calls, so the adapter is built for 2 pages.
        viewPager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount()));
        // Swipes move the selected tab; the next line makes tab taps move the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
