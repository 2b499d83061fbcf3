/*
 * Click handler that dismisses the dialog it holds.
 */
package app.auth;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the registration reply dialog; it only dismisses the dialog.
 */
public class RegisterCancelListener implements View.OnClickListener {
    public final Dialog dialog;

  public RegisterCancelListener(RegisterResponseListener registerResponseListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing a dialog that is already closed has no effect, so a second tap does nothing.
        dialog.dismiss();
    }
}
