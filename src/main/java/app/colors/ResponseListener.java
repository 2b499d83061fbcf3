package app.colors;

import android.util.Log;

import com.android.volley.Response;

import app.visualizer.core.model.Product;
import app.pager.DecorativeItemAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the category's grid with the products of the response.
 */
public class ResponseListener implements Response.Listener {
    public final DecorativeFragment.LoadTask task;

    public ResponseListener(DecorativeFragment.LoadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray responseContent = (JSONArray) response;
        Log.e("response", String.valueOf(responseContent));
        try {
            ArrayList<Product> productList = new ArrayList<>();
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
            DecorativeItemAdapter decorativeItemAdapter = new DecorativeItemAdapter
                    (task.context, productList, "Decor", task.outer.pageIndex);
            task.outer.gridView.setAdapter(decorativeItemAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
