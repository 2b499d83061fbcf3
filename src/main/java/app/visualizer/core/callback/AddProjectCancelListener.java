/*
 * Closes the activity's add-project dialog when the view it is set on is clicked.
 */
package app.visualizer.core.callback;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

public class AddProjectCancelListener implements View.OnClickListener
{
	/**
	 * Its addProjectDialog must be set before a click arrives, or the isShowing check throws
	 * NullPointerException.
	 */
	public final PaintVisualizerActivity activity;
	
	public AddProjectCancelListener(PaintVisualizerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// The check skips dismiss when the dialog is already hidden.
		if (activity.addProjectDialog.isShowing())
		{
			activity.addProjectDialog.dismiss();
		}
	}
}
