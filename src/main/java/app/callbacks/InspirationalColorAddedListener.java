/*
 * After a colour is added on the trends screen, clears that colour's selection, redraws the
 * current trend and shows the option layout again.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

import org.json.JSONObject;

public class InspirationalColorAddedListener implements Response.Listener {
  public final InspirationalTrendsActivity activity;

  public InspirationalColorAddedListener(InspirationalTrendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {
    JSONObject jsonObject = (JSONObject) response;
    Toast.makeText(activity.getApplicationContext(), "Colour Added Successfully", Toast.LENGTH_SHORT)
        .show();
    // Uses selectedTrendIndex and selectedColorIndex as they stand when the reply arrives. The
    // flag is cleared before showTrend so the redraw shows the colour unselected.
    activity.trendList.get(activity.selectedTrendIndex).colors.get(activity.selectedColorIndex).selected=false;
    activity.showTrend(activity.currentIndex);
    activity.openOptionLayout.setVisibility(View.VISIBLE);
  }
}
