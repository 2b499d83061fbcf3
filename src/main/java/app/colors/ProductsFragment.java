/*
 * Builds a product grid from JSON passed in the fragment arguments, with no network request. Each
 * array element becomes a Product with ten required fields, and the finished list goes to a
 * DecorativeItemAdapter. Parsing runs on the main thread, once each time the view is created.
 */
package app.colors;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.dratevan.paintvisualizer.R;

import app.visualizer.core.model.Product;
import app.pager.DecorativeItemAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the project's products, parsed from the JSON array string under "Products", in a grid.
 * They open as "myProj", so the detail screen offers no save-to-project.
 */
public class ProductsFragment extends Fragment {
    public GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decorative, container, false);
        gridView = view.findViewById(R.id.grid_view);

        // getArguments must be non-null here, and the value under Products is logged before
        // parsing.
        String products = getArguments().getString("Products");
        Log.e("Products", "===" + products);
        try {
            ArrayList<Product> productItems = new ArrayList<>();
            // Malformed text, or any element that fails below, stops the parse. The products read
            // so far are dropped and no adapter is set, so the grid stays empty.
            JSONArray jsonArray = new JSONArray(products);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);
                Product product = new Product();
                // All ten keys are required. getInt accepts 7 or "7" for id, and getString turns a
                // number into text, so a numeric color becomes its string form.
                product.id = jObject.getInt("id");
                product.name = jObject.getString("name");
                product.imageLink = jObject.getString("imageLink");
                product.description = jObject.getString("description");
                product.uses = jObject.getString("uses");
                product.type = jObject.getString("type");
                product.color = jObject.getString("color");
                product.finish = jObject.getString("finish");
                product.recommended = jObject.getString("recommended");
                product.mixingRatio = jObject.getString("mixingRatio");
                productItems.add(product);
            }
            // An empty array still sets an adapter, which gives an empty grid.
            gridView.setAdapter(new DecorativeItemAdapter(getActivity(), productItems, "myProj", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }
}
