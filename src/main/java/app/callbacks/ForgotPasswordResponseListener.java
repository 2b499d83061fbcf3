/*
 * Handles a JSON reply for the forgot-password flow by showing its "msg" text in a custom dialog
 * with OK and Cancel buttons. The "status" field goes to the OK handler, which decides from it
 * whether the activity moves on to step two.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.dratevan.paintvisualizer.Activity.ForgotPasswordActivity;
import com.dratevan.paintvisualizer.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordResponseListener implements Response.Listener {


    public final ForgotPasswordActivity.SendOtpTask owner;

    public ForgotPasswordResponseListener(ForgotPasswordActivity.SendOtpTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response_) {
        JSONObject response = (JSONObject) response_;
        Log.e("TAG", "onResponse: " + String.valueOf(response.toString()));
        try {
            String message = response.getString("msg");
            // Both keys are required: a missing one throws JSONException, which is only printed,
            // so no dialog appears.
            String status = response.getString("status");
            // Create custom dialog object
            final Dialog dialog = new Dialog(owner.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.error_custom_dialog);
            TextView messageView = (TextView) dialog.findViewById(R.id.errorMsgTxt);
            messageView.setText(message);
            Button ok_btn = (Button) dialog.findViewById(R.id.btnOK);
            Button cancel_btn = (Button) dialog.findViewById(R.id.btnCancel);
            // status is passed into the OK handler's message parameter, where it is compared with
            // "success" ignoring case.
            ok_btn.setOnClickListener(new ForgotPasswordOkClickListener(this, status, dialog));
            cancel_btn.setOnClickListener(new ForgotPasswordCancelClickListener(this, dialog));
            dialog.show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
