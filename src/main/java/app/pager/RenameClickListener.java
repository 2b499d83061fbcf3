/*
 * Replaces the options dialog with a rename dialog. It closes the current dialog, builds a new one
 * with a name field and update and cancel actions, stores it in the adapter and shows it. Update
 * checks the new name and applies it, and cancel just closes the dialog.
 */
package app.pager;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.visualizer.core.model.Project;

import com.dratevan.paintvisualizer.R;

public class RenameClickListener implements View.OnClickListener {
    public final ProjectAdapter adapter;
    public final Project project;

    public RenameClickListener(ProjectAdapter adapter, Project project) {
        this.adapter = adapter;
        this.project = project;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens unless the adapter's current dialog is showing.
        if (adapter.dialog.isShowing()) {
            adapter.dialog.dismiss();

            /* Shows dialog to rename*/
            adapter.dialog = new Dialog(adapter.context, R.style.DialogTheme);
            adapter.dialog.setContentView(R.layout.dialog_rename_project);
            // The field is passed to UpdateClickListener, which reads its text only when Update is
            // tapped.
            final EditText nameEdit = adapter.dialog.findViewById(R.id.edt_add_category);
            TextView updateTxt = adapter.dialog.findViewById(R.id.tv_update);
            TextView cancelTxt = adapter.dialog.findViewById(R.id.tv_cancel);

            updateTxt.setOnClickListener(new UpdateClickListener(adapter, nameEdit, project));
            cancelTxt.setOnClickListener(new DismissClickListener(adapter));

            adapter.dialog.setCanceledOnTouchOutside(true);
            adapter.dialog.setCancelable(true);
            if (!adapter.dialog.isShowing()) adapter.dialog.show();
        }
    }
}
