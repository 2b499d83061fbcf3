/*
 * Click handler that closes the AlertDialog it holds, whichever view was clicked.
 */
package app.colors;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog given at construction on any click.
 */
public class PreviewDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public PreviewDismissListener(GalleryFragment fragment, AlertDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing a dialog that is already closed has no effect.
        dialog.dismiss();
    }
}
