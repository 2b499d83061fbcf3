package app.callbacks;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

/**
 * Only logs the failure. Nothing is shown to the user and the activity is left unchanged.
 */
public class PreferenceVolleyErrorListener
        implements d.a.c.j.a_2 {
    public final MyPrefrenceActivity activity;

    public PreferenceVolleyErrorListener(MyPrefrenceActivity myPrefrenceActivity) {
        this.activity = myPrefrenceActivity;
    }

    @Override
    public void a(d.a.c.n.g_2 response) {
        String str1 = String.valueOf(response);
        Log.e("error", str1);
        d.a.c.g_2 networkResponse = response.k;
    }
}
