/*
 * Volley success callback that fills OpenCameraActivity's projectList from a JSON array of
 * projects, then asks the select-project adapter to show entries if one exists. Items are only
 * appended, never cleared, so a second reply adds to the entries already held.
 */
package app.callbacks;

import android.util.Log;

import app.visualizer.core.model.ProjectChoice;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns each {id, title} object of the list response into a ProjectChoice appended to the activity's
 * projectList.
 */
public class OpenCameraListResponseListener
        implements Response.Listener {
    public final OpenCameraActivity activity;

    public OpenCameraListResponseListener(OpenCameraActivity openCameraActivity) {
        this.activity = openCameraActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the JSONArray a JsonArrayRequest delivers; any other type throws
        // ClassCastException.
        JSONArray jsonArray = (JSONArray) response;
        Log.e("responsePreference", String.valueOf(jsonArray));
        try {
            Log.e("responseContent", jsonArray.toString());
            Log.e("ContentLength", String.valueOf(jsonArray.length()));
            int i = 0;
            while (i < jsonArray.length()) {
                // getJSONObject, getInt and getString throw JSONException on a missing key or
                // wrong type, and the catch ends the loop. Earlier items stay, but the adapter
                // refresh is skipped. For example, if item 2 of 5 lacks "title", only items 0 and
                // 1 are added.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ProjectChoice project = new ProjectChoice();
                project.id = jsonObject.getInt("id");
                project.title = jsonObject.getString("title");
                this.activity.projectList.add(project);
                i += 1;
            }
            // A select-project dialog opened before the list arrived shows it now.
            if (this.activity.projectAdapter != null) this.activity.projectAdapter.showEntries();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
