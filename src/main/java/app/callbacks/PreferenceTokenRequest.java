/*
 * Volley JSON request for MyPrefrenceActivity whose only added behaviour is an Authorization
 * header. Its getHeaders body matches PreferenceAuthRequest, so both give the same header for the
 * same token.
 */
package app.callbacks;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PreferenceTokenRequest extends JsonObjectRequest
{
    public final MyPrefrenceActivity activity;

    public PreferenceTokenRequest(MyPrefrenceActivity activity, int method, String url, JSONObject json,
                                  Response.Listener responseCallback, Response.ErrorListener errorCallback)
    {
        super(method,url,json,responseCallback,errorCallback);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String,String> headers = new HashMap<>();
        // Read on each getHeaders call, so a token changed after construction is used; a null
        // accessToken is still passed on to buildAuthValue.
        String accessToken = this.activity.accessToken;
        headers.put("Authorization", StringHelper.buildAuthValue("==", accessToken, "Token", "Bearer ", accessToken));

        return headers;
    }
}
