/*
 * Runs after a project is created. It closes the add-project dialog, starts a new LoadProjectsTask
 * on the activity to refresh the list, and shows a confirmation toast.
 */
package app.visualizer.project;

import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

import org.json.JSONObject;

public class CreateProjectSuccessListener implements Response.Listener {
    public final MyProjectActivity activity;

    public CreateProjectSuccessListener(MyProjectActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onResponse(Object response) {
        // The response is cast but not used; a non-object response would throw here before the
        // dialog closes.
        JSONObject data  = (JSONObject) response;
        activity.addProjectDialog.dismiss();
        activity.new LoadProjectsTask(activity).execute();
        Toast.makeText(activity.getApplicationContext(),"Create Project Successfully",Toast.LENGTH_SHORT).show();

    }
}
