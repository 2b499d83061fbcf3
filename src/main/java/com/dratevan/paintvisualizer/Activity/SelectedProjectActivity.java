/*
 * Reads the serialized ProjectInfo from the starting intent and titles the action bar with its
 * name. It adds three tabs and hands their count, the project and the application's cachedItems to
 * MainPagerAdapter. Two listeners tie tabs and pager in both directions, so a swipe selects the
 * matching tab and a tab tap moves the pager, both by position.
 */
package com.dratevan.paintvisualizer.Activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dratevan.paintvisualizer.R;
import com.dratevan.paintvisualizer.gApps;

import app.pager.MainPagerAdapter;
import app.visualizer.core.model.ProjectInfo;

/**
 * One saved project ("myProject"): its pictures, colours and products in three tabs.
 */
public class SelectedProjectActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager projectPager;
    public ProjectInfo project;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_project_layout);
        // This must come before the action bar code: without a myProject extra, project is null
        // and project.name below throws.
        project = (ProjectInfo) getIntent().getSerializableExtra("myProject");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(project.name);
        actionBar.setDisplayHomeAsUpEnabled(true);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        projectPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout.addTab(tabLayout.newTab().setText("Gallery"));
        tabLayout.addTab(tabLayout.newTab().setText("Colors"));
        tabLayout.addTab(tabLayout.newTab().setText("Products"));

        // getTabCount() is read after the three addTab calls, so the adapter is told 3. Pages pair
        // with the tabs Gallery, Colors and Products by position.
        projectPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount(), project, ((gApps) getApplication()).cachedItems));
        // One listener moves the tab indicator when the pager is swiped, and the next moves the
        // pager when a tab is tapped, so neither side drifts.
        projectPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(projectPager));
    }
}
