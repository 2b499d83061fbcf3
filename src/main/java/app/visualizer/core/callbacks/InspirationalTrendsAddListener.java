/*
 * Add-project handler for the trends screen, following the same steps as
 * AddProjectConfirmListener. onClick checks the trimmed name, stores it in the static
 * InspirationalTrendsActivity.selectedCategory and scans projectList for an equal title. It calls
 * createProject only when none matches. createProject POSTs {"title": name} to saveProjectUrl
 * through InspirationalObjectRequest, and the reply goes to InspirationalCreateResponseListener or
 * InspirationalErrorListener.
 */
package app.visualizer.core.callbacks;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.support.text.StringHelper;
import com.android.volley.Request;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

import app.visualizer.core.ApiEndpoints;

import app.callbacks.InspirationalCreateResponseListener;
import app.callbacks.InspirationalErrorListener;
import app.callbacks.InspirationalObjectRequest;
import network.requests.RequestQueueFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handler for the add-project dialog. It posts the typed name as a new project unless a
 * listed project already has that title.
 */
public class InspirationalTrendsAddListener implements View.OnClickListener {
  public final InspirationalTrendsActivity activity;
  /**
   * The dialog's text field; only the empty check and StringHelper.textOf read it.
   */
  public final EditText nameInput;

  public InspirationalTrendsAddListener(InspirationalTrendsActivity activity, EditText nameInput) {
    this.activity = activity;
    this.nameInput = nameInput;
  }

  @Override
  public void onClick(View v) {
    // The name is trimmed before the empty check, so input made only of spaces shows the prompt
    // toast.
    if (!TextUtils.isEmpty(nameInput.getText().toString().trim())) {
      // The static selectedCategory is set before the duplicate scan because createProject reads
      // the request title from it.
      InspirationalTrendsActivity.selectedCategory = StringHelper.textOf(nameInput);
      boolean exists = false;
      // An empty projectList skips the loop, so any non-blank name is sent.
      for (int i = 0; i < activity.projectList.size(); i++) {
        // The match is exact and case-sensitive, so "Kitchen" and "kitchen" count as different
        // projects.
        if (InspirationalTrendsActivity.selectedCategory.equals(activity.projectList.get(i).title)) {
          exists = true;
        }
      }
      // On a duplicate only a toast shows; nothing is sent and the dialog stays open with the
      // name.
      if (exists == false) {
        createProject();
      } else {
        Toast.makeText(activity,"Project Name already exits",Toast.LENGTH_SHORT).show();
      }
    } else {

      Toast.makeText(activity, "Enter Project Name", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Reads the name only from selectedCategory, so it must run after onClick has set it.
   */
  private void createProject() {

        try {
          JSONObject object = new JSONObject();
          // The sent name comes from StringHelper.textOf, not from the trimmed string that the
          // empty check used.
          object.put("title", InspirationalTrendsActivity.selectedCategory);
          Log.d("TAG", "AddColor: " + object);


          // The response listener appends the new project to projectList, the same list the
          // duplicate scan above checks.
          InspirationalObjectRequest request = new InspirationalObjectRequest(activity,Request.Method.POST, ApiEndpoints.saveProjectUrl, object,
              new InspirationalCreateResponseListener(activity), new InspirationalErrorListener(activity));
          RequestQueueFactory.create(activity).add(request);

        } catch (JSONException e) {
          // On a JSONException nothing is queued and the user sees no message.
          e.printStackTrace();
        }
      }

}
