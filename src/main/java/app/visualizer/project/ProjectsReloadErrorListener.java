package app.visualizer.project;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

/**
 * Logs the error only. No toast is shown and no activity state changes.
 */
public class ProjectsReloadErrorListener implements d.a.c.j.a_2 {
   public final MyProjectActivity activity;
    public ProjectsReloadErrorListener(MyProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.c.n.g_2 error) {
        Log.e("error", String.valueOf(error));
        d.a.c.g_2 networkResponse = error.k;
    }
}
