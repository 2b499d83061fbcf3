/*
 * Volley JSON-object request whose method, URL and body come from the caller. Its only addition is
 * an Authorization header built from the activity's access token each time Volley asks for
 * headers.
 */
package app.visualizer.core.callback;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateProjectRequest extends JsonObjectRequest
{
	public final PaintVisualizerActivity activity;
	
	public UpdateProjectRequest(PaintVisualizerActivity activity, int method, String url, JSONObject requestBody, Response.Listener responseListener, Response.ErrorListener errorListener)
	{
		// A null requestBody makes JsonObjectRequest send no body.
		super(method, url, requestBody, responseListener, errorListener);
		
		this.activity = activity;
	}
	
	@Override
	public Map<String, String> getHeaders()
	{
		// The header is rebuilt on every call from the current accessToken. A token that changes
		// after construction is therefore picked up.
		HashMap<String, String> headers = new HashMap<>();
		// Same value as CreatePaintProjectRequest builds: fixed strings plus the token passed
		// twice.
		headers.put("Authorization", StringHelper.buildAuthValue("==",activity.accessToken, "Token","Bearer ",activity.accessToken));
		return headers;
	}
}
