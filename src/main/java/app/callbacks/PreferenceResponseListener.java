/*
 * Success callback for MyPrefrenceActivity requests that logs the JSON reply, shows its message
 * field in a toast and refreshes colorAdapter.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceResponseListener implements Response.Listener
{
    public final MyPrefrenceActivity activity;
    public PreferenceResponseListener(MyPrefrenceActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        Log.e("responsePreference", String.valueOf(jsonObject));

        // Stays null when the reply has no message key, because get throws JSONException and the
        // catch only prints it; the toast is still shown.
        String responseMessage = null;
        Log.e("responseContent", jsonObject.toString());
        try {
            // String.valueOf turns any JSON value into text, so a numeric message of 5 is shown as
            // 5.
            responseMessage = String.valueOf(jsonObject.get("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(this.activity.getApplicationContext(), responseMessage, Toast.LENGTH_SHORT).show();
        this.activity.colorAdapter.notifyDataSetChanged();

    }
}
