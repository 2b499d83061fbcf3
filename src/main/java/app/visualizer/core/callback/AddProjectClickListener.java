/*
 * Whatever view was clicked, the handler hands the activity it was built with to
 * PaintVisualizerActivity's static dialog helper.
 */
package app.visualizer.core.callback;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

/**
 * Opens PaintVisualizerActivity's add-project dialog through its static helper.
 */
public class AddProjectClickListener
        implements View.OnClickListener {
    public final PaintVisualizerActivity activity;

    public AddProjectClickListener(PaintVisualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The helper is static, so the stored activity has to be passed in.
        PaintVisualizerActivity.showAddProjectDialog(this.activity);
    }
}
