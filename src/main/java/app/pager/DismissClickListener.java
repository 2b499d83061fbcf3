/*
 * Closes the adapter's current dialog; the rename dialog uses it as its cancel action, and it
 * leaves a dialog that is already closed alone.
 */
package app.pager;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final ProjectAdapter adapter;

    public DismissClickListener(ProjectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.dialog.isShowing())
            adapter.dialog.dismiss();
    }
}
