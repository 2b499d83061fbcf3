/*
 * Click handler that opens the search field. SearchTouchListener reverses it by clearing the input
 * and showing the layout again.
 */
package app.visualizer.core.callback;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

/**
 * Replaces a layout with an editable field: the input is shown and the layout is hidden.
 */
public class SearchClickListener implements View.OnClickListener {
  public final PaintVisualizerActivity activity;
  public final EditText input;
  public final LinearLayout layout;

  public SearchClickListener(PaintVisualizerActivity activity, EditText input, LinearLayout layout) {
    this.activity = activity;
    this.input = input;
    this.layout = layout;
  }

  /**
   * A second click while the input is already showing changes nothing.
   */
  @Override
  public void onClick(View v) {
    input.setVisibility(View.VISIBLE);
    // GONE, not INVISIBLE, so the layout gives up its space to the input.
    layout.setVisibility(View.GONE);
  }
}
