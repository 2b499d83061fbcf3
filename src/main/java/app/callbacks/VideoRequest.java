/*
 * Volley JSON request for the video list whose headers carry Bearer followed by the
 * VideoListTask's accessToken.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.VideoActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoRequest extends JsonObjectRequest
{
    public final VideoActivity.VideoListTask task;
    public VideoRequest(VideoActivity.VideoListTask task, int method, String url, JSONObject json,
                        Response.Listener responseCallback, Response.ErrorListener errorCallback)
    {
        super(method,url,json,responseCallback, errorCallback);
        this.task = task;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String,String> headers = new HashMap<>();
        // The token is read from the task on each getHeaders call; a null token yields the text
        // Bearer null.
        headers.put("Authorization", "Bearer " + task.accessToken);
        return headers;

    }
}
