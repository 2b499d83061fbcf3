/*
 * Click handler that only closes the dialog it was given, leaving both forgot-password steps and
 * all entered text as they are.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public class ForgotPasswordCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ForgotPasswordCancelClickListener(ForgotPasswordResponseListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
