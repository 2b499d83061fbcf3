/*
 * After sign-out completes, opens SignUpActivity and finishes the options screen.
 */
package app.callbacks;

import android.content.Intent;

import com.dratevan.paintvisualizer.Activity.MoreOptionActivity;
import com.dratevan.paintvisualizer.Activity.SignUpActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LogoutResponseListener implements OnCompleteListener<Void> {
  public final MoreOptionActivity activity;

  public LogoutResponseListener(MoreOptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(Task<Void> task) {

    // onComplete runs on success and failure alike and the task result is not checked, so
    // navigation happens in both cases.
    System.out.println("userLogout");
    Intent myIntent = new Intent(activity, SignUpActivity.class);
    activity.startActivity(myIntent);
    // finish removes MoreOptionActivity, so Back does not return to it.
    activity.finish();

  }
}
