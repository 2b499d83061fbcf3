/*
 * Leaves the palette screen for SelectedColorToImageActivity when clicked.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.dratevan.paintvisualizer.Activity.SelectColorFromPalletActivity.Host;
import com.dratevan.paintvisualizer.Activity.SelectedColorToImageActivity;

public class SelectColorNavigateClickListener implements View.OnClickListener {
  public final Host host;

  public SelectColorNavigateClickListener(Host host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    Intent myIntent = new Intent(host.activity, SelectedColorToImageActivity.class);
    host.activity.startActivity(myIntent);
    // host.activity is finished after the next screen starts, so Back from there does not return
    // to the palette.
    host.activity.finish();
  }

}
