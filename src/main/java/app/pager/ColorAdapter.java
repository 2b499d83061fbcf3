/*
 * Shows a RecyclerView row per ColorItem with a colour swatch, a sentence-case name and a border
 * on the selected entry. Each bind attaches a ColorToggleListener, which clears every item's
 * selected flag, selects the tapped item and asks for a full rebind. The selected row then reports
 * itself through OnColorSelectedListener while it is being bound. The list is shared with the
 * caller and the toggle listener, so selection lives in the ColorItem objects, not in the views.
 */
package app.pager;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratevan.paintvisualizer.R;

import app.visualizer.core.model.ColorItem;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After construction this is the caller's own list, so flag changes made by
     * ColorToggleListener are visible to whoever passed it in.
     */
    public ArrayList<ColorItem> colors = new ArrayList<>();
    public OnColorSelectedListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        ColorItem color = colors.get(position);

        colorHolder.selectedColorLayout.setTag(color.id);

        // The swatch is always opaque, because Color.rgb sets full alpha.
        colorHolder.colorLayout.setBackgroundColor(Color.rgb(color.red, color.green, color.blue));
        // name must not be null. It is shown in sentence case, so "SKY BLUE" becomes "Sky blue".
        // A blank name leaves the reused row's label empty.
        colorHolder.colorNameView.setText("");
        if (color.name.trim().length() > 0) {
            String colorname = color.name;
            colorHolder.colorNameView.setText(colorname.substring(0, 1).toUpperCase() + colorname.substring(1).toLowerCase());
        }
        // Selection is reported during binding, so the listener hears it again each time the
        // selected row is rebound, for example after every tap or when the row scrolls back into
        // view.
        if (color.selected) {
            colorHolder.selectedColorLayout.setBackgroundResource(R.drawable.border_selected);
            listener.onColorSelected(color.id, colors, position);
        } else {
            colorHolder.selectedColorLayout.setBackgroundResource(0);
        }

        // A fresh listener on each bind ties the row's click to the item now at this position, not
        // to the item the reused holder showed before.
        colorHolder.selectedColorLayout.setOnClickListener(new ColorToggleListener(this, color));
    }

    public ColorAdapter(int type, ArrayList<ColorItem> colors) {
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preference_color_child, parent, false);
        parent.getContext();
        return new ColorViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(String id, List<ColorItem> colors, int position);
    }

    /**
     * Looks up the three views once per inflated row, so binding does not repeat findViewById.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout colorLayout;
        public LinearLayout selectedColorLayout;
        public TextView colorNameView;


        public ColorViewHolder(View itemView) {
            super(itemView);

            selectedColorLayout = itemView.findViewById(R.id.selectedColorLay);
            colorLayout = itemView.findViewById(R.id.colorLayoutVal);
            colorNameView = itemView.findViewById(R.id.colorNameTxt);
        }
    }
}
