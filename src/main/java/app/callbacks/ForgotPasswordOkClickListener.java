/*
 * Click handler for the OK button of the forgot-password result dialog: when the result is a
 * success it switches the activity from step one to step two, and it closes the dialog either way.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public class ForgotPasswordOkClickListener implements View.OnClickListener {
    public final ForgotPasswordResponseListener owner;
    public final String message;
    public final Dialog dialog;

    public ForgotPasswordOkClickListener(ForgotPasswordResponseListener owner, String message, Dialog dialog) {
        this.owner = owner;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (message.equalsIgnoreCase("success")) {
            owner.owner.forgotPasswordActivity.stepOneLayout.setVisibility(View.GONE);
            owner.owner.forgotPasswordActivity.stepTwoLayout.setVisibility(View.VISIBLE);
            // The entered username is copied into the mobile field that step two shows.
            owner.owner.forgotPasswordActivity.mobileEdit.setText(owner.owner.forgotPasswordActivity.usernameEdit.getText().toString());
        }
        dialog.dismiss();
    }
}
