/*
 * Volley error callback for the camera screen that only logs the error under the tag "error" and
 * leaves the activity unchanged.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

public class OpenCameraErrorListener2 implements Response.ErrorListener {

    public final OpenCameraActivity activity;

    public OpenCameraErrorListener2(OpenCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
