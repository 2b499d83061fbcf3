package com.dratevan.paintvisualizer;

import app.model.AppContext;

import android.app.Application;

import d.c.q;
import d.d.b.h_2;
import app.visualizer.core.model.ColorEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Assumes onCreate runs once per process, before any activity. The three calls below each receive
 * this instance.
 */
public class gApps extends Application {

    public int launchCount;
    public List<ColorEntry> cachedItems;

    public gApps()
    {
        new ArrayList<>();
        // Starts empty so readers never see null.
        cachedItems=new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        h_2.b(this);
        q.b(this);
        AppContext.configure(this,"YOUR_APP_KEY");
    }
}
