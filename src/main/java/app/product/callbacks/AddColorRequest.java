package app.product.callbacks;

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddColorRequest extends d.a.c.p.b_2 {
    public final OurProductInDetailsActivity activity;

    public AddColorRequest(OurProductInDetailsActivity activity,
                           int method,
                           String url,
                           JSONObject jsonRequest,
                           d.a.c.j.b_2 listener,
                           d.a.c.j.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    /**
     * The header value comes from a_2.a over the access token and fixed strings. A new map is
     * built on every call.
     */
    @Override
    public Map<String, String> g() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", d.a.b.a.a_2.a("==", activity.accessToken, "Token", "Bearer ", activity.accessToken));
        return params;

    }
}
