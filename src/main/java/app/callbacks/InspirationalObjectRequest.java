/*
 * Volley JSON-object request for the trends screen that sends an Authorization header built from
 * the trends activity's access token.
 */
package app.callbacks;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InspirationalObjectRequest extends JsonObjectRequest {
  public final InspirationalTrendsActivity activity;

  public InspirationalObjectRequest(InspirationalTrendsActivity activity, int method, String url, JSONObject jsonRequest,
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
