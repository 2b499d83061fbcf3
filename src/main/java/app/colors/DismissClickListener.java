/*
 * Click handler that closes the dialog passed to its constructor each time the attached view is
 * clicked.
 */
package app.colors;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissClickListener(ColorExplorerFragment fragment, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
