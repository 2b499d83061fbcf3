package app.visualizer.project;

import android.util.Log;
import android.widget.Toast;

import com.dratevan.paintvisualizer.Activity.MyProjects.MyProjectActivity;

/**
 * Shows a toast naming the kind of failure when the project list cannot be loaded.
 */
public class ProjectListErrorListener implements d.a.c.j.a_2 {
    public final MyProjectActivity.LoadProjectsTask loadTask;

    public ProjectListErrorListener(MyProjectActivity.LoadProjectsTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void a(d.a.c.n.g_2 error) {
        Log.d("TAG", "onErrorResponse: "+error);
        String errorMsg = "";

        // The first matching type wins, so the order matters if any of these types extend one
        // another. An error that matches none is only logged.
        if(error instanceof d.a.c.n.c_2){
            errorMsg = "No Internet Connection .Please try again";
            Toast.makeText(loadTask.context,errorMsg,Toast.LENGTH_SHORT).show();
        }else if(error instanceof d.a.c.n.b_2){
            errorMsg = "Network Error.Please Try Again";
            Toast.makeText(loadTask.context,errorMsg,Toast.LENGTH_SHORT).show();

        }else if(error instanceof d.a.c.n.e_2){
            errorMsg = "Server Error.Please Try Again";
            Toast.makeText(loadTask.context,errorMsg,Toast.LENGTH_SHORT).show();

        }else if(error instanceof d.a.c.n.a_2){
            errorMsg = "Authentication Failure.Please Try Again";
            Toast.makeText(loadTask.context,errorMsg,Toast.LENGTH_SHORT).show();

        }else if(error instanceof d.a.c.n.d_2){
            errorMsg = "Parse Error.Please Try Again";
            Toast.makeText(loadTask.context,errorMsg,Toast.LENGTH_SHORT).show();

        }else if(error instanceof d.a.c.n.f_2){
            errorMsg = "TimeOut Error.Please Try Again";
            Toast.makeText(loadTask.context,errorMsg,Toast.LENGTH_SHORT).show();

        }
    }
}
