/*
 * Shows the image files of one folder, taken from a list of ChoiceGroup folders, as a grid of 150
 * by 150 thumbnails, and reports the tapped file's path. Although the class extends ArrayAdapter
 * over the folders, the count and every row come from folders.get(folderPosition).items. The
 * folder index given to the constructor therefore decides everything that is shown.
 */
package app.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dratevan.paintvisualizer.R;

import app.visualizer.core.ChoiceGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class PhotoFolderAdapter extends ArrayAdapter<ChoiceGroup> {
    /**
     * Reassigned on every getView call to the holder of the row being bound.
     */
    public PhotoViewHolder holder;
    public Context context;
    public ArrayList<ChoiceGroup> folders = new ArrayList<>();
    public OnPhotoClickListener listener;
    public int folderPosition;

    public int getCount() {
        // An empty folder list gives zero rows; otherwise folderPosition must be a valid index
        // into folders.
        if (folders.size() > 0) return folders.get(folderPosition).items.size();
        return 0;
    }

    public PhotoFolderAdapter(Context context, ArrayList<ChoiceGroup> folders, int pos) {
        super(context, R.layout.adapter_photosfolder, folders);
        this.folders = folders;
        this.context = context;
        folderPosition = pos;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Together with getItemViewType returning the position, this gives each row its own view
        // type, so a view is only handed back for the position it was built for. A count of 0
        // still reports 1, because an AdapterView needs at least one view type.
        if (getCount() > 0)
            return getCount();
        else return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            holder = new PhotoViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_photosfolder, parent, false);
            holder.imageView = view.findViewById(R.id.iv_image);

            view.setTag(holder);
        } else {
            holder = (PhotoViewHolder) view.getTag();
        }

        // Item strings are treated as filesystem paths that Picasso decodes and resizes to 150 by
        // 150 pixels.
        File imgFile = new File(folders.get(folderPosition).items.get(position));
        RequestCreator creator = Picasso.with(context)
                .load(imgFile);
        creator.placeholder(R.drawable.app_icon);
        creator.resize(150, 150);
        creator.into(holder.imageView, null);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is assigned are ignored, and the path is read from the
                // folder at tap time, not at bind time.
                if (listener == null) return;
                listener.onPhotoClick(folders.get(folderPosition).items.get(position));
            }
        });

        return view;
    }

    public static class PhotoViewHolder {
        public ImageView imageView;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(String file);
    }
}
