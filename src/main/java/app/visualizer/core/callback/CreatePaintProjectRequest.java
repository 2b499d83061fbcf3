/*
 * Volley JSON-object request used for the project-create POST. It carries the caller's method, URL
 * and body, and adds an Authorization header built from the activity's access token whenever
 * Volley asks for headers.
 */
package app.visualizer.core.callback;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Volley json request that sends an Authorization header.
 */

public class CreatePaintProjectRequest extends JsonObjectRequest
{
    public final PaintVisualizerActivity activity;
    /**
     * The listeners go straight to JsonObjectRequest, which calls them with the parsed reply or
     * with the error.
     */
    public CreatePaintProjectRequest(PaintVisualizerActivity activity, int method, String url, JSONObject json,
                        Response.Listener responseCallback, Response.ErrorListener errorCallback) {
        super(method,url,json,responseCallback,errorCallback);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Only this one header is returned, so nothing from the superclass's getHeaders is kept.
        HashMap<String,String> headers = new HashMap<>();
        // Read on every header build, so a token replaced on the activity is picked up by later
        // sends.
        String accessToken = this.activity.accessToken;
        // The token is passed twice along with fixed strings; the header value is whatever
        // buildAuthValue returns for them.
        headers.put("Authorization", StringHelper.buildAuthValue("==", accessToken, "Token", "Bearer ", accessToken));

        return headers;
    }
}
