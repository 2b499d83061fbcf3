/*
 * Click handler that opens MatchColorSecondActivity's add-project dialog through the static
 * showAddProjectDialog. It passes the activity it was built with and ignores the clicked view.
 */
package app.callbacks;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

public class MatchColorClickListener
        implements View.OnClickListener {
    public final MatchColorSecondActivity activity;

    public MatchColorClickListener(MatchColorSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MatchColorSecondActivity.showAddProjectDialog(this.activity);
    }
}
