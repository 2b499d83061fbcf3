/*
 * Shows the palette layout and gives its next button a SelectColorNavigateClickListener, which
 * gets this activity wrapped in a Host. Per the explorer test, a tap starts
 * SelectedColorToImageActivity and finishes this screen.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.dratevan.paintvisualizer.R;

import app.callbacks.SelectColorNavigateClickListener;

/** Palette screen: its button opens the colour-to-image screen in its place. */
public class SelectColorFromPalletActivity extends Activity {
    /** The palette activity, as the navigate listener sees it. */
    public static class Host {
        /**
         * Set in onCreate before the listener is built, so the listener always receives a Host
         * whose activity is filled.
         */
        public Activity activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_color_from_pallet_layout);
        Host host = new Host();
        host.activity = this;
        findViewById(R.id.btnNext).setOnClickListener(new SelectColorNavigateClickListener(host));
    }
}
