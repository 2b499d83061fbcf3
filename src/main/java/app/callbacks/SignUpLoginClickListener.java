/*
 * Click handler for the sign-up result dialog. After closing it, a success status stores the
 * access token and a "loginuser" type, then opens MainActivity; any other status wipes the stored
 * preferences.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dratevan.paintvisualizer.Activity.MainActivity;
import com.dratevan.paintvisualizer.Activity.SignUpActivity;

public class SignUpLoginClickListener implements View.OnClickListener {
    public final SignUpActivity.SignUpResponseListener owner;
    public final Dialog dialog;

    public SignUpLoginClickListener(SignUpActivity.SignUpResponseListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (owner.signUpActivity.status.equalsIgnoreCase("success")) {
            owner.signUpActivity.preferencesEditor = owner.signUpActivity.preferences.edit();
            owner.signUpActivity.preferencesEditor.putString("accessToken", owner.signUpActivity.accessToken);
            owner.signUpActivity.preferencesEditor.putString("userType", "loginuser");
            // apply writes to disk in the background, but the in-memory preferences change at
            // once, so the read just below already sees the new token.
            owner.signUpActivity.preferencesEditor.apply();
            owner.signUpActivity.accessToken = owner.signUpActivity.preferences.getString("accessToken", null);

            Log.e("accessToken", "===" + (owner.signUpActivity.accessToken == null ? "null" : "<redacted>"));

            Intent intent = new Intent(owner.signUpActivity, MainActivity.class);
            owner.signUpActivity.startActivity(intent);
            // finish removes the sign-up screen, so Back from MainActivity does not return to it.
            owner.signUpActivity.finish();

        } else {
            // clear empties every key in this preferences file, not only the token, and commit
            // writes synchronously on the calling thread.
            owner.signUpActivity.preferences.edit().remove("accessToken").clear().commit();
        }
    }
}
