/*
 * Handles the OK button of the registration result dialog: each click starts SignUpActivity from
 * the RegisterTask's context, reached through the owning response listener.
 */
package app.auth;

import android.content.Intent;
import android.view.View;

import com.dratevan.paintvisualizer.Activity.SignUpActivity;

public class SignUpClickListener implements View.OnClickListener {

    public final RegisterResponseListener owner;

    public SignUpClickListener(RegisterResponseListener owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.registerTask.context,SignUpActivity.class);
        owner.registerTask.context.startActivity(intent);
    }
}
