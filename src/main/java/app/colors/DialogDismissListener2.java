package app.colors;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog given at construction on any click.
 */
public class DialogDismissListener2 implements View.OnClickListener {
    public final AlertDialog dialog;
    public DialogDismissListener2(GalleryFragment galleryFragment, AlertDialog mAlertDialog) {
        this.dialog=mAlertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
