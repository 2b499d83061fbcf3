/*
 * Volley error callback for InspirationalTrendsActivity that logs the error's string form under
 * the tag error. TrendsFailureListener has the same body, so either can serve as a request's error
 * handler.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

public class TrendsErrorListener implements Response.ErrorListener
{
    public final InspirationalTrendsActivity activity;
    public TrendsErrorListener(InspirationalTrendsActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.e("error", String.valueOf(error));

    }
}
