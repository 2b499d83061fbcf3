package app.callbacks;

import android.widget.Toast;

import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

import org.json.JSONObject;

/**
 * Success callback for adding a colour. It closes the select dialog, shows a toast, then calls
 * addColorRemote.
 */
public class OpenCameraAddSuccessListener implements d.a.c.j.b_2 {

    public final OpenCameraActivity activity;

    public OpenCameraAddSuccessListener(OpenCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // The response must be a JSONObject, or this cast throws.
        JSONObject response_ = (JSONObject) response;
        activity.selectDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();
        activity.addColorRemote();
    }
}
