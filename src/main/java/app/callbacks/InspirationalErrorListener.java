/*
 * Handles a failed request on the trends screen by logging the Volley error.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

public class InspirationalErrorListener implements Response.ErrorListener {
  public final InspirationalTrendsActivity activity;

  public InspirationalErrorListener(InspirationalTrendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Nothing on screen changes and no toast is shown, so the user gets no message about the
    // failure.
    Log.e("error", String.valueOf(error));
  }
}
