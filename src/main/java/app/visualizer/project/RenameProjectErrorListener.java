package app.visualizer.project;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

/**
 * Logs the rename failure only. No message is shown and the list is not reloaded.
 */
public class RenameProjectErrorListener implements d.a.c.j.a_2 {
   public final MyProjectActivity activity;
    public RenameProjectErrorListener(MyProjectActivity activity) {
        this.activity = activity;

    }

    @Override
    public void a(d.a.c.n.g_2 error) {
        Log.e("error", String.valueOf(error));
        d.a.c.g_2 networkResponse = error.k;
    }
}
