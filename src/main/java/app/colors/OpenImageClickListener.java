/*
 * Handles a click by opening the selected-color-to-image screen, using the holder's fragment for
 * both the context and the launch.
 */
package app.colors;

import android.content.Intent;
import android.view.View;

import com.dratevan.paintvisualizer.Activity.SelectedColorToImageActivity;

public class OpenImageClickListener implements
		android.view.View.OnClickListener {
	public final FragmentHolder owner;

	public OpenImageClickListener(FragmentHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// The explicit intent carries no extras, so the opened screen gets no data from this
		// listener.
		Intent toImgScreenIntent = new Intent(owner.fragment.getContext(),
				SelectedColorToImageActivity.class);
		owner.fragment.startActivity(toImgScreenIntent);
	}
}
