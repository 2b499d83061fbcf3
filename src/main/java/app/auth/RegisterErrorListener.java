/*
 * Reports a failed registration request to the user with toasts on the RegisterTask's context. A
 * 400 reply can add the server's own msg text, and then the error's Volley type picks one fixed
 * message. Because both checks run independently, a 400 with a msg is followed by a second toast
 * whenever the error's type also matches.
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

public class RegisterErrorListener implements Response.ErrorListener {
    /**
     * Only its context is used, as the target for every toast.
     */
    public final RegisterTask registerTask;

    public RegisterErrorListener(RegisterTask registerTask) {
        this.registerTask = registerTask;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("TAG","onErrorResponse: "+error);

        // When error.networkResponse is present and its statusCode equals 400, the bytes in data are decoded with the
        // default charset and parsed for "msg". If parsing fails or the key is absent, this branch
        // shows nothing.
        if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                String body= new String(error.networkResponse.data) ;
                String responseError = null;
                Log.e("respo",body);
                try {
                    responseError = new JSONObject(body).getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (responseError != null) {
                   Toast.makeText(registerTask.context,responseError,Toast.LENGTH_LONG).show();
               }

        }
        // In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested first
        // or it would get the generic network message. An error of none of these types shows no
        // toast from this chain.
        if (error instanceof NoConnectionError) {
            Toast.makeText(registerTask.context,"No Internet Connection .Please try again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(registerTask.context,"Network Error.Please Try Again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(registerTask.context,"Server Error.Please Try Again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(registerTask.context,"Authentication Failure.Please Try Again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(registerTask.context,"Parse Error.Please Try Again",Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(registerTask.context,"TimeOut Error.Please Try Again",Toast.LENGTH_SHORT).show();
       }
    }
}
