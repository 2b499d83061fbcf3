package app.callbacks;

import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MatchColorSecondRequest extends d.a.c.p.b_2
{
	public final MatchColorSecondActivity activity;
	
	public MatchColorSecondRequest(MatchColorSecondActivity activity, int method, String url, JSONObject requestBody, d.a.c.j.b_2 responseListener, d.a.c.j.a_2 errorListener)
	{
		super(method, url, requestBody, responseListener, errorListener);
		
		this.activity = activity;
	}
	
	@Override
	public Map<String, String> g()
	{
		// The header is rebuilt on every call from the current accessToken. A token that changes
		// after construction is therefore picked up.
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", d.a.b.a.a_2.a("==",activity.accessToken, "Token","Bearer ",activity.accessToken));
		return headers;
	}
}
