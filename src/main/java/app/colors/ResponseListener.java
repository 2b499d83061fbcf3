/*
 * Turns a server reply holding a JSON array of product objects into Product instances and installs
 * them as a new DecorativeItemAdapter on the grid of the task's outer owner. Every product is
 * parsed before the adapter is created. The grid is therefore either replaced in one step or, if
 * parsing fails, left as it was.
 */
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
    /**
     * Supplies the context for the adapter and, through outer, the grid and the page index the
     * adapter is built for.
     */
    public final DecorativeFragment.LoadTask task;

    public ResponseListener(DecorativeFragment.LoadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONArray; any other body type throws
        // ClassCastException before the try block is reached.
        JSONArray responseContent = (JSONArray) response;
        Log.e("response", String.valueOf(responseContent));
        try {
            ArrayList<Product> productList = new ArrayList<>();
            // Every object must carry all ten keys, and id must be readable as an int. One missing
            // or mistyped value throws JSONException and discards the whole list.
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
            DecorativeItemAdapter decorativeItemAdapter = new DecorativeItemAdapter
                    (task.context, productList, "Decor", task.outer.pageIndex);
            // An empty array still sets a new adapter, which leaves the grid empty.
            task.outer.gridView.setAdapter(decorativeItemAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
