/*
 * Handles a failed create-project request by writing the Volley error to the error log. The dialog
 * stays open and the user gets no feedback.
 */
package app.visualizer.project;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

public class CreateProjectErrorListener  implements Response.ErrorListener {
   public final MyProjectActivity activity;
    public CreateProjectErrorListener(MyProjectActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("error", String.valueOf(error));
    }
}
