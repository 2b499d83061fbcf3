/*
 * Click handler for a card. Each click builds a new themed Dialog from the error_custom_dialog
 * layout, fills its text view with the description rendered from HTML, and wires both buttons to
 * close it. The adapter is used only for its context, on which the dialog is created.
 */
package app.pager;

import android.app.Dialog;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratevan.paintvisualizer.R;

/**
 * Shows the full description of the card it was created for as formatted text in a dialog.
 */
public class DescriptionClickListener implements View.OnClickListener {
    public final PreferenceAdapter adapter;
    /**
     * Parsed as HTML, so tags in it are rendered rather than shown as text.
     */
    public final String fullDescription;

    public DescriptionClickListener(PreferenceAdapter adapter, String fullDescription) {
        this.adapter = adapter;
        this.fullDescription = fullDescription;
    }

    @Override
    public void onClick(View view) {
        // show the full description in a dialog
        final Dialog dialog = new Dialog(adapter.context, R.style.DialogTheme);
        dialog.setContentView(R.layout.error_custom_dialog);

        // The layout must contain errorMsgTxt, btnOK and btnCancel; a missing id gives null and a
        // NullPointerException below.
        TextView errorMsgTxt = dialog.findViewById(R.id.errorMsgTxt);
        // The flags overload of Html.fromHtml exists from API 24 (N). Older devices use the
        // one-argument form.
        errorMsgTxt.setText((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(fullDescription, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(fullDescription));

        Button btnYes = dialog.findViewById(R.id.btnOK);
        Button btnNo = dialog.findViewById(R.id.btnCancel);

        // Both buttons do the same thing: they only close the dialog.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
