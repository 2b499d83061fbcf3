package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.VideoActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Video list request that sends the task's access token as a bearer token.
 */
public class VideoRequest extends JsonObjectRequest
{
    public final VideoActivity.VideoListTask activity;
    public VideoRequest(VideoActivity.VideoListTask activity, int key, String url, JSONObject json,
                        Response.Listener responseCallback, Response.ErrorListener errorCallback)
    {
        super(key,url,json,responseCallback, errorCallback);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String,String> headers = new HashMap<>();
        // The token is read at send time. A null token becomes the text "Bearer null" through
        // string concatenation.
        headers.put("Authorization", "Bearer " + activity.accessToken);
        return headers;

    }
}
