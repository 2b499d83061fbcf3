/*
 * Click handler that closes the dialog it was built with, no matter which view was clicked.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener
        implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(ForgotPasswordResetResponseListener owner,
                                      Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
