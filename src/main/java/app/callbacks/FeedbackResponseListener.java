/*
 * On a successful feedback send, logs the reply and shows a thank-you alert. Its Ok button,
 * through FeedbackDialogClickListener, returns to MainActivity.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.FeedbackActvity;

import org.json.JSONObject;

public class FeedbackResponseListener implements Response.Listener {
  public final FeedbackActvity activity;

  public FeedbackResponseListener(FeedbackActvity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {

        // The reply is logged but never examined, so any successful response shows the thank-you
        // alert.
        JSONObject jsonObject = (JSONObject) response;
        Log.e("responsePreference", String.valueOf(jsonObject));


          AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
          alertDialog.setMessage("Thank you for contacting us. Your feedback has been sent.");
          // Because the alert is not cancelable, Back or an outside touch cannot dismiss it, and
          // Ok is the only way out.
          alertDialog.setCancelable(false);
          alertDialog.setButton("Ok", new FeedbackDialogClickListener(activity));

          alertDialog.show();


      }
}
