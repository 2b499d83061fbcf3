/*
 * Volley JSON-array request for the FAQ screen that adds an Authorization header built from the
 * activity's access token.
 */
package app.callbacks;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dratevan.paintvisualizer.Activity.FAQSActivity;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class FaqsArrayRequest extends JsonArrayRequest {
  public final FAQSActivity activity;

  public FaqsArrayRequest(FAQSActivity activity, int method, String url, JSONArray jsonRequest,
      Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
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
