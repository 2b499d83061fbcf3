package app.callbacks;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.support.view.KeyboardHelper;
import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

/**
 * Touch handler for the match-colour search field. It asks for the soft keyboard and clears the
 * field when its right-hand drawable is touched.
 */
public class SearchClearTouchListener
        implements View.OnTouchListener {
    public final MatchColorSecondActivity activity;
    public final EditText searchField;
    public final LinearLayout container;
    public final TextView placeholder;

    public SearchClearTouchListener(MatchColorSecondActivity activity, EditText searchField, LinearLayout container, TextView placeholder) {
        this.activity = activity;
        this.searchField = searchField;
        this.container = container;
        this.placeholder = placeholder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) this.activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Runs for every touch event (down, move and up alike).
            imm.showSoftInput(this.searchField, InputMethodManager.SHOW_IMPLICIT);
        }
        // a touch on the right-hand drawable clears and hides the search field
        if (this.searchField.getCompoundDrawables()[2] != null) {
            float touchX = event.getX();
            int fieldWidth = this.searchField.getWidth();
            int drawableWidth = this.searchField.getCompoundDrawables()[2].getBounds().width();
            // Index 2 of getCompoundDrawables is the right drawable. E.g. width 1000 and drawable
            // width 48 clear on any touch at x ≥ 952 within the field.
            if (touchX >= fieldWidth - drawableWidth) {
                this.searchField.setText("");
                // GONE, then VISIBLE: the container takes the field's place.
                this.searchField.setVisibility(View.GONE);
                this.container.setVisibility(View.VISIBLE);
                KeyboardHelper.hideSoftKeyboard(this.placeholder, this.activity.getApplicationContext());
            }
        }
        // Returning false leaves the event to the field's own handling, such as placing the
        // cursor.
        return false;
    }
}
