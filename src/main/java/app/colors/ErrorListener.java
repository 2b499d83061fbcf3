package app.colors;

import android.util.Log;

import d.a.c.j.a_2;
import d.a.c.n.g_2;

/**
 * Logs request errors. The task passed to the constructor is not kept.
 */
public class ErrorListener implements a_2 {

    public ErrorListener(DecorativeFragment.LoadTask response) {
    }

    @Override
    public void a(g_2 error) {
        Log.e("error", String.valueOf(error));
        d.a.c.g_2 response = error.k;
    }
}
