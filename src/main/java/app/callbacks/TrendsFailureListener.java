/*
 * Volley error callback for InspirationalTrendsActivity whose only effect is a log line under the
 * tag error. The held activity is not touched, so a failed request leaves the screen as it was.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

public class TrendsFailureListener implements Response.ErrorListener
{
    public final InspirationalTrendsActivity activity;
    public TrendsFailureListener(InspirationalTrendsActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.e("error", String.valueOf(error));

    }
}
