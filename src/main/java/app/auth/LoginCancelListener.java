/*
 * Handles the Cancel button of the login result dialog: a click only dismisses the dialog and does
 * nothing else.
 */
package app.auth;

import android.app.Dialog;
import android.view.View;

public class LoginCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public LoginCancelListener(LoginResponseListener owner, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
