/*
 * Volley error callback for adding a product to a project: it logs the error's string form under
 * the tag "error". Unlike ProductAddedResponseListener, it leaves selectProjectDialog open and
 * shows no toast.
 */
package app.product.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

public class AddProductErrorListener implements Response.ErrorListener {
    public final OurProductInDetailsActivity activity;

    public AddProductErrorListener(OurProductInDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
