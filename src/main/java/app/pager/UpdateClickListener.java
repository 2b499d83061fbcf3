/*
 * Checks a new project name from the rename dialog and applies it. A blank name, or a name already
 * used by any project in the adapter, is rejected with a toast. Otherwise the dialog closes, the
 * project's name is set and the listener is asked to rename it.
 */
package app.pager;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.support.text.StringHelper;
import app.visualizer.core.model.Project;

public class UpdateClickListener implements View.OnClickListener {
    public final ProjectAdapter adapter;
    public final EditText nameEdit;
    public final Project project;

    public UpdateClickListener(ProjectAdapter adapter, EditText nameEdit, Project project) {
        this.adapter = adapter;
        this.nameEdit = nameEdit;
        this.project = project;
    }

    @Override
    public void onClick(View view) {
        // Input of only whitespace counts as empty; for example "   " trims to "" and shows the
        // prompt.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            Toast.makeText(adapter.context, "Enter Project Name", Toast.LENGTH_SHORT).show();
        } else {
            String projectName = StringHelper.textOf(nameEdit);
            boolean isExist = false;
            // The comparison is exact and case-sensitive and includes the project being renamed,
            // so keeping its current name is reported as existing, while "Kitchen" and "kitchen"
            // count as different names.
            for (int i = 0; i < adapter.projects.size(); i++) {
                if (projectName.equals(adapter.projects.get(i).name)) {
                    isExist = true;
                }
            }
            if (!isExist) {
                // With no listener, nothing changes and the dialog stays open.
                if (adapter.listener != null) {
                    if (adapter.dialog.isShowing()) adapter.dialog.dismiss();
                    // The stored name is read again from the field exactly as entered.
                    project.name = nameEdit.getText().toString();
                    adapter.listener.onRename(project);
                }
            } else
                Toast.makeText(adapter.context, "Project Name already exits", Toast.LENGTH_SHORT).show();
        }
    }
}
