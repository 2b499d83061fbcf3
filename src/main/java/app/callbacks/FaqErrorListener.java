package app.callbacks;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.FAQSActivity;

public class FaqErrorListener implements d.a.c.j.a_2 {
    public final FAQSActivity activity;

    public FaqErrorListener(FAQSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.c.n.g_2 error) {
        // Only logs the failure; the FAQ list is left as it is.
        Log.e("error", String.valueOf(error));
        d.a.c.g_2 response = error.k;
    }
}
