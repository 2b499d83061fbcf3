/*
 * Swaps a layout for an edit box on click: the EditText becomes visible and the layout is hidden.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

public class ShowEditTextClickListener implements View.OnClickListener {
  public final MatchColorSecondActivity activity;
  public final EditText input;
  public final LinearLayout layout;

  public ShowEditTextClickListener(MatchColorSecondActivity activity, EditText input,
      LinearLayout layout) {
    this.activity = activity;
    this.input = input;
    this.layout = layout;
  }

  @Override
  public void onClick(View v) {

    input.setVisibility(View.VISIBLE);
    // GONE frees the layout's space so the input can take its place. Nothing here switches them
    // back, so later clicks change nothing further.
    layout.setVisibility(View.GONE);
  }
}
