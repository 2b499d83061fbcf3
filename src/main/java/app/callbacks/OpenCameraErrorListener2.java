package app.callbacks;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

/**
 * Error callback for a camera-screen request. It only logs the error, and no dialog or view
 * changes.
 */
public class OpenCameraErrorListener2 implements d.a.c.j.a_2 {

    public final OpenCameraActivity activity;

    public OpenCameraErrorListener2(OpenCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.c.n.g_2 error) {
        Log.e("error", String.valueOf(error));
        d.a.c.g_2 response = error.k;
    }
}
