/*
 * Touch handler for the search field that asks for the soft keyboard on every touch. When the
 * touch lands on the field's right-hand compound drawable, it also clears the text, hides the
 * field and shows the layout again. This undoes what SearchOpenClickListener does.
 */
package app.product.callbacks;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.support.view.KeyboardHelper;
import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

public class SearchClearTouchListener implements View.OnTouchListener {
    public final OurProductInDetailsActivity activity;
    public final EditText text;
    public final LinearLayout layout;
    public final TextView label;

    public SearchClearTouchListener(OurProductInDetailsActivity activity, EditText text, LinearLayout layout, TextView label) {
        this.activity = activity;
        this.text = text;
        this.layout = layout;
        this.label = label;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Runs for every motion event, not only taps, so moves and releases also request the
        // keyboard.
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
        }
        // a touch on the end drawable clears and hides the search field
        if (text.getCompoundDrawables()[2] != null) {
            // Index 2 of getCompoundDrawables is the right-hand drawable. With a field 600 px wide
            // and a 48 px icon, any x of 552 or more counts as a hit on it.
            if (motionEvent.getX() >= (text.getWidth() - text.getCompoundDrawables()[2].getBounds().width())) {
                text.setText("");
                text.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                KeyboardHelper.hideSoftKeyboard(this.label, activity.getApplicationContext());
            }
        }
        // Returning false lets the EditText still handle the event itself, e.g. cursor placement
        // and focus.
        return false;
    }
}
