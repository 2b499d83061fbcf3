/*
 * Only inflates selected_color_to_image_layout in onCreate. It wires no views and reads nothing
 * from its intent, so a caller needs no setup to open it.
 */
package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.dratevan.paintvisualizer.R;

/** Colour-to-image screen, opened without extras from the explorer's colour rows and the palette screen. */
public class SelectedColorToImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_color_to_image_layout);
    }
}
