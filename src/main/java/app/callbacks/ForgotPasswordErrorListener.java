/*
 * Volley error callback for the send-OTP task, which shows its messages through the task's
 * context. A 400 reply can produce two toasts: the server's text first, then the one for the error
 * class. An error that matches none of the listed classes only gets the log line.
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
 * Shows toasts for a failed send-OTP request: the server's "msg" when networkResponse.statusCode is 400,
 * then one toast for the error type.
 */
public class ForgotPasswordErrorListener
        implements Response.ErrorListener {
    public final ForgotPasswordActivity.SendOtpTask task;

    public ForgotPasswordErrorListener(ForgotPasswordActivity.SendOtpTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("TAG", "onErrorResponse: " + error);
        NetworkResponse networkResponse = error.networkResponse;
        // errors without a server reply carry no network response
        if (networkResponse != null && networkResponse.statusCode == 400) {
            // Decodes the raw body bytes with the platform default charset.
            String body = new String(networkResponse.data);
            Log.e("respo", body);
            String message = null;
            try {
                // getString throws JSONException if the body is not a JSON object or has no "msg"
                // key. The message then stays null, so only the error-type toast below appears.
                message = new JSONObject(body).getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (message != null) {
                // The server text stays up longer than the short toasts below.
                Toast.makeText(this.task.context,
                        message, Toast.LENGTH_LONG).show();
            }
        }
        // NoConnectionError is a subclass of NetworkError in Volley, so it is tested first. If the
        // order were swapped, the generic network text would show in its place.
        if (error instanceof NoConnectionError) {
            Toast.makeText(this.task.context, "No Internet Connection .Please try again", Toast.LENGTH_SHORT).show();
        } else if ((error instanceof NetworkError)) {
            Toast.makeText(this.task.context, "Network Error.Please Try Again", Toast.LENGTH_SHORT).show();
        } else if ((error instanceof ServerError)) {
            Toast.makeText(this.task.context, "Server Error.Please Try Again", Toast.LENGTH_SHORT).show();
        } else if ((error instanceof AuthFailureError)) {
            Toast.makeText(this.task.context, "Authentication Failure.Please Try Again", Toast.LENGTH_SHORT).show();
        } else if ((error instanceof ParseError)) {
            Toast.makeText(this.task.context, "Parse Error.Please Try Again", Toast.LENGTH_SHORT).show();
        } else if ((error instanceof TimeoutError)) {
            Toast.makeText(this.task.context, "TimeOut Error.Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }
}
