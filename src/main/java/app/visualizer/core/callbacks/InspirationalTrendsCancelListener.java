/*
 * Cancel-button handler for the trends screen's add-project dialog. The dialog is looked up on the
 * activity at click time, and nothing else is reset.
 */
package app.visualizer.core.callbacks;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

/**
 * Closes the add-project dialog on the trends screen.
 */
public class InspirationalTrendsCancelListener implements View.OnClickListener {

  public final InspirationalTrendsActivity activity;

  public InspirationalTrendsCancelListener(InspirationalTrendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The isShowing check makes a repeated tap do nothing.
    if(activity.addProjectDialog.isShowing()){
      activity.addProjectDialog.dismiss();
    }

  }
}
