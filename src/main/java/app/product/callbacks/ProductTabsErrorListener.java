/*
 * Volley error callback for loading the product categories that logs the error under the tag
 * "error". No tabs are added and no pager adapter is set.
 */
package app.product.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity.LoadProductsTask;

public class ProductTabsErrorListener implements Response.ErrorListener {
    public ProductTabsErrorListener(LoadProductsTask task) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));

    }
}
