package app.callbacks;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

/**
 * Closes the add-project dialog on the preferences screen.
 */
public class MyPrefrenceDismissClickListener implements View.OnClickListener {

  public final MyPrefrenceActivity activity;

  public MyPrefrenceDismissClickListener(MyPrefrenceActivity activity) {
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
