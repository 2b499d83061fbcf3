/*
 * Error callback for ProjectChoicesRequest on the product detail screen. Because activity.projects
 * is untouched, the select-project dialog keeps whatever entries were loaded before.
 */
package app.visualizer.core.screens.product;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

public class ProjectChoicesErrorListener implements Response.ErrorListener {
    public final OurProductInDetailsActivity activity;

    public ProjectChoicesErrorListener(OurProductInDetailsActivity activity) {
        this.activity = activity;
    }
    /**
     * Only logs the error. The project list is left as it is, and the user sees no message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
