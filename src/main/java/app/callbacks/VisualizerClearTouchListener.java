/*
 * Touch handler for the VisualizerActivity search field that asks for the soft keyboard on every
 * touch. A touch on the field's end drawable clears the text, hides the field, shows the layout
 * again and hides the keyboard through label. It always returns false, so the EditText still
 * handles the event itself.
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
import com.dratevan.paintvisualizer.Activity.VisualizerActivity;

public class VisualizerClearTouchListener implements View.OnTouchListener{
    public final VisualizerActivity activity;
    public final EditText input;
    public final LinearLayout layout;
    public final TextView label;
    public VisualizerClearTouchListener(VisualizerActivity activity, EditText input, LinearLayout layout, TextView label)
    {
        this.activity=activity;
        this.input=input;
        this.layout=layout;
        this.label=label;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        InputMethodManager imm= (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        //show keyboard
        if( imm != null )
        {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }

        // Index 2 of getCompoundDrawables is the right-hand drawable; when none is set, there is
        // no clear icon to hit.
        if (input.getCompoundDrawables()[2] == null) {
            return false;
        }

        // Example: on a 600 px wide field with a 48 px icon, a touch with x of 552 or more counts
        // as a hit; x is relative to the view, and padding is not subtracted.
        if (motionEvent.getX() >= (input.getWidth() - input.getCompoundDrawables()[2].getBounds().width())) {

            input.setText("");
            input.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            KeyboardHelper.hideSoftKeyboard(label, activity.getApplicationContext());
        }
        return false;
    }
}
