/*
 * Reads status and msg from a successful sign-up reply into the activity. It then logs in with the
 * username and password captured when the request was made.
 */
package app.callbacks;

import android.util.Log;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.SignUpActivity;


import org.json.JSONException;
import org.json.JSONObject;

public class SignUpResponseListener implements Response.Listener {
  public final SignUpActivity activity;
  public final String userName;
  public final String password;

  public SignUpResponseListener(SignUpActivity activity, String userName, String password) {
    this.activity = activity;
    this.userName = userName;
    this.password = password;
  }

  @Override
  public void onResponse(Object response) {
    JSONObject jsonObject = (JSONObject) response;
    Log.e("TAG", StringHelper.newBuilder("onResponse: ").append(String.valueOf(jsonObject.toString())).toString());
    try {
      // Both keys are required. If status is missing nothing is stored; if only msg is missing,
      // status is already stored. Either way the JSONException skips the login call.
      activity.status = jsonObject.getString("status");
      activity.message = jsonObject.getString("msg");
      Log.e("status", "====" + activity.status);
      Log.e("msg", "====" + activity.message);
      // The credentials come from this listener's fields, set at construction, so they are the
      // values that were submitted.
      activity.loginWithExternalAccount(userName, password);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
