/*
 * Handles a failed request on the camera screen by logging the Volley error.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

public class OpenCameraErrorListener implements Response.ErrorListener {
  public final OpenCameraActivity activity;

  public OpenCameraErrorListener(OpenCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // No toast or dialog is shown, so nothing on screen reflects the failure.
    Log.e("error", String.valueOf(error));
  }
}
