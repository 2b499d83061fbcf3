/*
 * Volley JSON-array request for the second match-color screen. It forwards all arguments to
 * JsonArrayRequest unchanged and adds only an Authorization header built from the activity's
 * access token.
 */
package app.callbacks;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class MatchColorSecondArrayRequest extends JsonArrayRequest
{
	public final MatchColorSecondActivity activity;
	
	public MatchColorSecondArrayRequest(MatchColorSecondActivity activity, int method, String url, JSONArray requestBody, Response.Listener responseListener, Response.ErrorListener errorListener)
	{
		super(method, url, requestBody, responseListener, errorListener);
		
		this.activity = activity;
	}
	
	@Override
	public Map<String, String> getHeaders()
	{
		// The token is read each time getHeaders runs, not at construction, and the map carries
		// only the Authorization entry.
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", StringHelper.buildAuthValue("==",activity.accessToken, "Token","Bearer ",activity.accessToken));
		return headers;
	}
}
