package app.callbacks;

import android.util.Log;

import app.visualizer.core.model.Project2;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns each {id, title} object of the preference list into a Project2 appended to the activity's
 * projectItems.
 */
public class PreferenceListResponseListener
        implements Response.Listener {
    public final MyPrefrenceActivity activity;

    public PreferenceListResponseListener(MyPrefrenceActivity myPrefrenceActivity) {
        this.activity = myPrefrenceActivity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray localObject1 = (JSONArray) response;
        Log.e("responsePreference", String.valueOf(localObject1));
        try {
            Log.e("responseContent", localObject1.toString());
            Log.e("ContentLength", String.valueOf(localObject1.length()));
            int i = 0;
            // Items are appended and the list is never cleared, so a repeated response adds
            // duplicates. An entry missing "id" or "title" stops the loop and keeps what was
            // already added.
            while (i < localObject1.length()) {
                JSONObject localObject3 = localObject1.getJSONObject(i);
                Project2 project = new Project2();
                project.id = localObject3.getInt("id");
                project.title = localObject3.getString("title");
                this.activity.projectItems.add(project);
                i += 1;
            }
            // A select-project dialog opened before the list arrived shows it now.
            if (this.activity.projectAdapter != null) this.activity.projectAdapter.showEntries();
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}
