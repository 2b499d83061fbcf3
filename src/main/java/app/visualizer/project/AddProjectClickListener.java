/*
 * Handles the add-project button. It checks the typed name, rejects it if a loaded project already
 * has that name, and otherwise posts a create request whose listeners close the dialog and reload
 * the list, or log the error. The name is stored in the activity's userType field, and both the
 * duplicate check and the request body read it from there.
 */
package app.visualizer.project;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import app.common.support.text.StringHelper;
import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

import app.visualizer.core.ApiEndpoints;

import network.requests.RequestQueueFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class AddProjectClickListener implements View.OnClickListener {

    public final MyProjectActivity activity;
    public final EditText nameInput;

    public AddProjectClickListener(MyProjectActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }
    @Override
    public void onClick(View v) {
        // Input that is only whitespace counts as empty and shows the "Enter Project Name" toast.
        // The trimmed text is used only for this check; the stored name comes from
        // StringHelper.textOf.
        if(!TextUtils.isEmpty(nameInput.getText().toString().trim())){
                    activity.userType = StringHelper.textOf(nameInput);
                    boolean isPresentProject = false;
                    // Exact, case-sensitive scan of the loaded projects, so "Kitchen" and
                    // "kitchen" count as different names. The loop keeps going after a match.
                    for (int i = 0; i < activity.projectList.size(); i++) {
                        if(activity.userType.equals(activity.projectList.get(i).name)) {
                            isPresentProject = true;
                        }
                    }
                    if(!isPresentProject) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("title", activity.userType);
                            Log.d("TAG", "AddColor: " + jsonObject);
                            // The body is {"title": name}, sent by POST to the save-project
                            // endpoint.
                            CreateProjectRequest request = new CreateProjectRequest(activity, Request.Method.POST, ApiEndpoints.saveProjectUrl, jsonObject, new CreateProjectSuccessListener(activity), new CreateProjectErrorListener(activity));
                            // Queue the create request
                            RequestQueueFactory.create(activity).add(request);
                        } catch (JSONException e) {
                            // A JSON failure only prints a stack trace: no request is queued and
                            // the user sees no message.
                            e.printStackTrace();
                        }
                    }
                    else {
                        Toast.makeText(activity, "Project Name already exits", Toast.LENGTH_SHORT).show();
                    }

            }
            else{
                Toast.makeText(activity, "Enter Project Name", Toast.LENGTH_SHORT).show();
            }


    }
}
