/*
 * Completion callback for a Facebook Graph request: it takes the email from the returned JSON and
 * registers it through SignUpActivity as an external account of type FACEBOOK.
 */
package app.callbacks;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import com.dratevan.paintvisualizer.Activity.SignUpActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpFacebookGraphListener implements GraphRequest.GraphJSONObjectCallback {

    public final SignUpActivity activity;

    public SignUpFacebookGraphListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        Log.v("LoginActivity", response.toString());

        try {
            // A reply without an email key throws JSONException, which is only printed, so no
            // sign-up is attempted.
            String email = object.getString("email");
            SignUpActivity.signUpExternalAccount(activity, email, "FACEBOOK");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
