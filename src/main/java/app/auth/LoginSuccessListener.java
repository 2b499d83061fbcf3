/*
 * Handles the OK button of the login dialog by dismissing the dialog first. When the status saved
 * by LoginResponseListener matches "success" ignoring case (for example "SUCCESS"), it stores the
 * access token with userType "loginuser" and opens MainActivity. Any other status clears the
 * preferences instead.
 */
package app.auth;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dratevan.paintvisualizer.Activity.MainActivity;

public class LoginSuccessListener implements View.OnClickListener {
    public final Dialog dialog;
    public final LoginResponseListener owner;

    public LoginSuccessListener(LoginResponseListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (owner.loginTask.status.equalsIgnoreCase("success")) {
            // The clear commit runs before the puts on this earlier editor, so after the final
            // commit the preferences hold only accessToken and userType.
            owner.loginTask.editor = owner.loginTask.preferences.edit();
            owner.loginTask.preferences.edit().remove("accessToken").clear().commit();
            owner.loginTask.editor.putString("accessToken",owner.loginTask.accessToken);
            owner.loginTask.editor.putString("userType","loginuser");
            owner.loginTask.editor.commit();
            owner.loginTask.editor.apply();
            // Reading the token back checks the write, and the log prints only whether it is
            // non-null.
            owner.loginTask.accessToken = owner.loginTask.preferences.getString("accessToken", null);
            Log.e("accessToken","==="+(owner.loginTask.accessToken != null));
            Intent intent = new Intent(owner.loginTask.context,MainActivity.class);
            owner.loginTask.context.startActivity(intent);
        }
        else {
            owner.loginTask.preferences.edit().remove("accessToken").clear().commit();
        }
    }
}
