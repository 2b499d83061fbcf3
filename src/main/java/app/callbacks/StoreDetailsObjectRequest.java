/*
 * JSON-object request for the store search task. Method, URL, body and callbacks pass to
 * JsonObjectRequest, and each send carries a Bearer Authorization header taken from the task's
 * accessToken.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.StoreLocator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StoreDetailsObjectRequest
        extends JsonObjectRequest {
    public final StoreLocator.StoreSearchTask task;

    public StoreDetailsObjectRequest(StoreLocator.StoreSearchTask task,
                                     int method,
                                     String url,
                                     JSONObject jsonRequest,
                                     Response.Listener jsonObjectResponseListener,
                                     Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, jsonObjectResponseListener, errorListener);
        this.task = task;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // Plain string concatenation, read at send time. A null accessToken yields the text
        // "Bearer null" rather than an exception.
        headers.put("Authorization", "Bearer " + this.task.accessToken);
        return headers;
    }
}
