package app.callbacks;

import android.widget.Toast;

import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Success callback for adding a colour. It closes the select dialog and shows a toast.
 */
public class OpenCameraAddSuccessListener implements Response.Listener {

    public final OpenCameraActivity activity;

    public OpenCameraAddSuccessListener(OpenCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a JSONObject, or this cast throws.
        JSONObject jsonObject = (JSONObject) response;
        activity.selectDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();
    }
}
