/*
 * Handles a failed rename request by writing the Volley error to the error log. Nothing on screen
 * changes and the user gets no message.
 */
package app.visualizer.project;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

public class RenameProjectErrorListener implements Response.ErrorListener {
   public final MyProjectActivity activity;
    public RenameProjectErrorListener(MyProjectActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
