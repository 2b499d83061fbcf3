package app.product.callbacks;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

public class AddProductErrorListener implements d.a.c.j.a_2 {
    public final OurProductInDetailsActivity activity;

    public AddProductErrorListener(OurProductInDetailsActivity activity) {
        this.activity = activity;
    }
    /**
     * Only logs the error. No dialog is closed, and the user sees no message.
     */
    @Override
    public void a(d.a.c.n.g_2 error) {
        Log.e("error", String.valueOf(error));

        d.a.c.g_2 errorResponse = error.k;
    }
}
