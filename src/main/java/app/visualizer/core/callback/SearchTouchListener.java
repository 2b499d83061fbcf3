/*
 * Touch listener for the search field and the counterpart of SearchClickListener, sharing the same
 * input and layout pair. Every touch asks the input method for the keyboard. A touch on the right
 * drawable empties the input, hides it, brings back the layout and hides the keyboard through
 * label.
 */
package app.visualizer.core.callback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.support.view.KeyboardHelper;
import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

/**
 * Touch handler for the search field. It raises the keyboard, and a touch on the right-hand
 * drawable clears and hides the field.
 */
public class SearchTouchListener implements View.OnTouchListener {

    public final PaintVisualizerActivity activity;
    public final EditText input;
    public final LinearLayout layout;
    public final TextView label;
    public SearchTouchListener(PaintVisualizerActivity activity,EditText input,LinearLayout layout,TextView label)
    {
        this.activity=activity;
        this.input=input;
        this.layout=layout;
        this.label=label;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // No MotionEvent action is checked, so every event of a gesture, such as the DOWN and the
        // UP of one tap, runs this whole method.
        InputMethodManager imm= (InputMethodManager) activity.getApplicationContext().getSystemService( Context.INPUT_METHOD_SERVICE );

        //show keyboard
        if( imm != null )
        {
            // SHOW_IMPLICIT is a request the system may decline.
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }

        // Index 2 is the right drawable. Without one there is nothing to hit.
        if (input.getCompoundDrawables()[2] == null) {
            return false;
        }

        // A touch counts as on the drawable when its X is within the drawable's width of the
        // field's right edge.
        if (motionEvent.getX() >= (input.getWidth() - input.getCompoundDrawables()[2].getBounds().width())) {

            // For example, on a 600 px wide field with a 48 px drawable, touches with X of 552 or
            // more clear it, and a touch at 551 does not.
            input.setText("");
            input.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            // label, not the now-hidden input, is the view handed to
            // KeyboardHelper.hideSoftKeyboard.
            KeyboardHelper.hideSoftKeyboard(label, activity.getApplicationContext());
        }
        // Always false, so the EditText still handles the touch itself (focus, cursor).
        return false;
    }
}
