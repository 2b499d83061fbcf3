package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

import app.pager.ProjectSelectAdapter;

/**
 * Filters the project list as the user types.
 */
public class ColorFilterTextWatcher implements TextWatcher {

    public final PaintVisualizerActivity activity;

    public ColorFilterTextWatcher(PaintVisualizerActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // The adapter is null until projects are loaded. Typing before then does nothing.
        if (activity.projectAdapter != null)
        {
           // A new filter is built per edit and applied to the whole current text.
           new ProjectSelectAdapter.ProjectFilter(activity.projectAdapter).filter(editable.toString());
        }

    }
}
