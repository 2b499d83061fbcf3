package com.dratevan.paintvisualizer.Activity.OurProduct;

import android.app.Activity;

/** Placeholder so that its callers compile; its own issue writes the screen. */
public class ProductSearchActivity extends Activity {
    public class ProductSearchTask {}
}
