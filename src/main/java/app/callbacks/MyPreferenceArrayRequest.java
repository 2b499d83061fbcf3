package app.callbacks;

import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Array request that builds its Authorization header from the access token held by the preference
 * activity.
 */
public class MyPreferenceArrayRequest extends d.a.c.p.a_2 {
    public final MyPrefrenceActivity activity;

    @Override
    public Map<String, String> g() {
        Map<String, String> headers = new HashMap<>();
        String accessToken = activity.accessToken;
        headers.put("Authorization", d.a.b.a.a_2.a("==", accessToken, "Token", "Bearer ", accessToken));
        return headers;
    }

    public MyPreferenceArrayRequest(MyPrefrenceActivity activity, int method, String url, JSONArray jsonRequest, d.a.c.j.b_2 listener, d.a.c.j.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

}
