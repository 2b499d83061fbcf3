/*
 * Volley error callback for the visualizer screen's requests. It writes the failure to the log at
 * error level under the tag "error".
 */
package app.visualizer.core.callback;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

public class ProjectListErrorListener implements Response.ErrorListener
{
	public final PaintVisualizerActivity activity;
	
	public ProjectListErrorListener(PaintVisualizerActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * String.valueOf turns a null error into the text "null" instead of throwing.
	 */
	@Override
	public void onErrorResponse(VolleyError error)
	{
		// Only logs the failure; nothing on the activity changes.
		Log.e("error", String.valueOf(error));
	}
}
