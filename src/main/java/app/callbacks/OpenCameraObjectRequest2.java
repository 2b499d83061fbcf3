package app.callbacks;

import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adds an Authorization entry built from the activity's accessToken. It holds the activity for as
 * long as the request lives.
 */
public class OpenCameraObjectRequest2
        extends d.a.c.p.b_2 {
    public final OpenCameraActivity activity;

    public OpenCameraObjectRequest2(OpenCameraActivity paramOpenCameraActivity,
                                    int method,
                                    String url,
                                    JSONObject requestBodyJsonObject,
                                    d.a.c.j.b_2 jsonObjectResponseListener,
                                    d.a.c.j.a_2 errorListener) {
        super(method, url, requestBodyJsonObject, jsonObjectResponseListener, errorListener);
        this.activity = paramOpenCameraActivity;
    }

    /**
     * Reads accessToken on every call, so a token changed after construction is still used. Each
     * call returns a new map.
     */
    @Override
    public Map<String, String> g() {
        HashMap localHashMap = new HashMap();
        String accessToken = this.activity.accessToken;
        localHashMap.put("Authorization", d.a.b.a.a_2.a("==", accessToken, "Token", "Bearer ", accessToken));
        return localHashMap;
    }
}
