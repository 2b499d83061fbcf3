/*
 * Volley JSON request for InspirationalTrendsActivity that adds an Authorization header of Bearer
 * followed by the activity's accessToken.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrendsRequest extends JsonObjectRequest
{
    public final InspirationalTrendsActivity activity;
    public TrendsRequest(InspirationalTrendsActivity activity, int method, String url, JSONObject json,
                         Response.Listener responseCallback, Response.ErrorListener errorCallback)
    {
        super(method,url,json,responseCallback, errorCallback);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String,String> headers = new HashMap<>();
        String accessToken = this.activity.accessToken;
        // Unlike the project and preference requests, this value is built by plain concatenation,
        // so a null token gives the text Bearer null.
        headers.put("Authorization", "Bearer " + accessToken);

        return headers;

    }
}
