package app.colors;

import android.view.View;

import c.b.k.g_2;

/**
 * Dismisses the g_2 dialog given at construction on any click.
 */
public class DialogDismissListener2 implements View.OnClickListener {
    public final g_2 dialog;
    public DialogDismissListener2(GalleryFragment galleryFragment, g_2 mAlertDialog) {
        this.dialog=mAlertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
