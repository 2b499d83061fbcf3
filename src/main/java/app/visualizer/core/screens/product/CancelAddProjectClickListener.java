/*
 * Cancel-button handler for the add-project dialog on the product detail screen. It only dismisses
 * OurProductInDetailsActivity.addProjectDialog, looked up at click time.
 */
package app.visualizer.core.screens.product;

import android.view.View;

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

public class CancelAddProjectClickListener implements View.OnClickListener {
    public final OurProductInDetailsActivity activity;

    public CancelAddProjectClickListener(OurProductInDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Guarded, so a click while the dialog is already closed does nothing.
        if (activity.addProjectDialog.isShowing()) {
            activity.addProjectDialog.dismiss();
        }
    }
}
