package app.callbacks;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

/**
 * Error callback for the trends request. It logs the error and leaves the screen as it is.
 */
public class InspirationalTrendsLogErrorListener implements d.a.c.j.a_2 {
    public final InspirationalTrendsActivity activity;

    public InspirationalTrendsLogErrorListener(InspirationalTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.c.n.g_2 error) {
        Log.e("error", String.valueOf(error));
        d.a.c.g_2 response = error.k;
    }
}
