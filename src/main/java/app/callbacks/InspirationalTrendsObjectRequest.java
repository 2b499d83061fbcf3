package app.callbacks;

import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Object request that builds its Authorization header from the access token held by the trends
 * activity.
 */
public class InspirationalTrendsObjectRequest extends d.a.c.p.b_2 {
    public final InspirationalTrendsActivity activity;

    @Override
    public Map<String, String> g() {
        Map<String, String> headers = new HashMap<>();
        String accessToken = activity.accessToken;
        headers.put("Authorization", d.a.b.a.a_2.a("==", accessToken, "Token", "Bearer ", accessToken));
        return headers;
    }

    public InspirationalTrendsObjectRequest(InspirationalTrendsActivity activity, int method, String url, JSONObject jsonRequest, d.a.c.j.b_2 listener
            , d.a.c.j.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }
}
