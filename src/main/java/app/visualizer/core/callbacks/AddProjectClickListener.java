/*
 * Validates a project name typed on the preferences screen and refuses it when projectItems
 * already has that title. Otherwise it POSTs {"title": name} to ApiEndpoints.saveProjectUrl. The
 * name travels through the static MyPrefrenceActivity.lastSelection, which createProject reads.
 * MyPrefrenceCreateResponseListener handles the reply and appends the project to projectItems;
 * MyPrefrenceErrorListener only logs failures.
 */
package app.visualizer.core.callbacks;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.support.text.StringHelper;
import com.android.volley.Request;
import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

import app.visualizer.core.ApiEndpoints;

import app.callbacks.MyPreferenceObjectRequest;
import app.callbacks.MyPrefrenceCreateResponseListener;
import app.callbacks.MyPrefrenceErrorListener;
import network.requests.RequestQueueFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class AddProjectClickListener implements View.OnClickListener {
  public final MyPrefrenceActivity activity;
  public final EditText input;

  public AddProjectClickListener(MyPrefrenceActivity activity, EditText input) {
    this.activity = activity;
    this.input = input;
  }

  @Override
  public void onClick(View v) {
    // The trimmed text is tested only for emptiness, so input of only spaces gets the Enter
    // Project Name toast.
    if (!TextUtils.isEmpty(input.getText().toString().trim())) {
      // The static lastSelection is written first because createProject reads the request title
      // from it.
      MyPrefrenceActivity.lastSelection = StringHelper.textOf(input);
      boolean exists = false;
      // Matching uses String.equals, so it is exact and case-sensitive, and with no break every
      // item is checked. With Kitchen in the list, Kitchen is refused but kitchen is sent.
      for (int i = 0; i < activity.projectItems.size(); i++) {
        if (MyPrefrenceActivity.lastSelection.equals(activity.projectItems.get(i).title)) {
          exists = true;
        }
      }
      if (exists == false) {
        createProject();
      } else {
        Toast.makeText(activity,"Project Name already exits",Toast.LENGTH_SHORT).show();
      }
    } else {

      Toast.makeText(activity, "Enter Project Name", Toast.LENGTH_SHORT).show();
    }
  }

  private void createProject() {

        try {
          JSONObject object = new JSONObject();
          // lastSelection is read when createProject runs; the click has just set it.
          object.put("title", MyPrefrenceActivity.lastSelection);
          Log.d("TAG", "AddColor: " + object);

          MyPreferenceObjectRequest request = new MyPreferenceObjectRequest(activity,Request.Method.POST, ApiEndpoints.saveProjectUrl, object,
              new MyPrefrenceCreateResponseListener(activity), new MyPrefrenceErrorListener(activity));
          // On success the listener dismisses addProjectDialog and appends the reply's id and
          // title to projectItems.
          RequestQueueFactory.create(activity).add(request);

        } catch (JSONException e) {
          // If building the body fails, no request is built or queued and the user sees no
          // message.
          e.printStackTrace();
        }
      }

}
