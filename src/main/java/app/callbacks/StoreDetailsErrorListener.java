/*
 * Error callback for the store search task. It only logs the Volley error under the tag "error";
 * the user is shown nothing.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.StoreLocator;

public class StoreDetailsErrorListener
        implements Response.ErrorListener {
    public StoreDetailsErrorListener(StoreLocator.StoreSearchTask task) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }

}
