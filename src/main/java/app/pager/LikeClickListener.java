/*
 * Flips the liked flag of one color preference in place and passes that item's id to the adapter's
 * listener.
 */
package app.pager;

import android.view.View;

import app.visualizer.core.model.ColorPreference;

public class LikeClickListener implements View.OnClickListener {
    public final PreferenceAdapter adapter;
    public final ColorPreference item;

    public LikeClickListener(PreferenceAdapter adapter, ColorPreference item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Only the model flag changes here; the heart image follows isLiked the next time the row
        // is bound.
        item.isLiked = !item.isLiked;
        adapter.listener.onLikeClick(item.id);
    }
}
