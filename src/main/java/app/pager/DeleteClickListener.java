/*
 * Handles the delete entry of a project's options dialog by closing the adapter's current dialog
 * and then passing the captured project to the adapter's listener.
 */
package app.pager;

import android.view.View;

import app.visualizer.core.model.Project;

public class DeleteClickListener implements View.OnClickListener {
    public final ProjectAdapter adapter;
    public final Project project;

    public DeleteClickListener(ProjectAdapter adapter, Project project) {
        this.adapter = adapter;
        this.project = project;
    }

    @Override
    public void onClick(View view) {
        // The deletion is reported only while the dialog is showing, and when no listener is set
        // the tap just closes the dialog.
        if (adapter.dialog.isShowing()) {
            adapter.dialog.dismiss();
            if (adapter.listener != null) {
                adapter.listener.onDelete(project);
            }
        }
    }
}
