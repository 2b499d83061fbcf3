/*
 * Click listener that dismisses the dialog passed to its constructor; the colour explorer attaches
 * it to its notice dialog's OK button.
 */
package app.colors;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(ColorExplorerFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
