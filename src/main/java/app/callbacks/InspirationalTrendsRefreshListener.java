/*
 * Each click calls InspirationalTrendsActivity.showAddProjectDialog for the held activity; nothing
 * is reloaded here.
 */
package app.callbacks;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

public class InspirationalTrendsRefreshListener implements View.OnClickListener
{
	
	public final InspirationalTrendsActivity activity;
	
	public InspirationalTrendsRefreshListener(InspirationalTrendsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		InspirationalTrendsActivity.showAddProjectDialog(activity);
	}
}
