/*
 * Click handler that shows the search input and sets the container to GONE, removing it from
 * layout. InspirationalTrendsTouchListener's clear-icon touch restores the opposite state.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratevan.paintvisualizer.Activity.InspirationalTrendsActivity;

public class InspirationalTrendsClickListener implements View.OnClickListener
{
	public final InspirationalTrendsActivity activity;
	public final EditText input;
	public final LinearLayout container;
	
	public InspirationalTrendsClickListener(InspirationalTrendsActivity activity, EditText input, LinearLayout container)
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
