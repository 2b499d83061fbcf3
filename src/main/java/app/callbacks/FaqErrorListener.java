/*
 * Volley error callback for the FAQ request. It only logs the error's string form under the tag
 * "error" and changes no UI or activity state.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.FAQSActivity;

public class FaqErrorListener implements Response.ErrorListener {
    public final FAQSActivity activity;

    public FaqErrorListener(FAQSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
