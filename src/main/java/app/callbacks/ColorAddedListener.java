/*
 * Success callback for a Volley request that adds a colour to the chosen project. It toasts a
 * confirmation, clears the selected flag on the colour at activity.selectedIndex, refreshes
 * colorAdapter and hides openOptionLayout.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

import org.json.JSONObject;

/**
 * Call back for listening Added in selected project color.
 */
public class ColorAddedListener implements Response.Listener
{
    public final MatchColorSecondActivity activity;

    public ColorAddedListener(MatchColorSecondActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject= (JSONObject) response;
        Toast.makeText(this.activity.getApplicationContext(), "Colour Added Successfully", Toast.LENGTH_SHORT).show();
        // selectedIndex must still point into selectedColors when the reply arrives, or get
        // throws.
        this.activity.selectedColors.get(this.activity.selectedIndex).selected = false;
        this.activity.colorAdapter.notifyDataSetChanged();
        this.activity.openOptionLayout.setVisibility(View.GONE);
    }
}
