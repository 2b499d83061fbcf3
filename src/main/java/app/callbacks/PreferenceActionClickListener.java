/*
 * Click handler that opens the add-project dialog by passing its MyPrefrenceActivity to that
 * activity's static showAddProjectDialog; the clicked view is ignored.
 */
package app.callbacks;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.MyPrefrenceActivity;

public class PreferenceActionClickListener implements View.OnClickListener
{
    public final MyPrefrenceActivity activity;
    public PreferenceActionClickListener(MyPrefrenceActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {

        MyPrefrenceActivity.showAddProjectDialog(this.activity);
    }
}
