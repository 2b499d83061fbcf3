/*
 * Cancel-button handler for MyPrefrenceActivity's add-project dialog. It only dismisses the dialog
 * and leaves the typed text as it is.
 */
package app.visualizer.core.callbacks;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

/**
 * Closes the add-project dialog on the preferences screen.
 */
public class CancelProjectClickListener implements View.OnClickListener {

  /**
   * The dialog is read from this activity at click time, so addProjectDialog must be set before
   * the first tap.
   */
  public final MyPrefrenceActivity activity;

  public CancelProjectClickListener(MyPrefrenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The isShowing guard makes a second tap do nothing.
    if(activity.addProjectDialog.isShowing()){
      activity.addProjectDialog.dismiss();
    }

  }
}
