/*
 * Click handler that opens SignUpActivity only when the status it was built with equals "success",
 * ignoring case; any other status makes the click do nothing. The intent is started from the
 * forgot-password activity, reached through the parent listener's task.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.dratevan.paintvisualizer.Activity.SignUpActivity;

public class SignUpClickListener
        implements View.OnClickListener {
    public final ForgotPasswordResetResponseListener parent;
    public final String status;

    public SignUpClickListener(ForgotPasswordResetResponseListener parent, String status) {
        this.parent = parent;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        // equalsIgnoreCase is called on status itself, so a null status throws
        // NullPointerException here.
        if (this.status.equalsIgnoreCase("success")) {
            Intent intent = new Intent(this.parent.task.forgotPasswordActivity.activity, SignUpActivity.class);
            // Together these flags start SignUpActivity in a fresh task, so Back
            // cannot return to ForgotPasswordActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.parent.task.forgotPasswordActivity.startActivity(intent);
        }
    }
}
