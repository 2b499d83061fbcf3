package app.callbacks;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.StoreLocator;

/**
 * Only logs a failed store-list request; the user is shown no message.
 */
public class StoreLocatorErrorListener
        implements d.a.c.j.a_2 {
    public StoreLocatorErrorListener(StoreLocator.StoreListTask task) {
    }

    @Override
    public void a(d.a.c.n.g_2 paramVolleyError) {
        String str = String.valueOf(paramVolleyError);
        Log.e("error", str);
        d.a.c.g_2 networkResponse = paramVolleyError.k;
    }

}
