/*
 * Click handler on MyPrefrenceActivity that swaps a collapsed row for its text field.
 * SearchToggleClickListener does the same on VisualizerActivity.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

/**
 * Shows the edit text and hides the linear layout.
 */

public class InputToggleClickListener implements View.OnClickListener
{
    public final MyPrefrenceActivity activity;
    public final EditText input;
    public final LinearLayout layout;
    public InputToggleClickListener(MyPrefrenceActivity activity, EditText input, LinearLayout layout)
    {
        this.activity=activity;
        this.input=input;
        this.layout=layout;
    }
    @Override
    public void onClick(View view) {
        // Both views are set on every click, so repeated clicks leave the same state.
        input.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
    }
}
