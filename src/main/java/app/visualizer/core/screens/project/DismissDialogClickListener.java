/*
 * Closes the project screen's add-project dialog when the bound view is clicked, and does nothing
 * if the dialog is already hidden.
 */
package app.visualizer.core.screens.project;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final MyProjectActivity activity;
    public DismissDialogClickListener(MyProjectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.addProjectDialog.isShowing()) {
            activity.addProjectDialog.dismiss();
        }
    }
}
