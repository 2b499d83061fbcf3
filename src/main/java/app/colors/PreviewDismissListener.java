package app.colors;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog given at construction on any click.
 */
public class PreviewDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public PreviewDismissListener(GalleryFragment galleryFragment, AlertDialog mAlertDialog) {
        this.dialog=mAlertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
