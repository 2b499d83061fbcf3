package app.callbacks;

import com.dratevan.paintvisualizer.Activity.ForgotPasswordActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request for the send-OTP call. Unlike the other requests here, it attaches no Authorization
 * entry.
 */
public class ForgotPasswordObjectRequest
        extends d.a.c.p.b_2 {
    public ForgotPasswordObjectRequest(ForgotPasswordActivity.SendOtpTask forgotPasswordTask,
                                       int method,
                                       String url,
                                       JSONObject paramJSONObject,
                                       d.a.c.j.b_2 jsonObjectResponseListener,
                                       d.a.c.j.a_2 errorListener) {
        super(method, url, paramJSONObject, jsonObjectResponseListener, errorListener);
    }

    @Override
    public String e() {
        return "application/json";
    }

    /**
     * Returns a new empty map, so no Authorization entry is sent whatever token the app holds.
     */
    @Override
    public Map<String, String> g() {
        return new HashMap();
    }
}
