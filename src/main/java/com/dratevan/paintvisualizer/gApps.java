/*
 * Application class that, at process start, creates an empty cachedItems list and initializes
 * Firebase, the Facebook SDK and AppContext with a fixed key string. launchCount is not set here,
 * so it keeps its default of 0.
 */
package com.dratevan.paintvisualizer;

import app.model.AppContext;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import app.visualizer.core.model.ColorEntry;

import java.util.ArrayList;
import java.util.List;

public class gApps extends Application {

    public int launchCount;
    public List<ColorEntry> cachedItems;

    public gApps()
    {
        cachedItems=new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        AppContext.configure(this,"YOUR_APP_KEY");
    }
}
