/*
 * JSON-object request for OpenCameraActivity whose URL, body and callbacks go straight to
 * JsonObjectRequest. Each send adds a single Authorization header, built by
 * StringHelper.buildAuthValue from the activity's accessToken.
 */
package app.callbacks;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OpenCameraObjectRequest2
        extends JsonObjectRequest {
    public final OpenCameraActivity activity;

    public OpenCameraObjectRequest2(OpenCameraActivity activity,
                                    int method,
                                    String url,
                                    JSONObject requestBodyJsonObject,
                                    Response.Listener jsonObjectResponseListener,
                                    Response.ErrorListener errorListener) {
        super(method, url, requestBodyJsonObject, jsonObjectResponseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // Read when Volley asks for headers, not at construction, so the value matches the
        // activity's token at send time. The map holds only this one header.
        String accessToken = this.activity.accessToken;
        headers.put("Authorization", StringHelper.buildAuthValue("==", accessToken, "Token", "Bearer ", accessToken));
        return headers;
    }
}
