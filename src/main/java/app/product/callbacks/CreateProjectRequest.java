/*
 * A Volley JSON object request that sends the activity's access token in an Authorization header,
 * in addition to the usual method, URL, body and listeners.
 */
package app.product.callbacks;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CreateProjectRequest extends JsonObjectRequest {
    /**
     * Read by getHeaders for accessToken, so the token is taken when the headers are requested,
     * not when the request is built.
     */
    public final OurProductInDetailsActivity activity;

    public CreateProjectRequest(OurProductInDetailsActivity activity,
                           int method,
                           String url,
                           JSONObject jsonRequest,
                           Response.Listener listener,
                           Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    /**
     * The header value comes from StringHelper.buildAuthValue over the access token and fixed strings. A new map is
     * built on every call.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // With accessToken "abc" the header is "Bearer abc"; a null token sends "Bearer null".
        headers.put("Authorization", StringHelper.buildAuthValue("==", activity.accessToken, "Token", "Bearer ", activity.accessToken));
        return headers;

    }
}
