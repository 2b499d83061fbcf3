/*
 * JSON-object request used by the forgot-password send-OTP task. Method, URL, body and callbacks
 * go straight to JsonObjectRequest. It declares a plain application/json content type and sends no
 * custom headers.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.ForgotPasswordActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgotPasswordObjectRequest
        extends JsonObjectRequest {
    public ForgotPasswordObjectRequest(ForgotPasswordActivity.SendOtpTask forgotPasswordTask,
                                       int method,
                                       String url,
                                       JSONObject jsonRequest,
                                       Response.Listener jsonObjectResponseListener,
                                       Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, jsonObjectResponseListener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    public Map<String, String> getHeaders() {
        // An empty map, so no Authorization or other custom header is attached.
        return new HashMap<>();
    }
}
