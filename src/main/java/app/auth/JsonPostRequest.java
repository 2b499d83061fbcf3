/*
 * Wraps Volley's JsonObjectRequest so the registration form is posted as a JSON body. RegisterTask
 * builds one with its form and listeners and adds it to the request queue. The parsed JSONObject
 * reply then reaches RegisterResponseListener, and failures reach RegisterErrorListener.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request used for registration. getBodyContentType() always returns "application/json", and getHeaders() returns a new,
 * empty map on each call.
 */
public class JsonPostRequest extends JsonObjectRequest {
    public JsonPostRequest(RegisterTask registerTask, int method,
                           String signUpUrl, JSONObject jsValues,
                           Response.Listener registerResponseListener,
                           Response.ErrorListener registerErrorListener) {
        super(method, signUpUrl, jsValues, registerResponseListener, registerErrorListener);

    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String,String> headers = new HashMap<String, String>();
        return headers;
    }
}
