/*
 * Click handler that closes the activity's add-project dialog. When the dialog is already closed
 * the click does nothing, and addProjectDialog must be non-null.
 */
package app.callbacks;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.OpenCameraActivity;

public class OpenCameraDismissListener implements View.OnClickListener
{
	public final OpenCameraActivity activity;
	
	public OpenCameraDismissListener(OpenCameraActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if (activity.addProjectDialog.isShowing())
		{
			activity.addProjectDialog.dismiss();
		}
	}
}
