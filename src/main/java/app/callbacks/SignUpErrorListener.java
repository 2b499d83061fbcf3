/*
 * Maps a failed sign-up request's Volley error type to a short toast. Every error is logged first,
 * whether or not a toast follows.
 */
package app.callbacks;

import android.content.Context;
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
import com.dratevan.paintvisualizer.Activity.SignUpActivity;

public class SignUpErrorListener implements Response.ErrorListener {
  public final SignUpActivity activity;

  public SignUpErrorListener(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    Log.d("TAG", "onErrorResponse: " + error);
    // msg stays empty when no branch matches, as with a plain VolleyError. In that case nothing is
    // shown beyond the log line.
    String msg = "";
    // In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested first.
    // Swapped, a missing connection would get the generic network message instead.
    if (error instanceof NoConnectionError) {
      msg = "No Internet Connection .Please try again";
      Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    } else if (error instanceof NetworkError) {
      msg = "Network Error.Please Try Again";
      Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    } else if (error instanceof ServerError) {
      msg = "Server Error.Please Try Again";
      Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    } else if (error instanceof AuthFailureError) {
      msg = "Please enter valid username and password";
      Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    } else if (error instanceof ParseError) {
      msg = "Parse Error.Please Try Again";
      Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    } else if (error instanceof TimeoutError) {
      msg = "TimeOut Error.Please Try Again";
      Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
  }
}
