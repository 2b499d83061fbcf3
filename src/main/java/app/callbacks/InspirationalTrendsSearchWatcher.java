/*
 * Text watcher that filters the activity's project list with the field's full text after every
 * edit. The before-change and during-change callbacks are empty.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

public class InspirationalTrendsSearchWatcher implements TextWatcher
{
	public final InspirationalTrendsActivity activity;
	
	public InspirationalTrendsSearchWatcher(InspirationalTrendsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	
	}
	
	@Override
	public void afterTextChanged(Editable editable)
	{
		// Filtering is skipped while the adapter is null, and this watcher does not refilter text
		// entered during that time later.
		if(activity.projectAdapter != null)
			activity.projectAdapter.getFilter().filter(editable.toString());
	}
}
