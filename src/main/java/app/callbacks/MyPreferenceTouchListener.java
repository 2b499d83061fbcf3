/*
 * Touch handler for the preference screen's search field, which has a right-side icon. Every touch
 * asks for the soft keyboard. A touch inside the icon strip clears the text, sets the field to
 * GONE, shows the container again and hides the keyboard using the label view as the anchor.
 */
package app.callbacks;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.support.view.KeyboardHelper;
import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

public class MyPreferenceTouchListener implements View.OnTouchListener {
    public final MyPrefrenceActivity activity;
    public final EditText input;
    public final LinearLayout container;
    public final TextView label;

    public MyPreferenceTouchListener(MyPrefrenceActivity activity, EditText input, LinearLayout container, TextView label) {
        this.activity = activity;
        this.input = input;
        this.container = container;
        this.label = label;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // This runs for every event action, not only taps, so the keyboard request repeats across
        // down, move and up.
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }

        // Index 2 of getCompoundDrawables is the right drawable; the array order is left, top,
        // right, bottom.
        final int DRAWABLE_RIGHT = 2;

        if (input.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
            // The icon area is a strip as wide as the icon at the right edge. For example, width
            // 500 and icon width 40 give x >= 460.
            if (event.getX() >= (input.getWidth() - input.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                // If a text watcher is attached to input, clearing the text here also reruns its
                // filter with an empty query.
                input.setText("");
                input.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                KeyboardHelper.hideSoftKeyboard(label, activity.getApplicationContext());
            }
        }

        // Returning false leaves the event unconsumed, so the EditText's own handling, such as
        // focus and cursor placement, still runs.
        return false;
    }

}
