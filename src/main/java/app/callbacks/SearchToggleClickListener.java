/*
 * Click handler on VisualizerActivity that reveals the search text field and hides the layout
 * standing in for it. VisualizerClearTouchListener reverses this when the field's end icon is
 * tapped.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratevan.paintvisualizer.Activity.VisualizerActivity;

public class SearchToggleClickListener implements View.OnClickListener {
    public final VisualizerActivity activity;
    public final EditText input;
    public final LinearLayout layout;
    public SearchToggleClickListener(VisualizerActivity activity, EditText input, LinearLayout layout)
    {
        this.activity=activity;
        this.input=input;
        this.layout=layout;
    }
    @Override
    public void onClick(View view) {
        input.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
    }
}
