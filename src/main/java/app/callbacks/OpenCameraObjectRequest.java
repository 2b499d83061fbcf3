/*
 * Volley JSON-object request for the camera screen that sends an Authorization header built from
 * the camera activity's access token.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

import app.common.support.text.StringHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OpenCameraObjectRequest extends JsonObjectRequest {
  public final OpenCameraActivity activity;

  public OpenCameraObjectRequest(OpenCameraActivity activity, int method, String url, JSONObject jsonRequest,
      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    super(method, url, jsonRequest, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> getHeaders() {
    HashMap<String, String> headerInfo = new HashMap<>();
    String authHeaderValue = StringHelper.buildAuthValue("==", activity.accessToken, "Token", "Bearer ",
        activity.accessToken);
    headerInfo.put("Authorization", authHeaderValue);
    return headerInfo;
  }
}
