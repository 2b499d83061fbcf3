/*
 * Volley error callback for MatchColorSecondActivity requests, including project creation from
 * AddProjectClickListener2; it only logs the error under the tag error and leaves the screen
 * unchanged.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

public class ColorErrorListener implements Response.ErrorListener
{
    public final MatchColorSecondActivity activity;
    public ColorErrorListener(MatchColorSecondActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.e("error", String.valueOf(error));

    }
}
