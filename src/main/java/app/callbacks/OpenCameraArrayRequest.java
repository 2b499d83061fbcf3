/*
 * JSON-array request for OpenCameraActivity that adds one Authorization header, built by
 * StringHelper.buildAuthValue from the activity's accessToken. The other constructor arguments
 * pass unchanged to JsonArrayRequest.
 */
package app.callbacks;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class OpenCameraArrayRequest
        extends JsonArrayRequest {
    public final OpenCameraActivity activity;

    public OpenCameraArrayRequest(OpenCameraActivity openCameraActivity,
                                  int method,
                                  String url,
                                  JSONArray jsonRequest,
                                  Response.Listener jsonArrayResponseListener,
                                  Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, jsonArrayResponseListener, errorListener);
        this.activity = openCameraActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // Read on every getHeaders call rather than at construction, so each send uses whatever
        // token the activity holds at that moment.
        String accessToken = this.activity.accessToken;
        headers.put("Authorization", StringHelper.buildAuthValue("==", accessToken, "Token", "Bearer ", accessToken));
        return headers;
    }
}
