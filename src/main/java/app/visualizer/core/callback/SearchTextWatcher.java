/*
 * Text watcher for the project search field. Only afterTextChanged acts: it rebuilds a
 * ProjectFilter over projectSelectAdapter for the current text, so each keystroke, deletion or
 * clear reruns the filter.
 */
package app.visualizer.core.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratevan.paintvisualizer.Activity.PaintVisualizerActivity;

import app.pager.ProjectFilter;

/**
 * Filters the project list as the user types.
 */
public class SearchTextWatcher implements TextWatcher {

    public final PaintVisualizerActivity activity;

    public SearchTextWatcher(PaintVisualizerActivity activity)
    {
        this.activity=activity;
    }

    /**
     * Required by TextWatcher; the filter reads the finished text in afterTextChanged instead.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // The adapter is null until projects are loaded. Typing before then does nothing.
        if (activity.projectSelectAdapter != null)
        {
           // A new filter is built per edit and applied to the whole current text.
           new ProjectFilter(activity.projectSelectAdapter).filter(editable.toString());
        }

    }
}
