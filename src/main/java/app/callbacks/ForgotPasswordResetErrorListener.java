/*
 * Handles the error side of the reset-password Volley request. One failure can show two toasts:
 * the server's msg from a 400 reply, then a fixed text chosen by the error's class. The reset task
 * is kept only to reach its context, and no task or activity state changes here.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dratevan.paintvisualizer.Activity.ForgotPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley error callback for the reset-password request. It reports failures as toasts on the
 * task's context.
 */
public class ForgotPasswordResetErrorListener implements Response.ErrorListener
{
    public final ForgotPasswordActivity.ResetPasswordTask task;
    public ForgotPasswordResetErrorListener(ForgotPasswordActivity.ResetPasswordTask task)
    {
        this.task=task;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.d("TAG", "onErrorResponse: "+error);

        // networkResponse is null when no HTTP reply arrived, for example on a timeout or with no
        // connection.
        NetworkResponse networkResponse=error.networkResponse;
        String message;
        // Only a 400 reply's body is read for a server message. With no response at all, for
        // example when offline, this is skipped and only the type checks below apply.
        if (networkResponse!=null && networkResponse.statusCode==400)
        {
            // The body bytes are decoded with the platform default charset, which is UTF-8 on
            // Android.
            String responseBody = new String(networkResponse.data);
            // The raw body is logged at error level before parsing, whether or not it is valid
            // JSON.
            Log.e("respo",responseBody);
            message=null;
            try {
                // The body must be a JSON object with a string "msg". Bad JSON or a missing key
                // leaves message null, and then no message toast is shown.
                message=new JSONObject(responseBody).getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(message!=null)
            {
                // The server text uses LENGTH_LONG, while the type toasts below use LENGTH_SHORT.
                // A type toast queued right after it shows once it ends.
                Toast.makeText(task.context, message, Toast.LENGTH_LONG).show();
            }
        }

        // This chain runs whether or not the 400 branch showed a toast. NoConnectionError is a
        // subclass of NetworkError in Volley, so it must be tested first. Unlisted types show
        // nothing.
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.task.context, "No Internet Connection .Please try again", Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(this.task.context, "Network Error.Please Try Again", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            // Volley delivers a 400 as ClientError, a ServerError subclass, so a 400 reply lands
            // here after its msg toast.
            Toast.makeText(this.task.context, "Server Error.Please Try Again", Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(this.task.context, "Authentication Failure.Please Try Again", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(this.task.context, "Parse Error.Please Try Again", Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            // TimeoutError is not a subclass of any type tested earlier, so this branch is the
            // only one that catches it.
            Toast.makeText(this.task.context, "TimeOut Error.Please Try Again", Toast.LENGTH_SHORT).show();
        }

    }
}
