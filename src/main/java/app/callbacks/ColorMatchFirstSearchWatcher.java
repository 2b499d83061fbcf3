/*
 * Text watcher that filters the activity's folder list as the user types. After each edit it
 * passes the field's full text to the adapter's filter; the other two callbacks do nothing.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratevan.paintvisualizer.Activity.ColorMatchFirstActivity;

public class ColorMatchFirstSearchWatcher implements TextWatcher
{
	public final ColorMatchFirstActivity activity;
	
	public ColorMatchFirstSearchWatcher(ColorMatchFirstActivity activity)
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
		// Nothing is filtered while the adapter is null, and this watcher does not apply text
		// typed during that time later.
		if(activity.folderAdapter != null)
			activity.folderAdapter.getFilter().filter(editable.toString());
	}
}
