/*
 * Success callback for ProjectCreateRequest. It closes the add-project dialog, confirms with a
 * toast, appends the returned project to activity.projects, and closes and reopens the project
 * picker.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

import app.visualizer.core.model.ProjectChoice;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectCreatedListener implements Response.Listener
{


    public final MatchColorSecondActivity activity;

    public ProjectCreatedListener(MatchColorSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;

        Log.e("responsePreference", String.valueOf(jsonObject));
        // The dialog is closed and the toast is shown before parsing, so both happen even when the
        // reply lacks id or title.
        activity.addProjectDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Create Project Successfully", Toast.LENGTH_SHORT).show();
        try {
            ProjectChoice project = new ProjectChoice();
            project.id = jsonObject.getInt("id");
            project.title = jsonObject.getString("title");
            activity.projects.add(project);
            // The picker is closed and then shown again only after the new project has been added
            // to the list.
            activity.projectSelectDialog.dismiss();
            MatchColorSecondActivity.showSelectProjectDialog(activity);

        } catch (JSONException e) {
            // A missing or mistyped id or title skips the add and the picker refresh; the error is
            // only printed.
            e.printStackTrace();
        }
    }

}
