package app.visualizer.project;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

/**
 * Logs the failure only. The add dialog stays open and no message is shown.
 */
public class CreateProjectErrorListener  implements d.a.c.j.a_2 {
   public final MyProjectActivity activity;
    public CreateProjectErrorListener(MyProjectActivity activity) {
        this.activity = activity;

    }

    @Override
    public void a(d.a.c.n.g_2 error) {
        Log.e("error", String.valueOf(error));
        d.a.c.g_2 networkResponse = error.k;
    }
}
