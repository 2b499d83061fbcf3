/*
 * Array-returning Volley request for the product categories, sending a bearer Authorization
 * header. Apart from getHeaders, it only forwards its arguments to JsonArrayRequest.
 */
package app.product.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductActivity.LoadProductsTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ProductTabsRequest extends JsonArrayRequest {
    public final LoadProductsTask task;

    public ProductTabsRequest(LoadProductsTask task,
                              int method,
                              String url,
                              JSONArray jsonRequest,
                              Response.Listener listener,
                              Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.task = task;
    }

    /**
     * task.accessToken is read on every call, e.g. "abc" produces "Bearer abc".
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + task.accessToken);
        return headers;

    }
}
