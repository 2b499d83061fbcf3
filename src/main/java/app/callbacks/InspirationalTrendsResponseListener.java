/*
 * Parses a JSON array of trend themes into ColorPreference objects with their colour lists,
 * appends them to the activity's trendList and then shows the first trend. A missing key anywhere
 * throws JSONException, which stops parsing: entries already appended stay in the list and
 * showTrend is not called.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

import app.visualizer.core.model.ColorItem;
import app.visualizer.core.model.ColorPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspirationalTrendsResponseListener implements Response.Listener {
    public final InspirationalTrendsActivity activity;

    public InspirationalTrendsResponseListener(InspirationalTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response_) {
        JSONArray response = (JSONArray) response_;
        // The index is reset before parsing to match the showTrend(0) call that follows.
        activity.currentIndex = 0;
        Log.e("responsePreference", String.valueOf(response));
        try {
            JSONObject trendObj;
            JSONArray colorArray;
            Log.e("responseContent", response.toString());
            Log.e("ContentLength", String.valueOf(response.length()));
            for (int i = 0; i < response.length(); i++) {
                trendObj = response.getJSONObject(i);
                ColorPreference colorPreference = new ColorPreference();
                colorPreference.id = trendObj.getInt("id");
                colorPreference.isLiked = trendObj.getBoolean("like");
                // title here and hex below are read but not stored; getString still throws if
                // either key is absent, so both must be present.
                trendObj.getString("title");
                colorPreference.imageLink = trendObj.getString("imageLink");
                colorPreference.description = trendObj.getString("themeDescription");
                ArrayList<ColorItem> colorItems = new ArrayList<>();
                colorArray = trendObj.getJSONArray("colors");
                for (int j = 0; j < colorArray.length(); j++) {
                    JSONObject colorObj = colorArray.getJSONObject(j);
                    ColorItem colorItem = new ColorItem();
                    colorItem.id = colorObj.getString("id");
                    colorItem.name = colorObj.getString("colorName");
                    colorObj.getString("hex");
                    // Each channel is stored as the integer given, with no range check here.
                    colorItem.red = colorObj.getInt("r");
                    colorItem.green = colorObj.getInt("g");
                    colorItem.blue = colorObj.getInt("b");
                    colorItems.add(colorItem);
                }
                colorPreference.colors = colorItems;

                // trendList is not cleared in this method, so repeated responses keep adding to
                // it.
                activity.trendList.add(colorPreference);
            }
            // Reached only when every entry parsed.
            activity.showTrend(0);

            Log.e("prefDataListSize", String.valueOf(activity.trendList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
