/*
 * Handles a failed feedback send by logging the Volley error only.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.FeedbackActvity;

public class FeedbackErrorListener implements Response.ErrorListener {
  public final FeedbackActvity activity;

  public FeedbackErrorListener(FeedbackActvity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // No dialog or toast is shown, so the screen gives no sign of the failure.
    Log.e("error", String.valueOf(error));
  }
}
