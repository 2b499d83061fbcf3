/*
 * Closes the project adapter's current dialog when its cancel entry is tapped, and does nothing if
 * that dialog is no longer showing.
 */
package app.pager;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final ProjectAdapter adapter;

    public CancelClickListener(ProjectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.dialog.isShowing()) adapter.dialog.dismiss();
    }
}
