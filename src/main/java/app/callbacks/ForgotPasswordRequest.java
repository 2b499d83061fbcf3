/*
 * Volley JSON request for the forgot-password flow that sends its body as application/json. Its
 * header map is empty, while the other requests here add an Authorization header.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.ForgotPasswordActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgotPasswordRequest extends JsonObjectRequest
{

    public ForgotPasswordRequest(ForgotPasswordActivity.ResetPasswordTask task, int method, String url, JSONObject json,
                                 Response.Listener responseCallback, Response.ErrorListener errorCallback)
    {
        super(method,url,json,responseCallback,errorCallback);
    }

    @Override
    public String getBodyContentType() {
        // Overriding this replaces Volley's default JSON content type, which carries a charset,
        // with the bare media type.
        return "application/json";
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String,String> headers = new HashMap<>();
        return headers;
    }
}
