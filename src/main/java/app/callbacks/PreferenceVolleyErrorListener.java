/*
 * Error callback for MyPrefrenceActivity requests. It logs the error's string form under the tag
 * "error" and does nothing else, so the screen shows no feedback.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

public class PreferenceVolleyErrorListener
        implements Response.ErrorListener {
    public final MyPrefrenceActivity activity;

    public PreferenceVolleyErrorListener(MyPrefrenceActivity myPrefrenceActivity) {
        this.activity = myPrefrenceActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
