package app.callbacks;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

/**
 * Only logs the failure. Nothing is shown to the user and the activity is left unchanged.
 */
public class OpenCameraErrorListener3
        implements d.a.c.j.a_2 {
    public final OpenCameraActivity activity;

    public OpenCameraErrorListener3(OpenCameraActivity openCameraActivity) {
        this.activity = openCameraActivity;
    }

    @Override
    public void a(d.a.c.n.g_2 response) {
        String str1 = String.valueOf(response);
        Log.e("error", str1);
        d.a.c.g_2 networkResponse = response.k;
    }
}
