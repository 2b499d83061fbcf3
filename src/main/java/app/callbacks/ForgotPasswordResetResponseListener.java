/*
 * Handles the success side of the reset-password Volley request. The reply is logged, then its msg
 * and status fill a dialog built from error_custom_dialog. The status goes to SignUpClickListener,
 * which decides what OK does, and Cancel closes the dialog through DismissDialogClickListener.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.common.support.text.StringHelper;
import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.ForgotPasswordActivity;
import com.dratevan.paintvisualizer.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the reset-password reply's "msg" in a custom dialog. OK leads to sign-up only when
 * "status" is "success".
 */
public class ForgotPasswordResetResponseListener
        implements Response.Listener {
    public final ForgotPasswordActivity.ResetPasswordTask task;

    public ForgotPasswordResetResponseListener(ForgotPasswordActivity.ResetPasswordTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a JSONObject throws ClassCastException here, before anything is
        // logged.
        JSONObject jsonObject = (JSONObject) response;
        StringBuilder logLine = StringHelper.newBuilder("onResponse: ");
        // The full reply, including msg and status, is logged at error level.
        String responseText = String.valueOf(jsonObject.toString());
        logLine.append(responseText);
        Log.e("TAG", logLine.toString());
        try {
            // Both keys are read before the dialog is built, so a reply missing either one shows
            // nothing.
            String msg = jsonObject.getString("msg");
            String status = jsonObject.getString("status");
            // Dialog needs a context that has a window, such as an activity, for show to work.
            Dialog dialog = new Dialog(this.task.context);
            // The no-title feature must be requested before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.error_custom_dialog);
            // If error_custom_dialog lacks errorMsgTxt, btnOK or btnCancel, findViewById returns
            // null and the calls that follow throw.
            TextView messageView = (TextView) dialog.findViewById(R.id.errorMsgTxt);
            messageView.setText(msg);
            Button okButton = (Button) dialog.findViewById(R.id.btnOK);
            Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
            // OK does not dismiss the dialog; only Cancel does.
            okButton.setOnClickListener(new SignUpClickListener(this, status));
            cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
            dialog.show();
        }
        catch (JSONException e) {
            // A missing key is only printed, and the user sees nothing.
            e.printStackTrace();
        }
    }
}
