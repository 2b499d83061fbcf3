/*
 * Turns a failed project-list load into a user message. The error is always logged at debug level
 * first. Its Volley type then selects one of six fixed texts, shown as a short toast. The listener
 * keeps only the load task, whose context hosts the toast.
 */
package app.visualizer.core.screens.project;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

/**
 * Shows a toast naming the kind of failure when the project list cannot be loaded.
 */
public class ProjectListErrorListener implements Response.ErrorListener {
    /**
     * The task's context is used for every toast, so it has to still be usable when Volley
     * delivers the error.
     */
    public final MyProjectActivity.LoadProjectsTask loadTask;

    public ProjectListErrorListener(MyProjectActivity.LoadProjectsTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("TAG", "onErrorResponse: "+error);
        // Each matched branch overwrites this before showing it. Nothing reads it after the chain.
        String errorMsg = "";

        // The first matching type wins, so the order matters if any of these types extend one
        // another. An error that matches none is only logged.
        if(error instanceof NoConnectionError){
            // NoConnectionError is a subclass of NetworkError in Volley. If the two checks were
            // swapped, an offline device would get the generic network text instead.
            errorMsg = "No Internet Connection .Please try again";
            Toast.makeText(loadTask.context,errorMsg,Toast.LENGTH_SHORT).show();
        }else if(error instanceof NetworkError){
            errorMsg = "Network Error.Please Try Again";
            Toast.makeText(loadTask.context,errorMsg,Toast.LENGTH_SHORT).show();

        }else if(error instanceof ServerError){
            errorMsg = "Server Error.Please Try Again";
            Toast.makeText(loadTask.context,errorMsg,Toast.LENGTH_SHORT).show();

        }else if(error instanceof AuthFailureError){
            errorMsg = "Authentication Failure.Please Try Again";
            Toast.makeText(loadTask.context,errorMsg,Toast.LENGTH_SHORT).show();

        }else if(error instanceof ParseError){
            errorMsg = "Parse Error.Please Try Again";
            Toast.makeText(loadTask.context,errorMsg,Toast.LENGTH_SHORT).show();

        }else if(error instanceof TimeoutError){
            // Volley reports this type when a request exceeds its retry policy's timeout.
            errorMsg = "TimeOut Error.Please Try Again";
            Toast.makeText(loadTask.context,errorMsg,Toast.LENGTH_SHORT).show();

        }
    }
}
