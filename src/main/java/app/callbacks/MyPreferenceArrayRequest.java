/*
 * A Volley JSON-array request for the preference screen that sends an Authorization header built
 * from the activity's accessToken. The token is read in getHeaders, when Volley prepares the
 * request, so a token changed after construction is still the one used.
 */
package app.callbacks;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class MyPreferenceArrayRequest extends JsonArrayRequest {
    public final MyPrefrenceActivity activity;

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map on each call, holding only the Authorization header.
        Map<String, String> headers = new HashMap<>();
        String accessToken = activity.accessToken;
        headers.put("Authorization", StringHelper.buildAuthValue("==", accessToken, "Token", "Bearer ", accessToken));
        return headers;
    }

    public MyPreferenceArrayRequest(MyPrefrenceActivity activity, int method, String url, JSONArray jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

}
