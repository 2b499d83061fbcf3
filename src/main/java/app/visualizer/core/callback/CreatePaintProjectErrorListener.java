/*
 * Error callback queued with the create-project request from AddProjectConfirmListener. Because
 * nothing is dismissed, the add-project dialog stays open with the typed name.
 */
package app.visualizer.core.callback;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

/**
 * Only logs the error. The user sees no message and nothing is retried.
 */
public class CreatePaintProjectErrorListener implements Response.ErrorListener {
  public final PaintVisualizerActivity activity;

  public CreatePaintProjectErrorListener(PaintVisualizerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // String.valueOf writes "null" instead of throwing if error is null.
    Log.e("error", String.valueOf(error));
  }
}
