package app.visualizer.project;

import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Rename request that sends an Authorization header built from the activity's access token.
 */
public class RenameProjectRequest extends d.a.c.p.b_2 {
    public final MyProjectActivity activity;
    public RenameProjectRequest(MyProjectActivity activity, int method, String url, JSONObject jsonRequest, d.a.c.j.b_2 successListener, d.a.c.j.a_2 errorListener) {
        super(method, url, jsonRequest, successListener, errorListener);
        this.activity = activity;
    }
    @Override
    public Map<String, String> g() {
        // Each call builds a new map and reads accessToken again, so a token changed after
        // construction is still used.
        HashMap<String, String> headers = new HashMap<String, String>();
            String userLoginToken=activity.accessToken;
            String token = d.a.b.a.a_2.a("==", userLoginToken, "Token", "Bearer ", userLoginToken);
            headers.put("Authorization", token);
        return headers;
    }
}
