/*
 * Volley error callback for MyPrefrenceActivity requests. It logs the error's string form under
 * the tag error and shows nothing to the user, so the activity keeps its state.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

public class PreferenceErrorListener2 implements Response.ErrorListener
{
    public final MyPrefrenceActivity activity;
    public PreferenceErrorListener2(MyPrefrenceActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
