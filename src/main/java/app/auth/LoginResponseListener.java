/*
 * Handles a successful login reply by copying its status, msg, accessToken and tokenType into the
 * shared LoginTask, then showing a dialog with the message. Before parsing, it wipes every entry
 * in the app's private preferences, so any earlier token is gone whatever the reply holds. The
 * dialog's OK button hands off to LoginSuccessListener, which reads the fields stored here, and
 * Cancel hands off to LoginCancelListener.
 */
package app.auth;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.R;

import app.visualizer.core.ApiEndpoints;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseListener implements Response.Listener {
    public final LoginTask loginTask;

    public LoginResponseListener(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onResponse(Object response) {

        JSONObject json = (JSONObject) response;
        Log.e("TAG","onResponse: "+json.optString("status"));
        // The preferences handle is kept on the task because LoginSuccessListener later writes the
        // new token through it.
        loginTask.preferences =loginTask.context.getSharedPreferences(ApiEndpoints.appName, Context.MODE_PRIVATE);
        loginTask.preferences.edit().remove("accessToken").clear().commit();

        // All four keys are required: if any is missing, getString throws, the method returns and
        // no dialog appears, though fields read before the missing key stay set.
        try {
            loginTask.status = json.getString("status");
            loginTask.message = json.getString("msg");
            loginTask.accessToken = json.getString("accessToken");
            loginTask.tokenType = json.getString("tokenType");
            Log.e("status", "====" + loginTask.status);
            Log.e("msg", "====" + loginTask.message);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }


        try {

            Log.e("status", "====11" + loginTask.status);
            Log.e("msg", "====11" + loginTask.message);
            final Dialog dialog = new Dialog(loginTask.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.error_custom_dialog);

            TextView messageText = dialog.findViewById(R.id.errorMsgTxt);
            messageText.setText(loginTask.message);

            Button btnOK = dialog.findViewById(R.id.btnOK);
            Button btnCancel = dialog.findViewById(R.id.btnCancel);

            btnOK.setOnClickListener(new LoginSuccessListener(this, dialog));
            btnCancel.setOnClickListener(new LoginCancelListener(this, dialog));
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
