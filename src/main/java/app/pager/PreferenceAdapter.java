/*
 * Binds color preferences to rows that each show a picture loaded from the CMS, a like button, a
 * shortened description and a horizontal strip of color swatches. Each bind creates new click
 * listeners for the description and like button and a new ColorAdapter for the swatches, with the
 * row's view holder as the swatch listener. Swatch taps, previous and next arrows, likes and every
 * bind are all passed to one PreferenceListener. That listener must be assigned before the first
 * bind, because onBindViewHolder calls it directly.
 */
package app.pager;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.visualizer.core.ApiEndpoints;
import app.visualizer.core.model.ColorItem;
import app.visualizer.core.model.ColorPreference;

import com.dratevan.paintvisualizer.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import java.util.ArrayList;
import java.util.List;

public class PreferenceAdapter extends RecyclerView.Adapter {
    public Context context;

    public List<ColorPreference> items;
    public PreferenceListener listener;

    /**
     * These are shared by all rows, and every bind overwrites them; each row's description
     * listener keeps its own fullDescription.
     */
    public String shortDescription = "";
    public String fullDescription = "";

    public PreferenceAdapter(List<ColorPreference> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PreferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_preference_child, parent, false);
        // Stored for Picasso and the layout manager in onBindViewHolder; RecyclerView creates a
        // holder before it binds one, so this is set before any bind.
        context = parent.getContext();
        return new PreferenceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holders, final int position) {

        PreferenceViewHolder holder = (PreferenceViewHolder) holders;
        final ColorPreference item = items.get(position);

        if (item.isLiked)
            holder.likeButton.setBackgroundResource(R.drawable.like_img_red);
        else
            holder.likeButton.setBackgroundResource(R.drawable.like_img);

        // The image URL is the CMS base address followed by the item's relative imageLink; the
        // placeholder drawable shows until the load finishes, and no load callback is given.
        RequestCreator request = Picasso.with(context).load(ApiEndpoints.cmsUrl + item.imageLink);
        request.placeholder(R.drawable.image);
        request.into(holder.image, null);
        // This placeholder text stays when the item has no usable description.
        shortDescription = "Lorem lpsum is simply dummy text of the printing and Contrary to popular belief,Lorem lpsum is not simply random text.";
        fullDescription = "Lorem lpsum is simply dummy text of the printing and Contrary to popular belief,Lorem lpsum is not simply random text.";
        // item.description must not be null, because equalsIgnoreCase is called on it; the literal
        // text "null" in any case counts as missing, and then the placeholder always gets the bold
        // More label.
        if (!item.description.equalsIgnoreCase("null")) {
            // The preview keeps at most 110 characters: a 250-character description shows its
            // first 110 plus More, while an 80-character one is shown whole with no label because
            // 80 is not over 110.
            shortDescription = item.description.substring(0, Math.min(110, item.description.length()));
            fullDescription = item.description;
            if (fullDescription.length() >110)
                shortDescription = shortDescription + "<b> <font color='black'>More</font></b>";
        } else
            shortDescription = shortDescription + "<b> <font color='black'>More</font></b>";
        // Html.fromHtml renders the appended bold black More label, and it also parses the
        // description itself as HTML.
        holder.descriptionText.setText(Html.fromHtml(shortDescription));

        holder.descriptionText.setOnClickListener(new DescriptionClickListener(this, fullDescription));
        holder.likeButton.setOnClickListener(new LikeClickListener(this, item));

        // Init sub recyclerview of swatches
        ColorAdapter adapter = new ColorAdapter(position, (ArrayList<ColorItem>) item.colors);
        // The holder receives swatch selections and adds the row's current adapter position before
        // it forwards them to the PreferenceListener.
        adapter.listener = holder;
        holder.swatchList.setAdapter(adapter);
        // Each bind attaches a new horizontal layout manager, which replaces the one used for the
        // holder's previous item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.swatchList.setLayoutManager(layoutManager);

        // Called on every bind, including rebinds of recycled rows after scrolling, not only the
        // first time a position is shown.
        listener.onItemBound(position);
    }

    /* Holds View of Child*/
    public class PreferenceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ColorAdapter.OnColorSelectedListener {

        public TextView descriptionText;
        public ImageView image, likeButton, nextButton, previousButton;
        public RecyclerView swatchList;

        /**
         * Views are looked up once per holder; only the arrows use the holder as their click
         * listener, because the like and description listeners depend on the item and are set on
         * each bind.
         */
        public PreferenceViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image1);
            nextButton = itemView.findViewById(R.id.nxtImgView);
            previousButton = itemView.findViewById(R.id.preImgView);
            likeButton = itemView.findViewById(R.id.like_img);
            descriptionText = itemView.findViewById(R.id.DescriptionTxt1);
            swatchList = itemView.findViewById(R.id.recyclerView);


            previousButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
        }

        /**
         * The position is read when the swatch is tapped, so it reflects the row's current place;
         * during a removal it can be RecyclerView.NO_POSITION, which is -1.
         */
        @Override
        public void onColorSelected(String name, List<ColorItem> colorItems, int colorIndex) {
            listener.onColorTapped(name, colorItems, colorIndex, getAdapterPosition());
        }

        @Override
        public void onClick(View view) {
            // One handler serves both arrows and tells them apart by view identity; any other view
            // is ignored.
            if (view == previousButton)
                listener.onPreviousClick(getAdapterPosition());
            else if (view == nextButton)
                listener.onNextClick(getAdapterPosition());
        }
    }

    /* Listener of child events*/
    public interface PreferenceListener {
        public void onColorTapped(String name, List<ColorItem> colorItems, int colorIndex, int position);

        public void onPreviousClick(int position);

        public void onNextClick(int position);

        /**
         * LikeClickListener calls this with the item's id, not with an adapter position.
         */
        public void onLikeClick(int position);

        public void onItemBound(int position);
    }
}
