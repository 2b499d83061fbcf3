/*
 * Volley error callback for the product load that only logs the error's string form under the tag
 * error.
 */
package app.colors;

import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;


public class ErrorListener implements Response.ErrorListener {

    public ErrorListener(DecorativeFragment.LoadTask task) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
