package app.callbacks;

import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Array request that attaches an Authorization entry derived from the activity's accessToken.
 */
public class PreferenceArrayRequest
        extends d.a.c.p.a_2 {
    public final MyPrefrenceActivity activity;

    public PreferenceArrayRequest(MyPrefrenceActivity myPrefrenceActivity,
                                  int method,
                                  String url,
                                  JSONArray paramJSONArray,
                                  d.a.c.j.b_2 jsonArrayResponseListener,
                                  d.a.c.j.a_2 errorListener) {
        super(method, url, paramJSONArray, jsonArrayResponseListener, errorListener);
        this.activity = myPrefrenceActivity;
    }

    /**
     * accessToken is read at call time rather than captured in the constructor, so a refreshed
     * token is picked up. Each call returns a new map.
     */
    @Override
    public Map<String, String> g() {
        HashMap localHashMap = new HashMap();
        String accessToken = this.activity.accessToken;
        localHashMap.put("Authorization", d.a.b.a.a_2.a("==", accessToken, "Token", "Bearer ", accessToken));
        return localHashMap;
    }
}
