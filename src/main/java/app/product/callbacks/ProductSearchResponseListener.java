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

public class ProductSearchResponseListener implements Response.Listener {
    public final ProductSearchTask activity;

    public ProductSearchResponseListener(ProductSearchTask activity1) {
        this.activity = activity1;
    }

    /**
     * Every key read below is required. One missing field throws, and the list keeps its previous
     * adapter.
     */
    @Override
    public void onResponse(Object response) {
        JSONArray responseContent = (JSONArray) response;
        Log.e("response", String.valueOf(responseContent));
        try {
            ArrayList<Product> productList = new ArrayList<>();
            productList.clear();
            for (int i = 0; i < responseContent.length(); i++) {
                JSONObject responseProducts = responseContent.getJSONObject(i);
                Product product = new Product();
                product.id = responseProducts.getInt("id");
                product.name = responseProducts.getString("name");
                product.imageLink = responseProducts.getString("imageLink");
                product.description = responseProducts.getString("description");
                product.uses = responseProducts.getString("uses");
                product.type = responseProducts.getString("type");
                product.color = responseProducts.getString("color");
                product.finish = responseProducts.getString("finish");
                product.recommended = responseProducts.getString("recommended");
                product.mixingRatio = responseProducts.getString("mixingRatio");
                productList.add(product);
            }

            // Each response gets a new adapter that replaces the old one. An empty array gives an
            // empty list.
            DecorativeItemAdapter decorativeItemAdapter = new DecorativeItemAdapter
                    (activity.outer.context, productList, "Decor", 0);
            activity.outer.productRecyclerView.setAdapter(decorativeItemAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
