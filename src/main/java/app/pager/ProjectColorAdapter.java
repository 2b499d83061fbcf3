/*
 * Turns a list of ColorItem swatches into rows, each painted with the swatch's own channels and
 * labelled with a name. A swatch without a name is matched against colorItems on every getView
 * call. The match is tried first on exact channels, then with per-channel tolerances that widen in
 * fixed steps until some entry fits. The chosen name is shown but never written back to the
 * swatch, so the search repeats whenever the row is drawn again.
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

import app.visualizer.core.model.ColorEntry;
import app.visualizer.core.model.ColorItem;

import com.dratevan.paintvisualizer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row shows a swatch's name on a background of its RGB color. A swatch with no name borrows
 * the name of a close entry in colorItems.
 */
public class ProjectColorAdapter extends  BaseAdapter {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    public Context context;
    /**
     * The caller's list itself is kept, not copied, so changes to it are seen by getCount and
     * getView.
     */
    public ArrayList<ColorItem> swatches;
    /**
     * The constructor always replaces this initial empty list with its argument, which may be
     * null.
     */
    public List<ColorEntry>colorItems=new ArrayList<>();

    /**
     * swatches must not be null because getCount reads its size. colorItems may be null; unnamed
     * swatches then keep the generated channel label.
     */
    public ProjectColorAdapter(Context context, ArrayList<ColorItem> swatches, List<ColorEntry> colorItems) {
        this.swatches = swatches;
        this.colorItems=colorItems;
        this.context=context;
    }
    @Override
    public int getCount() {
        // The row count follows the swatches only; colorItems has no effect on it.
        return swatches.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the ColorItem itself; getView never modifies it.
        return swatches.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a swatch if the list is reordered.
        return position;
    }
    /**
     * Builds or reuses a row, picks its label and sets its background. All reads go through
     * swatches.get(position), so position must lie in 0 to getCount() - 1.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup container){
        LinearLayout colorLayout;
        TextView colorNameText;

        // A recycled row is reused as is. The lookups below run on every call, so both ids must
        // exist in my_proj_color_items.
        if (convertView == null) {
            // attachToRoot is false because the adapter view adds the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_proj_color_items, container, false);
        }

        colorLayout = convertView.findViewById(R.id.colorLayout);
        colorNameText = convertView.findViewById(R.id.colorNameTxt);

        // When a name is present, it is shown as is and all matching is skipped.
        String label = swatches.get(position).name;

        // These three values drive both the matching and the background.
        int red = swatches.get(position).red;
        int green = swatches.get(position).green;
        // The tolerance bounds below are not clamped to 0–255, so near the ends of the range one
        // side of a bound reaches past it.
        int blue = swatches.get(position).blue;

        // The literal text "null" is treated the same as a missing name.
        if(label == null || "null".equals(label)){

            // This label is shown only if no entry is found below. For example, channels 12, 34,
            // 56 give "12-34-56".
            label=red +"-"+green+"-"+blue ;

            // Each widening pass appends to this list. A later pass runs only when the list is
            // still empty, so every pass starts with no candidates.
            List<ColorEntry> candidates = new ArrayList<>();

            // An empty colorItems also falls through every pass without a match, which leaves the
            // generated label.
            if (colorItems != null) {
                // Set only by the exact pass. It alone decides whether the tolerance passes run,
                // and candidates stays empty when it is true.
                boolean isMatched = false;
                //If the values match 100%
                for (int i = 0; i < colorItems.size(); i++) {
                    // The first exact match in list order wins, and later duplicates are ignored.
                    if (red == colorItems.get(i).red &&
                            green == colorItems.get(i).green &&
                            blue == colorItems.get(i).blue) {

                        // The exact pass runs first, so an exact entry wins even when an earlier
                        // entry in the list lies within 2 on every channel.
                        label = colorItems.get(i).colourName;
                        isMatched = true;

                        break;
                    }
                }

                // Otherwise take the first color found within a growing deviation
                if (!isMatched) {
                    // The tolerance applies to each channel separately, as a box rather than a
                    // distance. With 2 and target (100,150,200), an entry needs red 98–102, green
                    // 148–152 and blue 198–202.
                    int deviationValue = 2;
                    // The scan covers the whole list, but only the first candidate in list order
                    // is used. It is not necessarily the closest one.
                    for(int j =0 ; j<colorItems.size(); j++){
                        // Bounds are inclusive. With target (10,20,30) and deviation 2, an entry
                        // (12,18,30) passes, while (13,20,30) fails on red.
                        if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue- deviationValue){

                            candidates.add(colorItems.get(j));
                        }
                    }

                    // If anything falls inside this tolerance, the search stops here and the wider
                    // steps never run.
                    if (candidates.size() > 0) {
                        // Each pass runs only after every narrower pass failed, so the chosen
                        // entry's largest channel difference lies above the previous step and at
                        // most at this one. Here that difference is 1 or 2, since exact matches
                        // were handled above.
                        label = candidates.get(0).colourName;

                    }else{
                        // The tolerance widens in steps: 2, 4, 6, 8, 10, 15, 20, 25, 30, 40, 50,
                        // 60, 70, 80. Each step runs only if the previous one found nothing. A
                        // swatch with no entry within 80 on every channel keeps the generated
                        // label.
                        deviationValue = 4;
                        // This pass rescans the whole list, so entries rejected at 2 are tested
                        // again with the wider bound.
                        for(int j =0 ; j<colorItems.size(); j++){
                            // With target (100,150,200), this accepts red 96 to 104, green 146 to
                            // 154 and blue 196 to 204.
                            if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                    colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                    colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                candidates.add(colorItems.get(j));
                            }
                        }

                        if (candidates.size() > 0) {
                            // A name taken here belongs to an entry whose largest channel
                            // difference is 3 or 4.
                            label = candidates.get(0).colourName;

                        }else{
                            // With target (100,150,200), an entry (105,144,200) first qualifies
                            // here, because its largest difference is 6.
                            deviationValue = 6;
                            for(int j =0 ; j<colorItems.size(); j++){
                                if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                        colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                        colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                    candidates.add(colorItems.get(j));
                                }
                            }

                            if (candidates.size() > 0) {
                                // Entries chosen at this step differ by 5 or 6 on their largest
                                // channel.
                                label = candidates.get(0).colourName;

                            }else{
                                // At a wide tolerance several entries can qualify. The earliest
                                // one in colorItems is chosen, so the order of that list decides
                                // the name.
                                deviationValue = 8;
                                for(int j =0 ; j<colorItems.size(); j++){
                                    if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                            colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                            colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                        candidates.add(colorItems.get(j));
                                    }
                                }

                                if (candidates.size() > 0) {
                                    // Largest channel difference of the chosen entry here: 7 or 8.
                                    label = candidates.get(0).colourName;

                                }else{
                                    // From here on the steps are no longer evenly spaced: 10, then
                                    // steps of 5 up to 30, then steps of 10 up to 80.
                                    deviationValue = 10;
                                    for(int j =0 ; j<colorItems.size(); j++){
                                        if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                                colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                                colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                            candidates.add(colorItems.get(j));
                                        }
                                    }

                                    if (candidates.size() > 0) {
                                        // Largest channel difference of the chosen entry here: 9
                                        // or 10.
                                        label = candidates.get(0).colourName;

                                    }else{
                                        // For target (100,150,200), an entry (112,150,188) is
                                        // rejected at 10 and accepted here, since its largest
                                        // difference is 12.
                                        deviationValue = 15;
                                        for(int j =0 ; j<colorItems.size(); j++){
                                            if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                                    colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                                    colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                                candidates.add(colorItems.get(j));
                                            }
                                        }

                                        if (candidates.size() > 0) {
                                            // Largest channel difference of the chosen entry here:
                                            // 11 to 15.
                                            label = candidates.get(0).colourName;

                                        }else{
                                            // Entries accepted at 20 differ by 16 to 20 on their
                                            // largest channel.
                                            deviationValue = 20;
                                            for(int j =0 ; j<colorItems.size(); j++){
                                                if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                                        colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                                        colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                                    candidates.add(colorItems.get(j));
                                                }
                                            }

                                            if (candidates.size() > 0) {
                                                label = candidates.get(0).colourName;

                                            }else{
                                                // Steps of 25 and above accept entries that can
                                                // differ visibly from the swatch on all three
                                                // channels at once.
                                                deviationValue = 25;
                                                for(int j =0 ; j<colorItems.size(); j++){
                                                    if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                                            colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                                            colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                                        candidates.add(colorItems.get(j));
                                                    }
                                                }

                                                if (candidates.size() > 0) {
                                                    // Largest channel difference of the chosen entry
                                                    // here: 21 to 25.
                                                    label = candidates.get(0).colourName;

                                                }else{
                                                    // An entry can pass at 30 while it differs by 30 on
                                                    // every channel at once, for example (130,180,230)
                                                    // against (100,150,200).
                                                    deviationValue = 30;
                                                    for(int j =0 ; j<colorItems.size(); j++){
                                                        if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                                                colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                                                colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                                            candidates.add(colorItems.get(j));
                                                        }
                                                    }

                                                    if (candidates.size() > 0) {
                                                        // Largest channel difference of the chosen entry
                                                        // here: 26 to 30.
                                                        label = candidates.get(0).colourName;

                                                    }else{
                                                        // For red 20, the lower bound here is -20, so every
                                                        // entry with red from 0 to 60 passes on that
                                                        // channel.
                                                        deviationValue = 40;
                                                        for(int j =0 ; j<colorItems.size(); j++){
                                                            if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                                                    colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                                                    colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                                                candidates.add(colorItems.get(j));
                                                            }
                                                        }

                                                        if (candidates.size() > 0) {
                                                            // Largest channel difference of the chosen entry
                                                            // here: 31 to 40.
                                                            label = candidates.get(0).colourName;

                                                        }else{
                                                            // Steps of 40 and above are 10 apart, so an entry
                                                            // that differs by 41 and one that differs by 50 are
                                                            // treated alike.
                                                            deviationValue = 50;
                                                            for(int j =0 ; j<colorItems.size(); j++){
                                                                if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                                                        colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                                                        colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                                                    candidates.add(colorItems.get(j));
                                                                }
                                                            }

                                                            if (candidates.size() > 0) {
                                                                label = candidates.get(0).colourName;

                                                            }else{
                                                                // For blue 230, the upper bound here is 290, so on
                                                                // that channel any blue from 170 up passes.
                                                                deviationValue = 60;
                                                                for(int j =0 ; j<colorItems.size(); j++){
                                                                    if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                                                            colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                                                            colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                                                        candidates.add(colorItems.get(j));
                                                                    }
                                                                }

                                                                if (candidates.size() > 0) {
                                                                    // Largest channel difference of the chosen entry
                                                                    // here: 51 to 60.
                                                                    label = candidates.get(0).colourName;

                                                                }else{
                                                                    // At 70, a swatch at (0,0,0) accepts any entry whose
                                                                    // channels are all at most 70.
                                                                    deviationValue = 70;
                                                                    for(int j =0 ; j<colorItems.size(); j++){
                                                                        if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                                                                colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                                                                colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                                                            candidates.add(colorItems.get(j));
                                                                        }
                                                                    }

                                                                    if (candidates.size() > 0) {
                                                                        // Largest channel difference of the chosen entry
                                                                        // here: 61 to 70.
                                                                        label = candidates.get(0).colourName;

                                                                    }else{
                                                                        // This is the widest pass. If it also finds nothing,
                                                                        // label keeps the generated text.
                                                                        deviationValue = 80;
                                                                        // A swatch near the middle, such as (128,128,128),
                                                                        // covers 48 to 208 on every channel here.
                                                                        for(int j =0 ; j<colorItems.size(); j++){
                                                                            if(colorItems.get(j).red <= red + deviationValue && colorItems.get(j).red >= red - deviationValue &&
                                                                                    colorItems.get(j).green <= green + deviationValue && colorItems.get(j).green >= green - deviationValue &&
                                                                                    colorItems.get(j).blue <= blue + deviationValue && colorItems.get(j).blue >= blue - deviationValue){

                                                                                candidates.add(colorItems.get(j));
                                                                            }
                                                                        }

                                                                        if (candidates.size() > 0) {
                                                                            // Largest channel difference of the chosen entry
                                                                            // here: 71 to 80.
                                                                            label = candidates.get(0).colourName;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The text is a stored name, a borrowed name, or the generated label, in that order of
        // preference.
        colorNameText.setText(label);

        // If this call throws IllegalArgumentException, the exception is dropped and the row keeps
        // its existing background. For a recycled row, that is the color of the swatch it showed
        // before.
        try {
            // The background always uses the swatch's own channels, never the matched entry's. A
            // borrowed name can therefore belong to a slightly different color.
            colorLayout.setBackgroundColor(Color.rgb(swatches.get(position).red, swatches.get(position).green, swatches.get(position).blue));
        } catch (IllegalArgumentException e) {
        }

        // The same view object is returned whether it was inflated or recycled.
        return convertView;
    }
}
