/*
 * Failure callback for the add-to-project request. selectProjectDialog, which
 * UpdateProjectResponseListener closes on success, stays open here, so the user can choose and
 * send again.
 */
package app.visualizer.core.callback;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

/**
 * Error callback for paint-screen requests. It logs the error only and leaves the open dialog and
 * views as they are.
 */
public class UpdateProjectErrorListener implements Response.ErrorListener
{
    public final PaintVisualizerActivity activity;
    public UpdateProjectErrorListener(PaintVisualizerActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // String.valueOf writes "null" rather than throwing for a null error.
        Log.e("error", String.valueOf(error));

    }
}
