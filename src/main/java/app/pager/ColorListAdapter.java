/*
 * Fills an AdapterView with one row per ColorItem, showing the item's name and a swatch of its RGB
 * colour. Rows are reused through convertView, so every call sets both the label and the
 * background again.
 */
package app.pager;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratevan.paintvisualizer.R;

import app.visualizer.core.model.ColorItem;

import java.util.ArrayList;

public class ColorListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ColorItem> colors;

    public ColorListAdapter(Context context, ArrayList<ColorItem> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_color_items, parent, false);
        }
        LinearLayout layout = convertView.findViewById(R.id.colorLayout);
        TextView textView = convertView.findViewById(R.id.colorNameTxt);
        String name = colors.get(position).name;
        // Missing names, and names holding the literal text "null", fall back to the channels
        // joined by dashes; for example red 255, green 128, blue 0 shows "255-128-0".
        if (name != null && !name.equals("null")) {
            textView.setText(colors.get(position).name);
        } else {
            textView.setText(colors.get(position).red + "-" + colors.get(position).green + "-" + colors.get(position).blue);
        }
        // A TextView with marquee ellipsizing scrolls only while it is selected.
        textView.setSelected(true);
        try {
            // An IllegalArgumentException here is swallowed, leaving the reused row's previous
            // background in place.
            layout.setBackgroundColor(Color.rgb(colors.get(position).red, colors.get(position).green, colors.get(position).blue));
        }catch (IllegalArgumentException e){

        }
        return convertView;
    }
}
