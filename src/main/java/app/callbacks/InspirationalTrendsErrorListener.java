/*
 * Volley error callback for the inspirational-trends screen that only logs the error under the tag
 * "error" and leaves the activity unchanged.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

public class InspirationalTrendsErrorListener implements Response.ErrorListener {
    public final InspirationalTrendsActivity activity;

    public InspirationalTrendsErrorListener(InspirationalTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
