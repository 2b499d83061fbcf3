/*
 * Plays one YouTube video named by the "videoID" intent extra. The player view starts hidden, and
 * only a non-empty id makes it visible and starts initialization with this activity as listener.
 * On success the stored id is cued, which loads the video without starting it. Both the back icon
 * and the system back open VideoActivity.
 */
package com.dratevan.paintvisualizer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.dratevan.paintvisualizer.R;

public class VideoPlayActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public ImageView backButton;
    public YouTubePlayerView youtubePlayer;
    /**
     * Stays empty unless a non-empty "videoID" extra arrives; onInitializationSuccess plays
     * whatever is stored here.
     */
    public String videoId = "";

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_layout);

        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onBackPressed, this does not call finish, so this screen stays on the
                // back stack under the new VideoActivity.
                Intent videoback = new Intent(VideoPlayActivity.this, VideoActivity.class);
                startActivity(videoback);

            }
        });

        youtubePlayer = (YouTubePlayerView) findViewById(R.id.youtubeview);
        // Hidden first so an intent without a usable id leaves only the back button on screen.
        youtubePlayer.setVisibility(View.INVISIBLE);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // This local shadows the field, so the field is set through this.videoId below.
            String videoId = extras.getString("videoID");
            if (videoId != null && videoId.length() > 0) {
                this.videoId = videoId;
                youtubePlayer.setVisibility(View.VISIBLE);
                // Initialize the player with the developer key
                youtubePlayer.initialize("YOUR_YOUTUBE_API_KEY", this);
            }
        }
    }
    @Override
    public void onBackPressed() {
        Intent videoback = new Intent(VideoPlayActivity.this, VideoActivity.class);
        startActivity(videoback);
        // Finishing after the start removes this screen, so back from VideoActivity does not
        // return here.
        finish();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Hand the video id to the player's service
        youTubePlayer.cueVideo(videoId);
    }
}
