package app.callbacks;

import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class InspirationalTrendsArrayRequest extends d.a.c.p.a_2
{
	public final InspirationalTrendsActivity activity;
	
	public InspirationalTrendsArrayRequest(InspirationalTrendsActivity activity, int method, String url, JSONArray requestBody, d.a.c.j.b_2 responseListener, d.a.c.j.a_2 errorListener)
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
