package app.product.callbacks;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity.LoadProductsTask;

/**
 * Only logs the error. The task passed in is not kept, and nothing changes on screen.
 */
public class ProductTabsErrorListener implements d.a.c.j.a_2 {
    public ProductTabsErrorListener(LoadProductsTask activity) {

    }

    @Override
    public void a(d.a.c.n.g_2 error) {
        Log.e("error", String.valueOf(error));

        d.a.c.g_2 errorResponse = error.k;

    }
}
