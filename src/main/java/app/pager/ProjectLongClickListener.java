/*
 * On a long press, builds a new options dialog for the pressed project, stores it as the adapter's
 * current dialog and shows it. Its rename, delete and cancel entries get listeners that reach the
 * dialog through the adapter, so they act on this dialog only until another one replaces it.
 */
package app.pager;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.visualizer.core.model.Project;

import com.dratevan.paintvisualizer.R;

public class ProjectLongClickListener implements View.OnLongClickListener {
    public final ProjectAdapter adapter;
    public final int position;

    public ProjectLongClickListener(ProjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // The project is fetched now and held by the rename and delete listeners, so they keep
        // this object even if the list changes while the dialog is open.
        final Project project = adapter.projects.get(position);

        // Show dialog with the options rename/delete
        adapter.dialog = new Dialog(adapter.context, R.style.DialogTheme);
        adapter.dialog.setContentView(R.layout.dialog_project_options);

        TextView txtCancel = adapter.dialog.findViewById(R.id.tv_cancel);
        TextView txtRename = adapter.dialog.findViewById(R.id.tv_rename);
        TextView txtDelete = adapter.dialog.findViewById(R.id.tv_delete);

        txtRename.setOnClickListener(new RenameClickListener(adapter, project));
        txtDelete.setOnClickListener(new DeleteClickListener(adapter, project));
        txtCancel.setOnClickListener(new CancelClickListener(adapter));

        // Tapping outside the dialog or pressing back also closes it, and no option is chosen.
        adapter.dialog.setCanceledOnTouchOutside(true);
        adapter.dialog.setCancelable(true);
        // A dialog that was just created is never already showing, so this always shows it.
        if (!adapter.dialog.isShowing()) adapter.dialog.show();

        // Consumes the long press, so on release the click listener does not run as well.
        return true;
    }
}
