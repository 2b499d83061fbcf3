/*
 * Success callback for project creation: it closes the add-project dialog and confirms with a
 * toast. It then turns the reply into a ProjectChoice and appends it to the activity's list, so
 * the adapter shows it.
 */
package app.product.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

import app.visualizer.core.model.ProjectChoice;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateProjectResponseListener implements Response.Listener {
    public final OurProductInDetailsActivity activity;

    public CreateProjectResponseListener(OurProductInDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject responseContent = (JSONObject) response;
        Log.e("responsePreference", String.valueOf(responseContent));

        // Dismissal and toast happen before parsing, so they still occur when the reply lacks "id"
        // or "title"; in that case nothing is added and the JSONException is only printed.
        activity.addProjectDialog.dismiss();

        Toast.makeText(activity.getApplicationContext(), "Create Project Successfully", Toast.LENGTH_SHORT).show();

        try {

                ProjectChoice createProject = new ProjectChoice();
                createProject.id = responseContent.getInt("id");
                createProject.title = responseContent.getString("title");

                // This is the list AddProjectClickListener scans for duplicates, so creating the
                // same title again is refused from now on.
                activity.projects.add(createProject);

                activity.projectAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
