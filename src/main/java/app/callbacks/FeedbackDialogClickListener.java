/*
 * Ok-button handler for the feedback-sent dialog that closes the dialog and opens MainActivity.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.dratevan.paintvisualizer.Activity.FeedbackActvity;
import com.dratevan.paintvisualizer.Activity.MainActivity;

public class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
  public final FeedbackActvity activity;

  public FeedbackDialogClickListener(FeedbackActvity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Intent myIntent = new Intent(activity, MainActivity.class);
    // Unlike the logout and palette listeners, this one does not call finish on the feedback
    // activity.
    activity.startActivity(myIntent);
  }
}
