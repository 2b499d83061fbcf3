/*
 * Shows locally stored photos as a named grid of thumbnails, each photo described by a Product
 * whose imageLink is a file path. Tapping a thumbnail opens an AlertDialog preview built from the
 * GalleryFragment passed in as the listener, and PreviewDismissListener handles its cancel button.
 * The adapter's own context is used only for inflating rows and loading thumbnails; the dialog
 * uses the fragment's context and inflater.
 */
package app.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dratevan.paintvisualizer.R;

import app.colors.PreviewDismissListener;
import app.colors.GalleryFragment;
import app.visualizer.core.model.Product;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
    public ArrayList<Product> photos;
    public Context context;
    /**
     * Used only in the click handler, which casts it to GalleryFragment: any other implementation
     * throws ClassCastException on tap, and a null listener makes taps do nothing.
     */
    public OnPhotoPreviewListener listener;


    public PhotoGridAdapter(Context context, ArrayList<Product> photos, OnPhotoPreviewListener previewListener) {
        this.context = context;
        this.photos = photos;
        listener = previewListener;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the decorative_items layout, as DecorativeItemAdapter does, so the same view
            // ids are looked up.
            convertView = LayoutInflater.from(context).inflate(R.layout.decorative_items, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.ColorNameTxt);
        ImageView imageView = convertView.findViewById(R.id.ItemImg);

        textView.setText(photos.get(position).name);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                String imageUri = "file:///" + photos.get(position).imageLink;

                // show the photo in a preview dialog of the gallery fragment
                GalleryFragment fragment = (GalleryFragment) listener;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                // Inflated with no parent, because the dialog supplies the container through
                // setView.
                View previewView = fragment.getLayoutInflater().inflate(R.layout.layout_photo_preview, null);
                builder.setView(previewView);
                // The dialog is created before the cancel listener so PreviewDismissListener can
                // be given it.
                AlertDialog dialog = builder.create();
                ImageView previewImage = previewView.findViewById(R.id.image_view);
                RequestCreator previewCreator = Picasso.with(fragment.context).load(imageUri);
                // fit with centerInside scales the photo to the preview view's measured size
                // without cropping.
                previewCreator.fit();
                previewCreator.centerInside();
                previewCreator.into(previewImage, null);
                previewView.findViewById(R.id.btnCancel).setOnClickListener(new PreviewDismissListener(fragment, dialog));
                dialog.show();

            }
        });

        // The grid thumbnail loads the same file URI as the preview, showing the duco drawable
        // while it loads.
        RequestCreator creator = Picasso.with(context)
                .load("file:///" + photos.get(position).imageLink);
        creator.placeholder(R.drawable.duco);
        creator.into(imageView, null);

        LinearLayout productlayout = convertView.findViewById(R.id.productLayout);
        productlayout.setTag(R.string.tag1, photos.get(position).name);
        productlayout.setTag(R.string.tagimageLink, photos.get(position).imageLink);
        productlayout.setTag(R.string.tagdescription, photos.get(position).description);
        productlayout.setTag(R.string.taguses, photos.get(position).uses);
        productlayout.setTag(R.string.tagtype, photos.get(position).type);
        productlayout.setTag(R.string.tagcolor, photos.get(position).color);
        productlayout.setTag(R.string.tagfinish, photos.get(position).finish);
        productlayout.setTag(R.string.tagrecommended, photos.get(position).recommended);
        productlayout.setTag(R.string.tagmixingRatio, photos.get(position).mixingRatio);

        return convertView;
    }

    /**
     * Marker interface with no methods; in this adapter it serves only as the value cast to
     * GalleryFragment.
     */
    public interface OnPhotoPreviewListener {
    }
}
