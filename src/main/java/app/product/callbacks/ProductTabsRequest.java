package app.product.callbacks;

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity.LoadProductsTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ProductTabsRequest extends d.a.c.p.a_2 {
    public final LoadProductsTask activity;

    public ProductTabsRequest(LoadProductsTask activity,
                              int method,
                              String url,
                              JSONArray jsonRequest,
                              d.a.c.j.b_2 listener,
                              d.a.c.j.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Sends the task's access token as a Bearer header. A null token becomes the text "Bearer
     * null".
     */
    @Override
    public Map<String, String> g() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", "Bearer " + activity.accessToken);
        return params;

    }
}
