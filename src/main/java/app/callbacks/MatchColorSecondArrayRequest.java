package app.callbacks;

import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class MatchColorSecondArrayRequest extends d.a.c.p.a_2
{
	public final MatchColorSecondActivity activity;
	
	public MatchColorSecondArrayRequest(MatchColorSecondActivity activity, int method, String url, JSONArray requestBody, d.a.c.j.b_2 responseListener, d.a.c.j.a_2 errorListener)
	{
		super(method, url, requestBody, responseListener, errorListener);
		
		this.activity = activity;
	}
	
	@Override
	public Map<String, String> g()
	{
		HashMap<String, String> headers = new HashMap<>();
		// The header is rebuilt on every call from the current accessToken. A token that changes
		// after construction is therefore picked up.
		headers.put("Authorization", d.a.b.a.a_2.a("==",activity.accessToken, "Token","Bearer ",activity.accessToken));
		return headers;
	}
}
