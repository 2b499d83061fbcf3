/*
 * Volley JSON object request used to delete a project. It differs from the plain JsonObjectRequest
 * only in the Authorization header it adds.
 */
package app.visualizer.project;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeleteProjectRequest   extends JsonObjectRequest {

    public final MyProjectActivity activity;

    public DeleteProjectRequest(MyProjectActivity activity, int method, String url, JSONObject jsonRequest, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, successListener, errorListener);
        this.activity = activity;
    }
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
            // The token is read from the activity when Volley builds the headers, not when the
            // request is built. The header value is whatever StringHelper.buildAuthValue returns
            // for these arguments.
            String userLoginToken=activity.accessToken;
            String token = StringHelper.buildAuthValue("==", userLoginToken, "Token", "Bearer ", userLoginToken);
            headers.put("Authorization", token);
        return headers;
    }
}
