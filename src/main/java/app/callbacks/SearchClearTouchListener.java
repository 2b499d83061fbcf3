package app.callbacks;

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

    public SearchClearTouchListener(MatchColorSecondActivity paramMatchColorSecondActivity, EditText searchField, LinearLayout paramLinearLayout, TextView placeholder) {
        this.activity = paramMatchColorSecondActivity;
        this.searchField = searchField;
        this.container = paramLinearLayout;
        this.placeholder = placeholder;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        String inputMethod = "input_method";
        InputMethodManager localObject = (InputMethodManager) this.activity.getApplicationContext().getSystemService(inputMethod);
        if (localObject != null) {
            // Runs for every touch event (down, move and up alike). 1 is
            // InputMethodManager.SHOW_IMPLICIT.
            localObject.showSoftInput(this.searchField, 1);
        }
        // a touch on the right-hand drawable clears and hides the search field
        if (this.searchField.getCompoundDrawables()[2] != null) {
            float f2 = paramMotionEvent.getX();
            int j = this.searchField.getWidth();
            int drawableWidth = this.searchField.getCompoundDrawables()[2].getBounds().width();
            // Index 2 of getCompoundDrawables is the right drawable. E.g. width 1000 and drawable
            // width 48 clear on any touch at x ≥ 952 within the field.
            if (f2 >= j - drawableWidth) {
                this.searchField.setText("");
                // GONE, then VISIBLE: the container takes the field's place.
                this.searchField.setVisibility(8);
                this.container.setVisibility(0);
                KeyboardHelper.hideSoftKeyboard(this.placeholder, this.activity.getApplicationContext());
            }
        }
        // Returning false leaves the event to the field's own handling, such as placing the
        // cursor.
        return false;
    }
}
