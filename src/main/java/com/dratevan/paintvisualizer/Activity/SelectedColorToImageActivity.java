package com.dratevan.paintvisualizer.Activity;

import android.app.Activity;

/** Placeholder so that its callers compile; its own issue writes the screen. */
public class SelectedColorToImageActivity extends Activity {

}
