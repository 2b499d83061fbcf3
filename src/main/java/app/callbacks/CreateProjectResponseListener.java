/*
 * Turns a successful create-project reply on the camera screen into a new ProjectChoice. It
 * appends the choice to the activity's projectList and reopens the project-selection dialog so the
 * new entry appears.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

import app.visualizer.core.model.ProjectChoice;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateProjectResponseListener implements Response.Listener {
  public final OpenCameraActivity activity;

  public CreateProjectResponseListener(OpenCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {

        JSONObject jsonObject = (JSONObject) response;
        Log.e("responsePreference", String.valueOf(jsonObject));
        // The add dialog closes and the toast shows before parsing, so both happen even when the
        // reply lacks id or title.
        activity.addProjectDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Create Project Successfully", Toast.LENGTH_SHORT).show();
        try {

          ProjectChoice item = new ProjectChoice();
         item.id = jsonObject.getInt("id");
          item.title = jsonObject.getString("title");
          // For a reply {"id": 7, "title": "Hall"} the list gains id 7 and title Hall. The select
          // dialog is then dismissed and built again by showSelectProjectDialog.
          activity.projectList.add(item);
          activity.selectDialog.dismiss();
          activity.showSelectProjectDialog();



        } catch (JSONException e) {
          e.printStackTrace();
        }


      }
}
