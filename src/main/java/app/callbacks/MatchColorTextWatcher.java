/*
 * Text watcher that filters the activity's project list as the search text changes. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

import app.pager.ProjectFilter;
import app.pager.ProjectSelectAdapter;

public class MatchColorTextWatcher
        implements TextWatcher {
    public final MatchColorSecondActivity activity;

    public MatchColorTextWatcher(MatchColorSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ProjectSelectAdapter adapter = this.activity.projectAdapter;
        // Before projectAdapter exists, typing does nothing. Each change builds a fresh
        // ProjectFilter and filters on the whole current text.
        if (adapter != null) {
            ProjectFilter filter = new ProjectFilter(adapter);
            String sequence = s.toString();
            filter.filter(sequence);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
