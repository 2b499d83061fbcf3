/*
 * Reports failures of the sign-in request as toasts on the login task's context. A 400 reply can
 * show the server's msg and then a second, generic toast named after the Volley error class, so
 * one failure may produce two toasts. Nothing here retries the request or changes the task's
 * state.
 */
package app.auth;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a failed sign-in request into toast messages: the server's "msg" on a 400, then the error type.
 */
public class LoginErrorListener implements Response.ErrorListener {
    public final LoginTask loginTask;

    public LoginErrorListener(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("TAG","onErrorResponse: "+error);
        // Only a 400 with a network response is read for a message. Other statuses, or no response
        // at all, go straight to the type checks.
        if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
            // The bytes are decoded with the platform default charset.
            String body = new String(error.networkResponse.data);
            String responseError = null;
            try {
                // The body must be a JSON object with a string msg. Bad JSON or a missing key
                // leaves responseError null, and then no server toast is shown.
                responseError = new JSONObject(body).getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (responseError != null) {
                Toast.makeText(loginTask.context, responseError, Toast.LENGTH_LONG).show();
            }
        }
        // Volley's NoConnectionError extends NetworkError, so it is tested before NetworkError.
        // Error types not listed here show no type toast.
        if (error instanceof NoConnectionError) {
            Toast.makeText(loginTask.context,"No Internet Connection .Please try again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(loginTask.context,"Network Error.Please Try Again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            // Volley's network layer delivers a 400 as ClientError, a ServerError subclass, so a
            // 400 also shows this toast after the msg toast.
            Toast.makeText(loginTask.context,"Server Error.Please Try Again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(loginTask.context,"Authentication Failure.Please Try Again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(loginTask.context,"Parse Error.Please Try Again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(loginTask.context,"TimeOut Error.Please Try Again",Toast.LENGTH_SHORT).show();
        }
    }
}
