/*
 * Click handler that closes the activity's add-project dialog, checking isShowing first so a click
 * after it has already closed does nothing.
 */
package app.callbacks;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.MatchColorSecondActivity;

public class DismissDialogClickListener2 implements View.OnClickListener
{
    public final MatchColorSecondActivity activity;
    public DismissDialogClickListener2(MatchColorSecondActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.addProjectDialog.isShowing()) {
            activity.addProjectDialog.dismiss();
        }
    }
}
