/*
 * Volley success callback for FAQ data. It reads each element of the JSON array into a FaqEntry,
 * appends it to the activity's faqItems, then calls FAQSActivity.populateFaqs to display the list.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.FAQSActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.visualizer.core.model.FaqEntry;

public class FaqLoadListener implements Response.Listener {
    public final FAQSActivity activity;

    public FaqLoadListener(FAQSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        // The response must be a JSONArray; anything else throws ClassCastException, and the try
        // block does not catch that.
        JSONArray response = (JSONArray) o;
        try {
            Log.e("responsePreference", String.valueOf(response));


            Log.e("responseContent", response.toString());
            Log.e("ContentLength", String.valueOf(response.length()));
            // A missing or mistyped key in any element throws JSONException and ends the loop.
            // Entries added so far stay in faqItems, and populateFaqs is not called.
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.getJSONObject(i);

                FaqEntry faqEntry = new FaqEntry();

                jsonObject.getInt("id");
                jsonObject.getString("deleteFlag");
                faqEntry.question = jsonObject.getString("question");
                faqEntry.answer = jsonObject.getString("answer");
                activity.faqItems.add(faqEntry);

            }
            FAQSActivity.populateFaqs(activity);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
