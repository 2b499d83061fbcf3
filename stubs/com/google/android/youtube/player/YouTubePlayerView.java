// Stand-in for the YouTube Android Player API's YouTubePlayerView. There is no YouTube service
// here: initialize reports success on the main looper with a player that plays nothing and keeps
// the id of the video it was cued with in cuedVideoId.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public String cuedVideoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                cuedVideoId = videoId;
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // wasRestored is always false here, and the developer key is ignored.
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }
}
