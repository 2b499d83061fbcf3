/*
 * Volley JSON request for MyPrefrenceActivity that attaches an Authorization header built from the
 * activity's accessToken. The token is read in getHeaders rather than in the constructor, so
 * Volley sends the value current when it asks for headers.
 */
package app.callbacks;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PreferenceAuthRequest extends JsonObjectRequest
{
    public final MyPrefrenceActivity activity;
    public PreferenceAuthRequest(MyPrefrenceActivity activity, int method, String url, JSONObject json,
                                 Response.Listener responseCallback, Response.ErrorListener errorCallback)
    {
        super(method,url,json,responseCallback,errorCallback);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String,String> headers = new HashMap<>();
        String accessToken = this.activity.accessToken;
        // The header value comes wholly from StringHelper.buildAuthValue, with the token passed
        // twice beside fixed arguments; PreferenceTokenRequest and ProjectCreateRequest make the
        // same call.
        headers.put("Authorization", StringHelper.buildAuthValue("==", accessToken, "Token", "Bearer ", accessToken));

        return headers;
    }
}
