/*
 * Success callback for adding to the selected project. It closes selectProjectDialog and shows a
 * confirmation toast; no list or adapter in the activity changes.
 */
package app.visualizer.core.callback;

import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

import org.json.JSONObject;

/**
 * Callback for the response of adding to the selected project.
 */
public class UpdateProjectResponseListener implements Response.Listener
{
    public final PaintVisualizerActivity activity;

    public UpdateProjectResponseListener(PaintVisualizerActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onResponse(Object response) {
        // Throws ClassCastException if the reply is not a JSONObject.
        JSONObject jsonObject= (JSONObject) response;
        // Any successful reply counts; its content is not checked. The project dialog closes and a
        // toast confirms.
        activity.selectProjectDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();
    }
}
