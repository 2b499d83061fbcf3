package app.product.callbacks;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.OurProduct.ProductSearchActivity.ProductSearchTask;

public class ProductSearchErrorListener implements d.a.c.j.a_2 {
    public ProductSearchErrorListener(ProductSearchTask activity) {

    }

    /**
     * Only logs the error. The search results stay as they were.
     */
    @Override
    public void a(d.a.c.n.g_2 error) {
        Log.e("error", String.valueOf(error));

        d.a.c.g_2 errorResponse = error.k;

    }
}
