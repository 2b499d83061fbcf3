/*
 * Runs after a project is deleted. It starts a new LoadProjectsTask on the activity to refresh the
 * list, then shows a confirmation toast.
 */
package app.visualizer.project;

import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

import org.json.JSONObject;

public class DeleteProjectSuccessListener implements Response.Listener {
    public final MyProjectActivity activity;
    public DeleteProjectSuccessListener(MyProjectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {
        // The cast result is never used; a response that is not a JSONObject throws here, and the
        // reload does not start.
        JSONObject data  = (JSONObject) response;
        activity.new LoadProjectsTask(activity).execute();
        Toast.makeText(activity.getApplicationContext(),"Project Deleted Successfully",Toast.LENGTH_SHORT).show();
    }
}
