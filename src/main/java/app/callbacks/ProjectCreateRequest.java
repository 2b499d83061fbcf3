/*
 * Volley JSON request that AddProjectClickListener2 uses to POST a new project title. It sends an
 * Authorization header built by StringHelper.buildAuthValue from MatchColorSecondActivity's
 * accessToken, which is read when Volley collects headers.
 */
package app.callbacks;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProjectCreateRequest extends JsonObjectRequest
{
    public final MatchColorSecondActivity activity;
    public ProjectCreateRequest(MatchColorSecondActivity activity, int method, String url, JSONObject json,
                          Response.Listener responseCallback, Response.ErrorListener errorCallback)
    {
        super(method,url,json,responseCallback,errorCallback);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String,String> headers = new HashMap<>();
        String accessToken = this.activity.accessToken;
        // Uses the same fixed arguments as the two preference requests, so all three build the
        // header the same way.
        headers.put("Authorization", StringHelper.buildAuthValue("==", accessToken, "Token", "Bearer ", accessToken));

        return headers;
    }
}
