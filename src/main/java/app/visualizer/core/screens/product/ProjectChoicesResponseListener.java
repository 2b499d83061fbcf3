/*
 * Parses the project-list reply for the product detail screen. The id and title of each array
 * entry become a ProjectChoice appended to activity.projects. Afterwards projectAdapter, if one
 * exists, is told to show the entries.
 */
package app.visualizer.core.screens.product;

import android.util.Log;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

import app.visualizer.core.model.ProjectChoice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectChoicesResponseListener implements Response.Listener {
    public final OurProductInDetailsActivity activity;

    public ProjectChoicesResponseListener(OurProductInDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Appends to activity.projects without clearing it, so each response adds to what is already
     * there.
     */
    @Override
    public void onResponse(Object response) {
        // The cast matches the JSONArray reply type of JsonArrayRequest.
        JSONArray responseContent = (JSONArray) response;
        Log.e("responsePreference", String.valueOf(responseContent));

        try {
            Log.e("responseContent", responseContent.toString());
            Log.e("ContentLength", String.valueOf(responseContent.length()));
            // A missing id or title stops parsing, but the projects added before it stay in the
            // list.
            for (int i = 0; i < responseContent.length(); i++) {

                // For [{"id":3,"title":"Hall"},{"id":5}] the first entry is added, the second
                // throws at getString, and showEntries is never reached.
                JSONObject responseProjects = responseContent.getJSONObject(i);
                ProjectChoice project = new ProjectChoice();
                // getInt also accepts a numeric string such as "7", but a non-numeric value throws
                // JSONException.
                project.id = responseProjects.getInt("id");
                project.title = responseProjects.getString("title");

                activity.projects.add(project);
            }
            // A select-project dialog opened before the list arrived shows it now.
            if (activity.projectAdapter != null) activity.projectAdapter.showEntries();

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
