/*
 * Volley success callback for the paint visualizer's project list. It parses each array element
 * into a ProjectChoice with an id and a title, appends it to the activity's projects, then
 * refreshes the project-select adapter if one exists.
 */
package app.visualizer.core.callback;

import android.util.Log;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.visualizer.core.model.ProjectChoice;

public class ProjectListResponseListener implements Response.Listener
{
	public final PaintVisualizerActivity activity;
	
	public ProjectListResponseListener(PaintVisualizerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object o)
	{
		// A response that is not a JSONArray throws ClassCastException here, outside the try
		// block.
		JSONArray response = (JSONArray) o;
		Log.e("responsePreference", String.valueOf(response));
		try
		{
			
			Log.e("responseContent", response.toString());
			Log.e("ContentLength", String.valueOf(response.length()));
			JSONObject jsonObject;
			// A missing or non-numeric id or a missing title throws JSONException. Items parsed
			// before it remain in projects, and showEntries is not called.
			for (int i = 0; i < response.length(); i++)
			{
				jsonObject = response.getJSONObject(i);
				ProjectChoice project = new ProjectChoice();
				project.id=(jsonObject.getInt("id"));
				project.title=(jsonObject.getString("title"));
				activity.projects.add(project);
			}
			// A select-project dialog opened before the list arrived shows it now.
			if (activity.projectSelectAdapter != null) activity.projectSelectAdapter.showEntries();
			
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
	}
}
