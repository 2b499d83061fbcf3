package app.product.callbacks;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

public class CreateProjectErrorListener implements d.a.c.j.a_2 {
    public final OurProductInDetailsActivity activity;

    public CreateProjectErrorListener(OurProductInDetailsActivity activity) {
        this.activity = activity;
    }
    /**
     * Only logs. The add-project dialog stays open, and the user sees no message.
     */
    @Override
    public void a(d.a.c.n.g_2 error) {
        Log.e("error", String.valueOf(error));

        d.a.c.g_2 errorResponse = error.k;
    }
}
