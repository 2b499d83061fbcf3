/*
 * Builds the preference screen from a JSON array of saved colour themes. Each entry becomes a
 * ColorPreference with its ColorItem list and is appended to the activity's colorItems. The whole
 * list then backs a new PreferenceAdapter on the RecyclerView, and one inactive dot per item is
 * added to dotLayout. A JSONException stops at the failing entry, so the adapter and dots are not
 * set up for that response.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import app.pager.PreferenceAdapter;
import app.visualizer.core.model.ColorItem;
import app.visualizer.core.model.ColorPreference;
import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;
import com.dratevan.paintvisualizer.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPreferenceResponseListener implements Response.Listener {
    public final MyPrefrenceActivity activity;

    public MyPreferenceResponseListener(MyPrefrenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response_) {
        JSONArray response = (JSONArray) response_;
        Log.e("responsePreference", String.valueOf(response));
        try {
            JSONObject trendObj;
            JSONArray colorArray;
            Log.e("responseContent", response.toString());
            Log.e("ContentLength", String.valueOf(response.length()));
            // Visibility is decided from the raw array length before parsing, so a non-empty array
            // hides the empty text even if its entries later fail to parse.
            if (response.length() == 0) {
                activity.noDataText.setVisibility(View.VISIBLE);
            } else {
                activity.noDataText.setVisibility(View.GONE);
            }
            for (int i = 0; i < response.length(); i++) {
                trendObj = response.getJSONObject(i);
                ColorPreference colorPreference = new ColorPreference();
                colorPreference.id = trendObj.getInt("id");
                colorPreference.isLiked = trendObj.getBoolean("like");
                // title and hex are read only to require them; their values are dropped.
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
                    colorItem.red = colorObj.getInt("r");
                    colorItem.green = colorObj.getInt("g");
                    colorItem.blue = colorObj.getInt("b");
                    colorItems.add(colorItem);
                }
                colorPreference.colors = colorItems;
                // colorItems is not cleared in this method, so a second response adds to the
                // earlier entries.
                activity.colorItems.add(colorPreference);
            }
            activity.colorAdapter = new PreferenceAdapter(activity.colorItems);
            // The activity receives the adapter's callbacks.
            activity.colorAdapter.listener = activity;
            activity.recyclerView.setAdapter(activity.colorAdapter);
            // The dot array is sized after all entries are added, so it covers earlier responses
            // too; dotLayout is not cleared, so each call adds another full set of dots.
            activity.tabIcons = new ImageView[activity.colorItems.size()];
            for (int pos = 0; pos < activity.tabIcons.length; pos++) {
                activity.tabIcons[pos] = new ImageView(activity.activity);
                {
                    int icon = R.drawable.nonactive_dot;
                    activity.tabIcons[pos].setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), icon));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, so the 8-pixel gap on each side does not scale with
                    // screen density.
                    layoutParams.setMargins(8, 0, 8, 0);
                    activity.dotLayout.addView(activity.tabIcons[pos], layoutParams);
                }

            }

            Log.e("prefDataListSize", String.valueOf(activity.colorItems));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
