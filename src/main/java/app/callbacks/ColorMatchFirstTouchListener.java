/*
 * Touch handler for a search field with an icon drawable on its right. Every touch asks for the
 * soft keyboard. A touch on the icon clears the text, hides the field, shows the container again
 * and dismisses the keyboard, which is the reverse of ColorMatchFirstClickListener.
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
import com.dratevan.paintvisualizer.Activity.ColorMatchFirstActivity;

public class ColorMatchFirstTouchListener implements View.OnTouchListener {
    public final ColorMatchFirstActivity activity;
    public final EditText input;
    public final LinearLayout container;
    public final TextView label;

    public ColorMatchFirstTouchListener(ColorMatchFirstActivity activity, EditText input, LinearLayout container, TextView label) {
        this.activity = activity;
        this.input = input;
        this.container = container;
        this.label = label;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // This runs for every event action (down, move, up), not only taps, so the keyboard
        // request repeats during one gesture.
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }

        // Index 2 of getCompoundDrawables is the right drawable; the array order is left, top,
        // right, bottom.
        final int DRAWABLE_RIGHT = 2;

        if (input.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
            // The test uses the view's full width with no padding subtracted. For example, width
            // 300 and icon width 48 make any x from 252 count as an icon touch.
            if (event.getX() >= (input.getWidth() - input.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                input.setText("");
                input.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                KeyboardHelper.hideSoftKeyboard(label, activity.getApplicationContext());
            }
        }

        // Returning false leaves the event unconsumed, so the EditText's own touch handling, such
        // as focus and cursor placement, still runs.
        return false;
    }
}
