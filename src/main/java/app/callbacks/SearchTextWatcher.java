/*
 * Filters the visualizer screen's folder list as the user types. After each completed edit it
 * builds a new ProjectFilter over the activity's folder adapter and applies the whole current
 * text.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratevan.paintvisualizer.Activity.VisualizerActivity;

import app.pager.ProjectFilter;

public class SearchTextWatcher implements TextWatcher {
    public final VisualizerActivity activity;

    public SearchTextWatcher(VisualizerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skipped while the adapter is null, so typing before the folder list exists does nothing.
        if(activity.folderAdapter != null){
            new ProjectFilter(activity.folderAdapter).filter(s.toString());
        }
    }
}
