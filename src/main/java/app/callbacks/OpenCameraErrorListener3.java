/*
 * Error callback for OpenCameraActivity requests. It logs the error's string form under the tag
 * "error" and does nothing else, so the screen gives no feedback.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

public class OpenCameraErrorListener3
        implements Response.ErrorListener {
    public final OpenCameraActivity activity;

    public OpenCameraErrorListener3(OpenCameraActivity openCameraActivity) {
        this.activity = openCameraActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
