/*
 * Volley error callback for the preference screen that only logs the error under the tag "error"
 * and leaves the activity unchanged.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

public class MyPreferenceErrorListener implements Response.ErrorListener {
    public final MyPrefrenceActivity activity;

    public MyPreferenceErrorListener(MyPrefrenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
