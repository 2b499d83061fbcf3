/*
 * A Volley JSON-object request that adds an Authorization header built from the activity's
 * accessToken. Volley asks for headers when it sends the request, so the header uses whatever
 * token the activity holds at that moment, not at construction.
 */
package app.callbacks;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InspirationalTrendsObjectRequest extends JsonObjectRequest {
    public final InspirationalTrendsActivity activity;

    @Override
    public Map<String, String> getHeaders() {
        // A new map on each call, so this method supplies only the Authorization header.
        Map<String, String> headers = new HashMap<>();
        String accessToken = activity.accessToken;
        headers.put("Authorization", StringHelper.buildAuthValue("==", accessToken, "Token", "Bearer ", accessToken));
        return headers;
    }

    public InspirationalTrendsObjectRequest(InspirationalTrendsActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener listener
            , Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }
}
