/*
 * Volley error callback that writes the error's string form to the log under the tag "error". It
 * leaves the activity and the UI untouched.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

public class MatchColorSecondErrorListener implements Response.ErrorListener
{
	public final MatchColorSecondActivity activity;
	
	public MatchColorSecondErrorListener(MatchColorSecondActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		Log.e("error", String.valueOf(error));
	}
}
