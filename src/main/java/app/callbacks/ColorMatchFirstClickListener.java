/*
 * Click handler that swaps the search input into place. It shows the input and sets the container
 * to GONE, which removes it from layout. ColorMatchFirstTouchListener's clear-icon path reverses
 * this.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratevan.paintvisualizer.Activity.ColorMatchFirstActivity;

public class ColorMatchFirstClickListener implements View.OnClickListener
{
	public final ColorMatchFirstActivity activity;
	public final EditText input;
	public final LinearLayout container;
	
	public ColorMatchFirstClickListener(ColorMatchFirstActivity activity, EditText input, LinearLayout container)
	{
		this.activity = activity;
		this.input = input;
		this.container = container;
	}
	
	@Override
	public void onClick(View v)
	{
		input.setVisibility(View.VISIBLE);
		container.setVisibility(View.GONE);
	}
}
