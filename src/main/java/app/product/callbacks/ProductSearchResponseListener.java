package app.product.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.OurProduct.ProductSearchActivity.ProductSearchTask;

import app.visualizer.core.model.Product;
import app.pager.DecorativeItemAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the search reply, a JSON array of product objects, into Product instances and shows them
 * by setting a new DecorativeItemAdapter on the outer activity's productRecyclerView. Each reply
 * replaces the adapter, so the view holds only the latest results.
 */
public class ProductSearchResponseListener implements Response.Listener {
    public final ProductSearchTask task;

    public ProductSearchResponseListener(ProductSearchTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on the paired request being an array request, as ProductSearchRequest
        // is.
        JSONArray responseContent = (JSONArray) response;
        Log.e("response", String.valueOf(responseContent));
        try {
            ArrayList<Product> productList = new ArrayList<>();
            productList.clear();
            // Every element needs all ten keys; getInt and getString throw JSONException on a
            // missing key, which ends the loop, skips setting the adapter and leaves the previous
            // results showing. An empty array yields an adapter with no items, which clears the
            // list.
            for (int i = 0; i < responseContent.length(); i++) {
                JSONObject productJson = responseContent.getJSONObject(i);
                Product product = new Product();
                product.id = productJson.getInt("id");
                product.name = productJson.getString("name");
                product.imageLink = productJson.getString("imageLink");
                product.description = productJson.getString("description");
                product.uses = productJson.getString("uses");
                product.type = productJson.getString("type");
                product.color = productJson.getString("color");
                product.finish = productJson.getString("finish");
                product.recommended = productJson.getString("recommended");
                product.mixingRatio = productJson.getString("mixingRatio");
                productList.add(product);
            }

            // "Decor" and 0 are passed as fixed arguments for every search.
            DecorativeItemAdapter decorativeItemAdapter = new DecorativeItemAdapter
                    (task.outer.context, productList, "Decor", 0);
            task.outer.productRecyclerView.setAdapter(decorativeItemAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
