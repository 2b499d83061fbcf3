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
    public final ForgotPasswordActivity.SendOtpTask forgotPasswordHandler;

    public ForgotPasswordErrorListener(ForgotPasswordActivity.SendOtpTask forgotPasswordTask) {
        this.forgotPasswordHandler = forgotPasswordTask;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        Log.d("TAG", "onErrorResponse: " + paramVolleyError);
        NetworkResponse networkResponse = paramVolleyError.networkResponse;
        // errors without a server reply carry no network response
        if (networkResponse != null && networkResponse.statusCode == 400) {
            // The body is decoded with the platform default charset. A body that isn't JSON or
            // lacks "msg" only skips this toast.
            String body = new String(networkResponse.data);
            Log.e("respo", body);
            String opt = null;
            try {
                opt = new JSONObject(body).getString("msg");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
            if (opt != null) {
                // 1 is Toast.LENGTH_LONG, so the server text stays up longer than the short type
                // toasts below.
                Toast.makeText(this.forgotPasswordHandler.context,
                        opt, 1).show();
            }
        }
        // This chain runs even after the 400 toast, so one failure can show two toasts. An error
        // of none of these types shows at most the 400 toast.
        if (paramVolleyError instanceof NoConnectionError) {
            Toast.makeText(this.forgotPasswordHandler.context, "No Internet Connection .Please try again", 0).show();
        } else if ((paramVolleyError instanceof NetworkError)) {
            Toast.makeText(this.forgotPasswordHandler.context, "Network Error.Please Try Again", 0).show();
        } else if ((paramVolleyError instanceof ServerError)) {
            Toast.makeText(this.forgotPasswordHandler.context, "Server Error.Please Try Again", 0).show();
        } else if ((paramVolleyError instanceof AuthFailureError)) {
            Toast.makeText(this.forgotPasswordHandler.context, "Authentication Failure.Please Try Again", 0).show();
        } else if ((paramVolleyError instanceof ParseError)) {
            Toast.makeText(this.forgotPasswordHandler.context, "Parse Error.Please Try Again", 0).show();
        } else if ((paramVolleyError instanceof TimeoutError)) {
            Toast.makeText(this.forgotPasswordHandler.context, "TimeOut Error.Please Try Again", 0).show();
        }
    }
}
