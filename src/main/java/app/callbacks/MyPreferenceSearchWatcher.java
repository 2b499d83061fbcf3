/*
 * Text watcher that filters the preference screen's project list with the field's full text after
 * each edit. The other two callbacks are empty.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

public class MyPreferenceSearchWatcher implements TextWatcher
{
	public final MyPrefrenceActivity activity;
	
	public MyPreferenceSearchWatcher(MyPrefrenceActivity activity)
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
	// Filtering is skipped while the adapter is null, and this watcher does not apply text typed
	// during that time later.
	if(activity.projectAdapter != null)
		activity.projectAdapter.getFilter().filter(editable.toString());
	}
}
