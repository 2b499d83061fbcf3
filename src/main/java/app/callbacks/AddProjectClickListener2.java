/*
 * Handles a click that creates a project from the text typed into a field on
 * MatchColorSecondActivity. A non-blank entry is stored in the activity's static prefsName and
 * compared with the titles already in activity.projects. A new title is sent as a JSON POST
 * through ProjectCreateRequest on a queue from RequestQueueFactory. A blank entry or a duplicate
 * title only shows a toast and sends nothing.
 */
package app.callbacks;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.support.text.StringHelper;
import com.android.volley.Request;
import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

import app.visualizer.core.model.ProjectChoice;
import app.visualizer.core.ApiEndpoints;

import network.requests.RequestQueueFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class AddProjectClickListener2 implements View.OnClickListener
{
    public final MatchColorSecondActivity activity;
    public final EditText input;

    public AddProjectClickListener2(MatchColorSecondActivity activity,EditText input)
    {
        this.activity=activity;
        this.input=input;
    }

    @Override
    public void onClick(View view)
    {
        // Trimming first means an entry of only spaces counts as empty and gets the prompt toast.
        if (!TextUtils.isEmpty(input.getText().toString().trim()))
        {
            // The static field is written before the duplicate check, so it holds the value from
            // StringHelper.textOf even when no request follows.
            MatchColorSecondActivity.prefsName = StringHelper.textOf(input);
            boolean found = false;
            // The comparison is an exact, case-sensitive equals: with titles Kitchen and Hall,
            // typing Hall sets found, but typing hall does not.
            for (int k = 0; k < this.activity.projects.size(); k++) {
                ProjectChoice project = this.activity.projects.get(k);
                if (MatchColorSecondActivity.prefsName.equals(project.title)) {

                    found = true;
                }

            }
            if (!found) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("title", MatchColorSecondActivity.prefsName);
                    Log.d("TAG", "AddColor: " + object);
                    // Success goes to ProjectCreatedListener and failure to ColorErrorListener.
                    ProjectCreateRequest request = new ProjectCreateRequest(activity, Request.Method.POST, ApiEndpoints.saveProjectUrl, object,
                            new ProjectCreatedListener(activity), new ColorErrorListener(activity));
                    RequestQueueFactory.create(activity).add(request);
                } catch (JSONException e) {
                    // A JSONException from put is only printed, so no request is queued and the
                    // user sees no message.
                    e.printStackTrace();
                }
            }

            else
            {
                Toast.makeText(this.activity, "Project Name already exits", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(this.activity, "Enter Project Name", Toast.LENGTH_SHORT).show();
        }
    }
}
