package app.product.callbacks;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

public class ProjectListErrorListener implements d.a.c.j.a_2 {
    public final OurProductInDetailsActivity activity;

    public ProjectListErrorListener(OurProductInDetailsActivity activity) {
        this.activity = activity;
    }
    /**
     * Only logs the error. The project list is left as it is, and the user sees no message.
     */
    @Override
    public void a(d.a.c.n.g_2 error) {
        Log.e("error", String.valueOf(error));

        d.a.c.g_2 errorResponse = error.k;
    }
}
