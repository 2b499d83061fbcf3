/*
 * Lazily creates one Volley queue and returns the same instance on every later call, whatever
 * context is passed.
 */
package network.requests;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the process, made on first use from the application context.
 */
public class RequestQueueFactory {
    private static RequestQueue requestQueue;

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls still
     * produce a single queue.
     */
    public static synchronized RequestQueue create(Context context) {
        if (requestQueue == null) {
            // The queue is built from the application context, not from the calling activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
