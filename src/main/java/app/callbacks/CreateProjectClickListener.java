/*
 * Handles the create-project button on the camera screen. It validates the typed name and compares
 * it with the activity's loaded project list, and only for a new name POSTs it to the save-project
 * endpoint. The reply goes to CreateProjectResponseListener or OpenCameraErrorListener, both bound
 * to the same activity. The chosen name is shared through the static
 * OpenCameraActivity.selectedName.
 */
package app.callbacks;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.support.text.StringHelper;
import com.android.volley.Request;
import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

import network.requests.RequestQueueFactory;
import org.json.JSONException;
import org.json.JSONObject;

import app.visualizer.core.ApiEndpoints;

public class CreateProjectClickListener implements View.OnClickListener
{
	public final OpenCameraActivity activity;
	public final EditText input;
	
	public CreateProjectClickListener(OpenCameraActivity activity, EditText input)
	{
		this.activity = activity;
		this.input = input;
	}
	
	@Override
	public void onClick(View v)
	{
		// Blank or whitespace-only names are rejected before any lookup.
		if (!TextUtils.isEmpty(input.getText().toString().trim()))
		{
			// selectedName is set before the duplicate check, so it holds the name even when the
			// name is rejected as taken.
			OpenCameraActivity.selectedName = StringHelper.textOf(input);
			
			// Only projects already loaded into activity.projectList are compared.
			boolean found = false;
			for (int i = 0; i < activity.projectList.size(); i++)
			{
				// The comparison is exact and case-sensitive, and the loop checks every project.
				if (OpenCameraActivity.selectedName.equals(activity.projectList.get(i).title))
				{
					found = true;
				}
			}
			if (!found)
			{
				// save a new project with the entered title
				try
				{
					JSONObject object = new JSONObject();
					object.put("title", OpenCameraActivity.selectedName);
					Log.d("TAG", "AddColor: " + object);
					// The request is sent only when no existing project has this title.
					OpenCameraObjectRequest request = new OpenCameraObjectRequest(activity, Request.Method.POST, ApiEndpoints.saveProjectUrl, object, new CreateProjectResponseListener(activity), new OpenCameraErrorListener(activity));
					// The request is queued asynchronously, so onClick returns before any reply
					// arrives.
					RequestQueueFactory.create(activity).add(request);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				// A duplicate name leaves selectedName set to that name, even though nothing is
				// sent.
				Toast.makeText(activity, "Project Name already exits", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			// Shown for empty or whitespace-only input. In that case selectedName keeps its
			// earlier value.
			Toast.makeText(activity, "Enter Project Name", Toast.LENGTH_SHORT).show();
		}
	}
}
