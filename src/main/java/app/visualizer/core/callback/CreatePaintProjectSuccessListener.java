/*
 * Success callback for the create-project POST. It closes the add-project dialog and confirms with
 * a toast. It then turns the reply's id and title into a ProjectChoice, appends it to
 * activity.projects and refreshes projectSelectAdapter so the list shows it.
 */
package app.visualizer.core.callback;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.visualizer.core.model.ProjectChoice;

public class CreatePaintProjectSuccessListener implements Response.Listener
{
	public final PaintVisualizerActivity activity;
	
	public CreatePaintProjectSuccessListener(PaintVisualizerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object o)
	{
		// The cast assumes the JSONObject reply of JsonObjectRequest; any other type throws
		// ClassCastException.
		JSONObject response = (JSONObject) o;
		Log.e("responsePreference", String.valueOf(response));
		// The dialog closes and the toast shows before parsing. Both happen even if id or title is
		// missing.
		activity.addProjectDialog.dismiss();
		Toast.makeText(activity.getApplicationContext(), "Create Project Successfully", Toast.LENGTH_SHORT).show();
		try
		{
			ProjectChoice project = new ProjectChoice();
			project.id=(response.getInt("id"));
			project.title=(response.getString("title"));
			// The new project is appended at the end of activity.projects.
			activity.projects.add(project);
			// Reached only after both fields parse; a JSONException skips both the add and the
			// refresh.
			activity.projectSelectAdapter.notifyDataSetChanged();
			
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
