/*
 * Handles a successful registration reply by showing the server's msg in a custom dialog. OK
 * starts SignUpActivity through SignUpClickListener, which does not receive the dialog and so
 * leaves it open. Cancel goes to RegisterCancelListener together with the dialog.
 */
package app.auth;

import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResponseListener implements Response.Listener {
    public final RegisterTask registerTask;

    public RegisterResponseListener(RegisterTask registerTask) {
        this.registerTask = registerTask;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        Log.e("TAG","onResponse: "+String.valueOf(json.toString()));
        // A reply without msg throws from getString before the dialog is built, so nothing is
        // shown and the reply is only logged.
        try {
            String message = json.getString("msg");
            final Dialog dialog = new Dialog(registerTask.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.error_custom_dialog);

            TextView messageText = dialog.findViewById(R.id.errorMsgTxt);
            messageText.setText(message);

            Button btnOK = dialog.findViewById(R.id.btnOK);
            Button btnCancel = dialog.findViewById(R.id.btnCancel);

            btnOK.setOnClickListener(new SignUpClickListener(this));
            btnCancel.setOnClickListener(new RegisterCancelListener(this, dialog));
            dialog.show();
        } catch (JSONException e) {
            e.printStackTrace();

        }


    }
}
