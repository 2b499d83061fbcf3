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
public class ForgotPasswordResponseListener2
        implements Response.Listener {
    public final ForgotPasswordActivity.ResetPasswordTask activity;

    public ForgotPasswordResponseListener2(ForgotPasswordActivity.ResetPasswordTask resetPasswordTask) {
        this.activity = resetPasswordTask;
    }

    @Override
    public void onResponse(Object paramObject) {
        JSONObject localJSONObject = (JSONObject) paramObject;
        String str1 = "TAG";
        StringBuilder localObject = StringHelper.newBuilder("onResponse: ");
        String localObject1 = String.valueOf(localJSONObject.toString());
        localObject.append(localObject1);
        Log.e(str1, localObject.toString());
        try {
            // Both keys are read before the dialog is built, so a reply missing either one shows
            // nothing.
            String msg = localJSONObject.getString("msg");
            String status = localJSONObject.getString("status");
            Dialog localDialog = new Dialog(this.activity.context);
            int i = Window.FEATURE_NO_TITLE;
            // The no-title feature must be requested before setContentView, or Android throws.
            localDialog.requestWindowFeature(i);
            localDialog.setContentView(R.layout.error_custom_dialog);
            TextView localObject2 = (TextView) localDialog.findViewById(R.id.errorMsgTxt);
            localObject2.setText(msg);
            Button okButton = (Button) localDialog.findViewById(R.id.btnOK);
            int j = R.id.btnCancel;
            Button cancelButton = (Button) localDialog.findViewById(j);
            SignUpClickListener localSignUpClickListener = new SignUpClickListener(this, status);
            // OK does not dismiss the dialog; only Cancel does.
            okButton.setOnClickListener(localSignUpClickListener);
            cancelButton.setOnClickListener(new DismissDialogClickListener(this, localDialog));
            localDialog.show();
        }
        catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}
