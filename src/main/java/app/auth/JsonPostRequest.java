package app.auth;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request used for registration. e() always returns "application/json", and g() returns a new,
 * empty map on each call.
 */
public class JsonPostRequest extends d.a.c.p.b_2 {
    public JsonPostRequest(RegisterTask registerTask, int method,
                           String signUpUrl, JSONObject jsValues,
                           d.a.c.j.b_2 registerResponseListener,
                           d.a.c.j.a_2 registerErrorListener) {
        super(method, signUpUrl, jsValues, registerResponseListener, registerErrorListener);

    }

    @Override
    public String e() {
        return "application/json";
    }

    @Override
    public Map<String, String> g() {

        Map<String,String> headers = new HashMap<String, String>();
        return headers;
    }
}
