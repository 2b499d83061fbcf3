/*
 * Volley error callback for the product search that only logs the error's string form under the
 * tag "error". The recycler view keeps whatever adapter it had before.
 */
package app.product.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.OurProduct.ProductSearchActivity.ProductSearchTask;

public class ProductSearchErrorListener implements Response.ErrorListener {
    public ProductSearchErrorListener(ProductSearchTask task) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));

    }
}
