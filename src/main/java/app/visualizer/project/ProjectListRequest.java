package app.visualizer.project;

import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Project-list request whose Authorization header uses the load task's accessToken.
 */
public class ProjectListRequest extends d.a.c.p.a_2 {
    public final MyProjectActivity.LoadProjectsTask  loadTask;
    public ProjectListRequest(MyProjectActivity.LoadProjectsTask loadTask, int method, String url, JSONArray jsonRequest, d.a.c.j.b_2 successListener, d.a.c.j.a_2 errorListener) {
        super(method, url, jsonRequest, successListener, errorListener);
        this.loadTask = loadTask;
    }

    @Override
    public Map<String, String> g() {
        Map<String, String> headers = new HashMap<String, String>();
        // The token is joined as is, so a null token is sent as the text "Bearer null".
        headers.put("Authorization", "Bearer " + loadTask.accessToken);
        return headers;
    }
}
