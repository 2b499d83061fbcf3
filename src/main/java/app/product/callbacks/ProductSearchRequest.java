package app.product.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dratevan.paintvisualizer.Activity.OurProduct.ProductSearchActivity.ProductSearchTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ProductSearchRequest extends JsonArrayRequest {
    public final ProductSearchTask activity;

    public ProductSearchRequest(ProductSearchTask activity,
                                int method,
                                String url,
                                JSONArray jsonRequest,
                                Response.Listener listener,
                                Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Sends the task's access token as a Bearer header. A null token becomes the text "Bearer
     * null".
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", "Bearer " + activity.accessToken);
        return params;

    }
}
