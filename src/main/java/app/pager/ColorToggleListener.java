/*
 * Click handler for a ColorAdapter row that makes its item the single selected colour and triggers
 * a full rebind.
 */
package app.pager;

import android.view.View;

import app.visualizer.core.model.ColorItem;

public class ColorToggleListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final ColorItem color;

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.colors.size(); i++) {
            adapter.colors.get(i).selected = false;
        }
        // The loop above has already cleared this item too, so the flip always yields true, and
        // tapping the selected colour keeps it selected.
        color.selected = !color.selected;
        adapter.notifyDataSetChanged();
    }

    public ColorToggleListener(ColorAdapter adapter, ColorItem color) {
        this.adapter = adapter;
        this.color = color;
    }
}
