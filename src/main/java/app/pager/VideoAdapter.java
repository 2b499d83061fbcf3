/*
 * Lists VideoItem entries in a RecyclerView with a YouTube thumbnail, a title and a view count,
 * and forwards thumbnail taps through VideoClickListener to OnVideoClickListener. Each holder
 * connects its thumbnail view to the YouTube service when it is created. Binding records the
 * wanted video id in a tag, then either loads it on a ready loader or leaves it for the connection
 * callback. Recycling releases the loader and marks the holder for reconnecting, which the next
 * onBindViewHolder starts.
 */
package app.pager;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.dratevan.paintvisualizer.R;

import app.visualizer.core.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Each holder keeps its thumbnail state in view tags. The initialize tag is 2 while connecting, 1
 * after a failure or once its loader is released, and 3 once a loader is stored under the
 * thumbnailloader tag. The videoid tag
 * holds the id waiting to be loaded.
 */
public class VideoAdapter extends RecyclerView.Adapter {

    public List<VideoItem> videos = new ArrayList<>();
    /**
     * Holds the last video id bound and is overwritten on each bind; it is read only within the
     * bind that set it.
     */
    public String currentVideoId = "";
    public OnVideoClickListener clickListener;


    public VideoAdapter(List<VideoItem> videos, OnVideoClickListener listener) {
        Color.parseColor("#FF000000");
        Color.parseColor("#00000000");
        this.videos = videos;
        this.clickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is only rebound to the position
        // it was created for, and thumbnail tags never carry across different videos.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated without a parent, so the root layout params from the XML are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_video_item, null);
        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        VideoItem video = videos.get(position);

        String url = video.url;
        // Takes the last 11 characters as the video id; for example a url ending
        // "watch?v=abcDEF12345" yields "abcDEF12345", and a url shorter than 11 characters throws
        // StringIndexOutOfBoundsException.
        String videoId = url.substring(url.length() - 11);
        Log.e("------", videoId);
        currentVideoId = videoId;
        videoHolder.titleView.setText(video.title);
        videoHolder.thumbnailView.setTag(R.id.videoid, currentVideoId);

        // This tag is always set before any bind, because the holder's constructor calls
        // initializeThumbnail, which stores 2.
        int initialize = (int) videoHolder.thumbnailView.getTag(R.id.initialize);
        // State 2 needs no action here, because the success callback reads the videoid tag just
        // set.
        if (initialize == 1) {
            videoHolder.initializeThumbnail();
            // The retry cleared the id; it is this row's again, for the success callback to load.
            videoHolder.thumbnailView.setTag(R.id.videoid, currentVideoId);
        } else if (initialize == 3) {
            // In state 3 the connection is ready, so the stored loader loads the id at once.
            YouTubeThumbnailLoader thumbnailLoader = (YouTubeThumbnailLoader) videoHolder.thumbnailView.getTag(R.id.thumbnailloader);
            thumbnailLoader.setVideo(currentVideoId);
        }


        videoHolder.viewsView.setText(video.views + " views");
        videoHolder.thumbnailView.setOnClickListener(new VideoClickListener(this, video));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // A recycled row's loader is released, and the row connects again when it is next bound.
        YouTubeThumbnailView thumbnailView = ((VideoViewHolder) holder).thumbnailView;
        YouTubeThumbnailLoader thumbnailLoader = (YouTubeThumbnailLoader) thumbnailView.getTag(R.id.thumbnailloader);
        // Only a holder that finished connecting has a loader; a holder that is still connecting
        // or has failed keeps its state.
        if (thumbnailLoader != null) {
            thumbnailLoader.release();
            thumbnailView.setTag(R.id.thumbnailloader, null);
            thumbnailView.setTag(R.id.initialize, 1);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public YouTubeThumbnailView thumbnailView;
        public TextView titleView;
        public TextView viewsView;

        public void initializeThumbnail() {
            // Marks the holder as connecting and clears the loader and the pending id, so a stale
            // id from an earlier bind is not loaded; the caller sets videoid afterwards, as
            // onBindViewHolder does.
            thumbnailView.setTag(R.id.initialize, 2);
            thumbnailView.setTag(R.id.thumbnailloader, null);
            thumbnailView.setTag(R.id.videoid, "");

            YouTubeThumbnailView.OnInitializedListener initializedListener = new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult errorReason) {
                    // Failure puts the state back to 1, so the next bind retries the connection.
                    thumbnailView.setTag(R.id.initialize, 1);
                }

                @Override
                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
                    thumbnailView.setTag(R.id.initialize, 3);
                    thumbnailView.setTag(R.id.thumbnailloader, youTubeThumbnailLoader);
                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                        @Override
                        public void onThumbnailLoaded(YouTubeThumbnailView thumbnail, String id) {
                        }

                        @Override
                        public void onThumbnailError(YouTubeThumbnailView thumbnail, YouTubeThumbnailLoader.ErrorReason reason) {
                        }
                    });

                    // Loads whatever id was bound while connecting; an empty id means no bind has
                    // happened yet, and the next bind loads through the stored loader.
                    String videoId = (String) thumbnailView.getTag(R.id.videoid);
                    if (videoId != null && !videoId.isEmpty()) {
                        youTubeThumbnailLoader.setVideo(videoId);
                    }
                }
            };

            // connect the thumbnail view to the YouTube service with the API key
            thumbnailView.initialize("YOUR_YOUTUBE_API_KEY", initializedListener);

        }


        public VideoViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.header);
            viewsView = itemView.findViewById(R.id.views);
            thumbnailView = itemView.findViewById(R.id.video_thumbnail_image_view);
            initializeThumbnail();

        }
    }

    public interface OnVideoClickListener {
        void onVideoClick(VideoItem video);
    }
}
