/*
 * Click handler that opens the add-project dialog by passing its stored activity to the activity's
 * static showAddProjectDialog; the clicked view itself is never read.
 */
package app.product.callbacks;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

public class ActionClickListener implements View.OnClickListener {
    public final OurProductInDetailsActivity activity;

    public ActionClickListener(OurProductInDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OurProductInDetailsActivity.showAddProjectDialog(activity);
    }
}
