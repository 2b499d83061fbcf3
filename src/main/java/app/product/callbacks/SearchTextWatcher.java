package app.product.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

import app.pager.ProjectFilter;
import app.pager.ProjectSelectAdapter;

/**
 * Watches the search text and, after each edit, filters the activity's project list by running a
 * new ProjectFilter over the full current text. The before and during callbacks do nothing.
 */
public class SearchTextWatcher implements TextWatcher {
    public final OurProductInDetailsActivity activity;

    public SearchTextWatcher(OurProductInDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        ProjectSelectAdapter projectAdapter = activity.projectAdapter;
        // Skips filtering while the activity has no project adapter yet, so typing before the
        // projects load changes nothing.
        if (projectAdapter != null) {
            new ProjectFilter(projectAdapter).filter(editable.toString());
        }
    }
}
