/*
 * Shows a grid of colour swatches parsed from the Colors argument, a JSON array of objects with
 * colorName, r, g and b. Each object becomes a ColorItem. The swatches go to a ProjectColorAdapter
 * together with the colors list given at construction, which stays empty when the no-argument
 * constructor is used.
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

import app.visualizer.core.model.ColorEntry;
import app.visualizer.core.model.ColorItem;
import app.pager.ProjectColorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyColorFragment extends Fragment {
    public GridView gridView;
    public List<ColorEntry> colors = new ArrayList<>();
    /** Used when the system recreates the fragment; unnamed swatches then keep their channel label. */
    public MyColorFragment() {
    }

    /**
     * Keeps a reference to the caller's list rather than a copy.
     */
    public MyColorFragment(List<ColorEntry> colors) {
        this.colors = colors;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_color, container, false);
        gridView = view.findViewById(R.id.grid_view);

        container.getContext();
        String colorsJson=getArguments().getString("Colors");
        Log.e("Pictures","==="+colorsJson);
        JSONArray jsonArray;
        try {
            final ArrayList<ColorItem> swatches=new ArrayList<>();
            swatches.clear();
            jsonArray = new JSONArray(colorsJson);
            for(int i=0;i<jsonArray.length();i++){
                // Example: {"colorName":"Sky","r":135,"g":206,"b":235} becomes a ColorItem named
                // Sky with red 135, green 206 and blue 235.
                JSONObject colorJson = jsonArray.getJSONObject(i);
                // A missing key throws here, and because the catch is outside the loop, one bad
                // entry drops every swatch and no adapter is set.
                String colorName=colorJson.getString("colorName");
                int red=colorJson.getInt("r");
                int green=colorJson.getInt("g");
                int blue=colorJson.getInt("b");
                ColorItem swatch = new ColorItem();
                swatch.name = colorName;
                swatch.red = red;
                swatch.green = green;
                swatch.blue = blue;
                swatches.add(swatch);
            }
            ProjectColorAdapter colorAdapter=new ProjectColorAdapter(getActivity(),swatches,colors);
            gridView.setAdapter(colorAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
