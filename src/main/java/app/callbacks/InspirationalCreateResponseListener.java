/*
 * Turns a create-project reply on the trends screen into a ProjectChoice built from the reply's id
 * and title. It adds the choice to projectList and refreshes projectAdapter so the list shows it.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

import app.visualizer.core.model.ProjectChoice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the create-project reply on the trends screen. It appends the project so later duplicate
 * checks in InspirationalTrendsAddListener see it.
 */
public class InspirationalCreateResponseListener implements Response.Listener {
  public final InspirationalTrendsActivity activity;

  public InspirationalCreateResponseListener(InspirationalTrendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {

        JSONObject jsonObject = (JSONObject) response;
        Log.e("responsePreference", String.valueOf(jsonObject));
        // Dismissal and the toast run before parsing, so they happen even if id or title is
        // missing.
        activity.addProjectDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Create Project Successfully", Toast.LENGTH_SHORT).show();
        try {

          ProjectChoice item = new ProjectChoice();
         item.id = jsonObject.getInt("id");
          item.title = jsonObject.getString("title");
          // If getInt or getString throws, nothing is added and the adapter is not notified; the
          // exception is only printed.
          activity.projectList.add(item);
          // Notifying after the add shows the new row in place, whereas the camera screen's
          // listener rebuilds its selection dialog instead.
          activity.projectAdapter.notifyDataSetChanged();


        } catch (JSONException e) {
          e.printStackTrace();
        }


      }
}
