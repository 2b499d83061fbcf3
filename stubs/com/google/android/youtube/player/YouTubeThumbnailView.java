// Stand-in for the YouTube Android Player API's YouTubeThumbnailView. There is no YouTube service
// here: initialize reports success on the main looper with a loader that fetches no image and keeps
// the id of the video it was set to in videoId; once released, the loader refuses further use.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {
    public String videoId;

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, final OnInitializedListener listener) {
        final YouTubeThumbnailLoader loader = new YouTubeThumbnailLoader() {
            private OnThumbnailLoadedListener loadedListener;
            private boolean released;

            @Override
            public void setVideo(String id) {
                if (released) throw new IllegalStateException("This YouTubeThumbnailLoader has been released");
                videoId = id;
                // The listener is called at once, inside setVideo, and only if it was set
                // beforehand, while the real loader reports later, after fetching the image.
                if (loadedListener != null) {
                    loadedListener.onThumbnailLoaded(YouTubeThumbnailView.this, id);
                }
            }

            @Override
            public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener l) {
                loadedListener = l;
            }

            @Override
            public void release() {
                released = true;
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubeThumbnailView.this, loader);
            }
        });
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }
}
