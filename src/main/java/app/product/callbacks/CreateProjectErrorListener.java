/*
 * Volley error callback for project creation that logs the error under the tag "error". Only the
 * success listener dismisses addProjectDialog, so after a failure the dialog stays open for
 * another try.
 */
package app.product.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

public class CreateProjectErrorListener implements Response.ErrorListener {
    public final OurProductInDetailsActivity activity;

    public CreateProjectErrorListener(OurProductInDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
