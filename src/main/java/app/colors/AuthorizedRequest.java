/*
 * Volley request for a JSON array response that sends the access token held by its load task as a
 * bearer header.
 */
package app.colors;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;


public class AuthorizedRequest extends JsonArrayRequest {
    public final DecorativeFragment.LoadTask task;

    public AuthorizedRequest(DecorativeFragment.LoadTask loadTask, int method, String url, JSONArray body, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method,url,body,responseListener,errorListener);
        this.task=loadTask;
    }
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // The token is read only when Volley asks for headers, so the task must set it before
        // queuing the request; a null token becomes the text null.
        headers.put("Authorization", "Bearer " + task.accessToken);
        return headers;
    }
}
