/*
 * Handles a failed project-list load by logging the Volley error. The recycler is left as it was
 * and the user gets no message.
 */
package app.visualizer.project;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

public class ProjectsReloadErrorListener implements Response.ErrorListener {
   public final MyProjectActivity activity;
    public ProjectsReloadErrorListener(MyProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
