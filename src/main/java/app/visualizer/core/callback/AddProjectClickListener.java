package app.visualizer.core.callback;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

/**
 * Opens PaintVisualizerActivity's add-project dialog through its static helper.
 */
public class AddProjectClickListener
        implements View.OnClickListener {
    public final PaintVisualizerActivity activity;

    public AddProjectClickListener(PaintVisualizerActivity paramPaintVisualizerActivity) {
        this.activity = paramPaintVisualizerActivity;
    }

    @Override
    public void onClick(View paramView) {
        PaintVisualizerActivity.showAddProjectDialog(this.activity);
    }
}
