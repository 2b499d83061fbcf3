/*
 * Volley JSON array request that fetches the project list, adding a bearer Authorization header
 * from the LoadProjectsTask that issued it. The task's token is read each time Volley asks for
 * headers, not when the request is built.
 */
package app.visualizer.core.screens.project;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ProjectListRequest extends JsonArrayRequest {
    public final MyProjectActivity.LoadProjectsTask  loadTask;
    public ProjectListRequest(MyProjectActivity.LoadProjectsTask loadTask, int method, String url, JSONArray jsonRequest, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, successListener, errorListener);
        this.loadTask = loadTask;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call and holds only Authorization. A null token gives the
        // literal text "Bearer null".
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + loadTask.accessToken);
        return headers;
    }
}
