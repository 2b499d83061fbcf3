/*
 * Handles the reply to a like request on the trends screen by toasting its message and redrawing
 * the current trend through the activity.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class InspirationalTrendsLikeResponseListener
        implements Response.Listener {
    public final InspirationalTrendsActivity activity;

    public InspirationalTrendsLikeResponseListener(InspirationalTrendsActivity inspirationalTrendsActivity) {
        this.activity = inspirationalTrendsActivity;
    }

    /**
     * Shows the server's "message" as a short toast, then redraws the trend at currentIndex.
     */
    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // The same object is logged twice under two tags, with identical text.
        Log.e("responsePreference", String.valueOf(jsonObject));
        Log.e("responseContent", jsonObject.toString());
        String message;
        try {
            // get plus String.valueOf turns any value into text, e.g. the number 5 becomes "5" and
            // JSON null becomes "null".
            message = String.valueOf(jsonObject.get("message"));
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing message key sets message to null, and that null is still passed to the
            // toast below.
            message = null;
        }
        // The toast uses the application context, not the activity.
        Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        // Runs even when "message" was missing, so the current trend is redrawn after every
        // response.
        int currentIndex = activity.currentIndex;
        activity.showTrend(currentIndex);
    }
}
