/*
 * Click handler that only closes the dialog it was given, without changing the sign-up screen or
 * its stored preferences.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.dratevan.paintvisualizer.Activity.SignUpActivity;

public class SignUpDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public SignUpDismissClickListener(SignUpActivity.SignUpResponseListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
