/*
 * Collapses an FAQ entry on touch by hiding its answer text and resetting its arrow image to 0
 * degrees.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevan.paintvisualizer.Activity.FAQSActivity;

public class FaqsTouchListener implements View.OnTouchListener {
  public final FAQSActivity activity;
  public final TextView textView;
  public final ImageView imageView;

  public FaqsTouchListener(FAQSActivity activity,TextView textView, ImageView imageView) {
    this.activity = activity;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // GONE also frees the text's layout space, unlike INVISIBLE.
    textView.setVisibility(View.GONE);
    imageView.setRotation(0);

    // This runs for every touch event, not once per tap. Returning false leaves the event
    // unconsumed, so the view's own handling, including any click listener, still runs.
    return false;
  }
}
