package app.callbacks;

import android.util.Log;

import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

public class PaintVisualizerErrorListener implements d.a.c.j.a_2
{
	public final PaintVisualizerActivity activity;
	
	public PaintVisualizerErrorListener(PaintVisualizerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a(d.a.c.n.g_2 error)
	{
		// Only logs the failure; nothing on the activity changes.
		Log.e("error", String.valueOf(error));
		d.a.c.g_2 response = error.k;
	}
}
