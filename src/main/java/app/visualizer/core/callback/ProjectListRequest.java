/*
 * Volley JSON-array request for the paint visualizer screen that sends an Authorization header
 * built from that activity's access token.
 */
package app.visualizer.core.callback;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ProjectListRequest extends JsonArrayRequest {
  public final PaintVisualizerActivity activity;

  public ProjectListRequest(PaintVisualizerActivity activity, int method, String url,
      JSONArray jsonRequest,
      Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
    super(method, url, jsonRequest, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Map<String, String> getHeaders() {
    HashMap<String, String> headers = new HashMap<>();
    String authHeaderValue = StringHelper.buildAuthValue("==", activity.accessToken, "Token", "Bearer ",
        activity.accessToken);
    headers.put("Authorization", authHeaderValue);
    return headers;
  }
}
