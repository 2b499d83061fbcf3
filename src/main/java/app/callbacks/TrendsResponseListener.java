/*
 * Success callback for InspirationalTrendsActivity that reads the reply as a JSON array of
 * projects. It turns each element's id and title into a ProjectChoice appended to
 * activity.projectList, then asks projectAdapter to show the entries when an adapter exists.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

import app.visualizer.core.model.ProjectChoice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendsResponseListener implements Response.Listener
{
    public final InspirationalTrendsActivity activity;

    public TrendsResponseListener(InspirationalTrendsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;

        Log.e("responsePreference", String.valueOf(jsonArray));

        Log.e("responseContent", jsonArray.toString());
        Log.e("ContentLength", String.valueOf(jsonArray.length()));
        try {
            // Items are appended, not replaced, so a second successful reply adds its projects
            // after the first batch.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ProjectChoice project = new ProjectChoice();
                project.id = jsonObject.getInt("id");
                project.title = jsonObject.getString("title");
                this.activity.projectList.add(project);
            }
            // A select-project dialog opened before the list arrived shows it now.
            if (this.activity.projectAdapter != null) this.activity.projectAdapter.showEntries();
        } catch (JSONException e) {
            // A bad element ends the loop there, and the earlier items stay in projectList. For a
            // three-item array whose second item lacks title, only the first is added and
            // showEntries is not called.
            e.printStackTrace();
        }
    }
}
