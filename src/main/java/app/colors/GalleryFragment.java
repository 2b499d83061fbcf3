/*
 * Shows a grid of pictures whose image links arrive as a JSON array of strings in the Pictures
 * argument. Each link becomes a Product with an empty name, and the list goes to a
 * PhotoGridAdapter that has this fragment as its preview listener.
 */
package app.colors;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.dratevan.paintvisualizer.R;

import app.visualizer.core.model.Product;
import app.pager.PhotoGridAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GalleryFragment extends Fragment implements PhotoGridAdapter.OnPhotoPreviewListener {
    public GridView gridView;
    public PhotoGridAdapter.OnPhotoPreviewListener listener;
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_gallery, container, false);
        // Kept for later use; container must be non-null here or this throws.
        context = container.getContext();
        gridView = view.findViewById(R.id.grid_view);

        listener = this;

        String pictures = getArguments().getString("Pictures");
        Log.e("Pictures", "===" + pictures);
        JSONArray jsonArray;
        try {
            final ArrayList<Product> pictureItems = new ArrayList<>();
            pictureItems.clear();
            // If the text is not a valid JSON array, the catch below leaves the grid without an
            // adapter, and the view is still returned.
            jsonArray = new JSONArray(pictures);

            for (int i = 0; i < jsonArray.length(); i++) {
                Product pictureItem = new Product();
                pictureItem.name = "";
                // Example: the array ["a.jpg","b.jpg"] yields two Products with links a.jpg and
                // b.jpg, both named with an empty string.
                pictureItem.imageLink = jsonArray.getString(i);
                pictureItems.add(pictureItem);
            }
            PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(getActivity(), pictureItems, listener);
            gridView.setAdapter(photoGridAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

}
