/*
 * Click handler that opens the search: it shows the EditText and hides the layout, the reverse of
 * what SearchClearTouchListener does when its clear icon is touched.
 */
package app.product.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;

public class SearchOpenClickListener implements View.OnClickListener {
    public final OurProductInDetailsActivity activity;
    public final EditText text;
    public final LinearLayout layout;

    public SearchOpenClickListener(OurProductInDetailsActivity activity, EditText text, LinearLayout layout) {
        this.activity = activity;
        this.text = text;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        text.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
    }
}
