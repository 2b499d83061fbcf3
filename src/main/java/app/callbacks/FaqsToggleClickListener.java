/*
 * Expands an FAQ entry on click by showing its answer text and turning its arrow image upside
 * down; FaqsTouchListener does the reverse.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevan.paintvisualizer.Activity.FAQSActivity;

public class FaqsToggleClickListener implements View.OnClickListener {
  public final FAQSActivity activity;
  public final TextView textView;
  public final ImageView imageView;

  public FaqsToggleClickListener(FAQSActivity activity,TextView textView, ImageView imageView) {
    this.activity = activity;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  public void onClick(View v) {
    textView.setVisibility(View.VISIBLE);
    // Rotation is absolute, so repeated clicks keep the arrow at 180 degrees rather than flipping
    // it back.
    imageView.setRotation(180);
  }
}
