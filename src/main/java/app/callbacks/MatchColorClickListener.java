package app.callbacks;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

/**
 * Opens MatchColorSecondActivity's add-project dialog through its static helper.
 */
public class MatchColorClickListener
        implements View.OnClickListener {
    public final MatchColorSecondActivity activity;

    public MatchColorClickListener(MatchColorSecondActivity paramMatchColorSecondActivity) {
        this.activity = paramMatchColorSecondActivity;
    }

    @Override
    public void onClick(View paramView) {
        MatchColorSecondActivity.showAddProjectDialog(this.activity);
    }
}
